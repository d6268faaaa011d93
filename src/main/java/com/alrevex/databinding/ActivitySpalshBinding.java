/*
 * Wraps the inflated activity_spalsh layout, whose root is a ConstraintLayout, so its child views
 * are reached through typed final fields. Both inflate overloads end in bind, which looks up each
 * required child by id. bind calls the private constructor only when all of them are found; the
 * first missing one makes it throw a NullPointerException naming its id.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alrevex.R;

public final class ActivitySpalshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textPercentage;

  private ActivitySpalshBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progress, @NonNull ConstraintLayout root,
      @NonNull TextView textInfo, @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.progress = progress;
    this.root = root;
    this.textInfo = textInfo;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the layout's own root is returned for bind to
    // cast; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_spalsh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalshBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // A null lookup breaks out to the error path after this block; the return inside is reached
    // only when progress, textInfo and textPercentage were all found.
    missingId: {
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root itself fills the root field, so no lookup is made and id keeps R.id.progress; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textPercentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      return new ActivitySpalshBinding((ConstraintLayout) rootView, progress, root, textInfo,
          textPercentage);
    }
    // For example, if textPercentage is absent, id is R.id.textPercentage and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
