/*
 * Binds the fragment_fuli_wrapper layout, a FrameLayout root that contains a FrameLayout with the
 * fuli_fr_container id. Callers inflate through one of the two inflate overloads or hand an
 * existing view to bind. The binding exposes the root twice, as the private root and as flContent,
 * plus the inner container.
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

public final class FragmentFuliWrapperBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout fuliFrContainer;

    private FragmentFuliWrapperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
            @NonNull FrameLayout fuliFrContainer) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.fuliFrContainer = fuliFrContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is never passed to the inflater; when it is true the new view is added
        // manually, which requires root to be non-null.
        View rootView = inflater.inflate(R.layout.fragment_fuli_wrapper, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FragmentFuliWrapperBinding bind(@NonNull View rootView) {
        // The root view itself is the content container
        FrameLayout flContent = (FrameLayout) rootView;

        // Unlike flContent, this child is searched for by id and can be absent, hence the null
        // check below.
        FrameLayout fuliFrContainer = rootView.findViewById(R.id.fuli_fr_container);
        if (fuliFrContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.fuli_fr_container);
            throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
        }

        // flContent and the root argument are the same object, so getRoot() and flContent return
        // one view.
        return new FragmentFuliWrapperBinding((FrameLayout) rootView, flContent, fuliFrContainer);
    }
}
