/*
 * Wraps the xray_switch layout, whose root is itself a MaterialSwitch and is the only view
 * exposed, through getRoot. Inflation goes through inflate, which may add the root to a parent,
 * and then bind, which rejects null and casts the root.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.alrevex.R;

/**
 * Binding wrapper for {@link R.layout#xray_switch}, whose root is a {@link MaterialSwitch}.
 */
public final class XraySwitchBinding implements ViewBinding {

    private final MaterialSwitch rootView;

    private XraySwitchBinding(MaterialSwitch rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialSwitch getRoot() {
        return rootView;
    }

    @NonNull
    public static XraySwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XraySwitchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and calling addView separately keeps the return value the switch
        // itself, not the parent.
        View root = inflater.inflate(R.layout.xray_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XraySwitchBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a MaterialSwitch.
        return new XraySwitchBinding((MaterialSwitch) rootView);
    }
}
