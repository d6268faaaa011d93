/*
 * Wraps the widget_switch layout, whose only exposed view is its LinearLayout root. Both inflate
 * overloads end in bind, which rejects null, casts the root and stores the same object in rootView
 * and layoutSwitch. getRoot() and layoutSwitch therefore always refer to one view.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrevex.R;

/**
 * Binding wrapper for {@link R.layout#widget_switch}.
 * The layout root is a {@link android.widget.LinearLayout}, also exposed as {@link #layoutSwitch}.
 */
public final class WidgetSwitchBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout layoutSwitch;

    private WidgetSwitchBinding(LinearLayout rootView, LinearLayout layoutSwitch) {
        this.rootView = rootView;
        this.layoutSwitch = layoutSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetSwitchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout params here; with attachToParent true the view is
        // added explicitly, and parent must then be non-null.
        View root = inflater.inflate(R.layout.widget_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetSwitchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class makes this cast throw ClassCastException; no child lookups are
        // done, because the root is the only view.
        LinearLayout root = (LinearLayout) rootView;
        return new WidgetSwitchBinding(root, root);
    }
}
