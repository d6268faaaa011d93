/*
 * Wraps the inflated activity_main2 layout so its child views are reached through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by id in a fixed order, wraps the sheet child in its
 * own binding, and only then calls the private constructor. A binding therefore exists only when
 * every required view was found, and the first absent one makes bind throw a NullPointerException
 * naming that id. The root must be a CoordinatorLayout, because bind casts it to one.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.alrevex.R;

/**
 * Every field is assigned once in the private constructor, and bind is its only caller, so each
 * field refers to a view inside the tree returned by getRoot.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialCardView cardServers;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linGetPing;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LottieAnimationView progressConnection;

  /**
   * Holds a nested binding rather than a raw view, so the sheet's own children are reached through
   * its fields instead of through this class.
   */
  @NonNull
  public final CheckConnectionSheetBinding sheet;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than looking
   * it up by id.
   */
  @NonNull
  public final CoordinatorLayout slideSheetBah;

  @NonNull
  public final TextView textConnectionStatus;

  @NonNull
  public final TextView textConnectionStatus2;

  @NonNull
  public final TextView textSelectedServer;

  @NonNull
  public final TextView textSelectedServerName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  @NonNull
  public final View viewConnection;

  private ActivityMain2Binding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnConnect,
      @NonNull MaterialCardView cardServers, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageFlag, @NonNull ImageView imageView2, @NonNull LinearLayout linGetPing,
      @NonNull MaterialCardView materialCardView2, @NonNull NavigationView navView,
      @NonNull LottieAnimationView progressConnection, @NonNull CheckConnectionSheetBinding sheet,
      @NonNull CoordinatorLayout slideSheetBah, @NonNull TextView textConnectionStatus,
      @NonNull TextView textConnectionStatus2, @NonNull TextView textSelectedServer,
      @NonNull TextView textSelectedServerName, @NonNull Toolbar toolbar, @NonNull TextView version,
      @NonNull View viewConnection) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.appBarLayout = appBarLayout;
    this.btnConnect = btnConnect;
    this.cardServers = cardServers;
    this.drawerLayout = drawerLayout;
    this.imageFlag = imageFlag;
    this.imageView2 = imageView2;
    this.linGetPing = linGetPing;
    this.materialCardView2 = materialCardView2;
    this.navView = navView;
    this.progressConnection = progressConnection;
    this.sheet = sheet;
    this.slideSheetBah = slideSheetBah;
    this.textConnectionStatus = textConnectionStatus;
    this.textConnectionStatus2 = textConnectionStatus2;
    this.textSelectedServer = textSelectedServer;
    this.textSelectedServerName = textSelectedServerName;
    this.toolbar = toolbar;
    this.version = version;
    this.viewConnection = viewConnection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can still supply layout params, but inflate returns the
    // layout's own root instead of parent, which bind needs because it casts that root to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // A lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the error path below; reaching the return means every lookup succeeded.
    missingId: {
      // Setting id before each lookup keeps the reported name in step with the view that failed;
      // for example, if btnConnect is absent, id still holds R.id.btnConnect when the block is
      // left.
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cardServers;
      MaterialCardView cardServers = ViewBindings.findChildViewById(rootView, id);
      if (cardServers == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linGetPing;
      LinearLayout linGetPing = ViewBindings.findChildViewById(rootView, id);
      if (linGetPing == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressConnection;
      LottieAnimationView progressConnection = ViewBindings.findChildViewById(rootView, id);
      if (progressConnection == null) {
        break missingId;
      }

      id = R.id.sheet;
      // Looked up as a plain View because its children are wrapped by a separate binding on the
      // next step.
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // An exception thrown by the nested bind is not caught here, so the lookups after this point
      // never run.
      CheckConnectionSheetBinding binding_sheet = CheckConnectionSheetBinding.bind(sheet);

      // No lookup is made because the root itself is used, so id is left holding R.id.sheet; a
      // root that is not a CoordinatorLayout fails here with ClassCastException rather than the
      // missing-view error.
      CoordinatorLayout slideSheetBah = (CoordinatorLayout) rootView;

      id = R.id.textConnectionStatus;
      TextView textConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textConnectionStatus == null) {
        break missingId;
      }

      id = R.id.textConnectionStatus2;
      TextView textConnectionStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (textConnectionStatus2 == null) {
        break missingId;
      }

      id = R.id.textSelectedServer;
      TextView textSelectedServer = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedServer == null) {
        break missingId;
      }

      id = R.id.textSelectedServerName;
      TextView textSelectedServerName = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedServerName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewConnection;
      View viewConnection = ViewBindings.findChildViewById(rootView, id);
      if (viewConnection == null) {
        break missingId;
      }

      // Reached only once every lookup above returned non-null, so every field passed on is set.
      return new ActivityMain2Binding((CoordinatorLayout) rootView, adFrame, appBarLayout,
          btnConnect, cardServers, drawerLayout, imageFlag, imageView2, linGetPing,
          materialCardView2, navView, progressConnection, binding_sheet, slideSheetBah,
          textConnectionStatus, textConnectionStatus2, textSelectedServer, textSelectedServerName,
          toolbar, version, viewConnection);
    }
    // getResourceName turns the last recorded numeric id into its full resource name, so the
    // message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
