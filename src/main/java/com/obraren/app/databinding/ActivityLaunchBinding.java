/*
 * Binds the activity_launch layout, whose root must be a ConstraintLayout holding a StartupView.
 * The inflate overloads build the view tree and optionally attach it, then hand it to bind, which
 * checks the required child and wraps both views in an immutable binding.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.StartupView;

public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StartupView startupview;

    private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull StartupView startupview) {
        this.rootView = rootView;
        this.startupview = startupview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes root only so the layout's params are resolved against it. Attaching is always
        // left false here and done below, so the inflater's return value is always the new layout
        // root.
        View rootView = inflater.inflate(R.layout.activity_launch, root, false);
        if (attachToRoot) {
            // attachToRoot true needs a non-null root; otherwise this line dereferences null.
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        StartupView startupview = ((StartupView) (rootView.findViewById(R.id.startupview)));
        if (startupview == null) {
            String missingId = rootView.getResources().getResourceName(R.id.startupview);
            throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
        }
        // The cast needs the layout's root to be a ConstraintLayout; any other view type fails
        // here with ClassCastException after the child check has passed.
        return new ActivityLaunchBinding((ConstraintLayout) rootView, startupview);
    }
}
