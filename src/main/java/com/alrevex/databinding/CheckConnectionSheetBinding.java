/*
 * Gives typed access to the views of the check_connection_sheet layout: a FrameLayout root holding
 * LinearLayout groups, Lottie animations, text views and a bottom-sheet drag handle. Inflation
 * always ends in bind, which finds each child by id in declaration order. bind stops at the first
 * absent child and throws with its resource name. The root fills two fields, rootView and
 * standardBottomSheet, so both point to the same FrameLayout.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.alrevex.R;

public final class CheckConnectionSheetBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same object as standardBottomSheet.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView DisconnectAnim;

  @NonNull
  public final LottieAnimationView circularProgressIndicator;

  @NonNull
  public final LottieAnimationView disconnectAnim2;

  @NonNull
  public final LinearLayout disconnectLayout;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Not looked up by id: bind stores the root itself here, so changing this view's size or
   * visibility changes the whole sheet.
   */
  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final LottieAnimationView successAnim;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final TextView textDisconnect;

  @NonNull
  public final TextView textWait;

  @NonNull
  public final LinearLayout waitLayout;

  /**
   * Private, so only bind creates instances, after all ten id lookups have returned non-null
   * views.
   */
  private CheckConnectionSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView DisconnectAnim,
      @NonNull LottieAnimationView circularProgressIndicator,
      @NonNull LottieAnimationView disconnectAnim2, @NonNull LinearLayout disconnectLayout,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull FrameLayout standardBottomSheet,
      @NonNull LottieAnimationView successAnim, @NonNull LinearLayout successLayout,
      @NonNull TextView textDisconnect, @NonNull TextView textWait,
      @NonNull LinearLayout waitLayout) {
    this.rootView = rootView;
    this.DisconnectAnim = DisconnectAnim;
    this.circularProgressIndicator = circularProgressIndicator;
    this.disconnectAnim2 = disconnectAnim2;
    this.disconnectLayout = disconnectLayout;
    this.dragHandle = dragHandle;
    this.standardBottomSheet = standardBottomSheet;
    this.successAnim = successAnim;
    this.successLayout = successLayout;
    this.textDisconnect = textDisconnect;
    this.textWait = textWait;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static CheckConnectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true; a
   * null parent with true throws a NullPointerException at addView.
   */
  @NonNull
  public static CheckConnectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_connection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs ten id lookups. standardBottomSheet sits between drag_handle and successAnim in the
   * order but needs no lookup. Example: if drag_handle is found but successAnim is absent, id
   * holds R.id.successAnim when the block breaks, and textDisconnect, text_wait and waitLayout are
   * never searched.
   */
  @NonNull
  public static CheckConnectionSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.DisconnectAnim;
      LottieAnimationView DisconnectAnim = ViewBindings.findChildViewById(rootView, id);
      if (DisconnectAnim == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      LottieAnimationView circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.disconnectAnim2;
      LottieAnimationView disconnectAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (disconnectAnim2 == null) {
        break missingId;
      }

      id = R.id.disconnectLayout;
      LinearLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for. The cast throws ClassCastException if
      // the root is not a FrameLayout, and that happens before successAnim is looked up.
      FrameLayout standardBottomSheet = (FrameLayout) rootView;

      id = R.id.successAnim;
      LottieAnimationView successAnim = ViewBindings.findChildViewById(rootView, id);
      if (successAnim == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.textDisconnect;
      TextView textDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (textDisconnect == null) {
        break missingId;
      }

      id = R.id.text_wait;
      TextView textWait = ViewBindings.findChildViewById(rootView, id);
      if (textWait == null) {
        break missingId;
      }

      id = R.id.waitLayout;
      LinearLayout waitLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLayout == null) {
        break missingId;
      }

      // The root is cast again here; the object passed as rootView is the same one passed as
      // standardBottomSheet.
      return new CheckConnectionSheetBinding((FrameLayout) rootView, DisconnectAnim,
          circularProgressIndicator, disconnectAnim2, disconnectLayout, dragHandle,
          standardBottomSheet, successAnim, successLayout, textDisconnect, textWait, waitLayout);
    }
    // Reached only through a break; id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
