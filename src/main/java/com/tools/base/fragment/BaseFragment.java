/*
 * Fragment base that inflates the layout from layoutResID without attaching it and keeps the root
 * for later view lookups.
 */
package com.tools.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 由布局资源创建视图的 Fragment 基类
 */
public abstract class BaseFragment extends AbstractFragment {

    private View rootView;

    @LayoutRes
    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutResID(), container, false);
        return rootView;
    }

    /**
     * Searches only under the stored root, so it must be called after onCreateView and returns
     * null for ids outside this layout.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
