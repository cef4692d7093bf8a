/*
 * Binds the activity_launch_ad layout. inflate merges the layout's views into a parent that the
 * caller supplies, and bind then finds the StartupView under that parent, so the binding's root is
 * the parent itself rather than a new view. A null parent or a missing startupview id throws a
 * NullPointerException instead of returning a partly filled binding.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.StartupView;

public final class ActivityLaunchAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final StartupView startupview;

    private ActivityLaunchAdBinding(@NonNull View rootView, @NonNull StartupView startupview) {
        this.rootView = rootView;
        this.startupview = startupview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The layout is always attached to root here, so a null parent is rejected before any
        // inflation happens.
        if (root == null) {
            throw new NullPointerException(StringCipher.encrypt(""));
        }
        inflater.inflate(R.layout.activity_launch_ad, root);
        // Binds root, not a separate inflated view: with a non-null parent, LayoutInflater returns
        // that same parent, so the lookup covers everything just added.
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchAdBinding bind(@NonNull View rootView) {
        StartupView startupview = ((StartupView) (rootView.findViewById(R.id.startupview)));
        if (startupview == null) {
            // The absent id's resource name is appended to the message, so the failing layout
            // entry can be told apart.
            String missingId = rootView.getResources().getResourceName(R.id.startupview);
            throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
        }
        return new ActivityLaunchAdBinding(rootView, startupview);
    }
}
