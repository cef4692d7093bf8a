/*
 * Binds the view_main_startup layout: a RelativeLayout root holding a FrameLayout ad container and
 * a WiFiProgressBar. The inflate overloads create and optionally attach the tree, then bind
 * resolves both children by id. Each missing child throws a NullPointerException that names its
 * id, so no binding is built with a null field.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.WiFiProgressBar;

public final class ViewMainStartupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final WiFiProgressBar pbLoading;

    private ViewMainStartupBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull WiFiProgressBar pbLoading) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainStartupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainStartupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The parent is used only for layout params; attaching happens separately below, and only
        // when attachToRoot is true and root is non-null.
        View rootView = inflater.inflate(R.layout.view_main_startup, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ViewMainStartupBinding bind(@NonNull View rootView) {
        // The children are checked in order, so if both are missing only ad_container is reported.
        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.ad_container);
            throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
        }

        // The explicit cast fails with ClassCastException if pb_loading is bound to a different
        // view type in the layout.
        WiFiProgressBar pbLoading = (WiFiProgressBar)rootView.findViewById(R.id.pb_loading);
        if (pbLoading == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pb_loading);
            throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
        }

        // The root must be a RelativeLayout; a different root type passes both child checks and
        // then fails on this cast.
        return new ViewMainStartupBinding((RelativeLayout) rootView, adContainer, pbLoading);
    }
}
