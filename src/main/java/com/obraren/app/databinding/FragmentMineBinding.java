/*
 * Binds the fragment_mine layout, which has no child views this binding exposes, so the binding
 * only keeps the FrameLayout root. inflate builds and optionally attaches it, and bind validates
 * and casts it.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMineBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Always inflates unattached; the attachToRoot branch below then needs a non-null root.
        View rootView = inflater.inflate(R.layout.fragment_mine, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The parameter is annotated non-null, but callers that ignore the annotation still get an
        // explicit NullPointerException here instead of a failure later on.
        if (rootView == null) {
            throw new NullPointerException(StringCipher.encrypt(""));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentMineBinding((FrameLayout) rootView);
    }
}
