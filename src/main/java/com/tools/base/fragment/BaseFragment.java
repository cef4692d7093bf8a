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
 * 以布局资源id创建视图的Fragment基类
 */
public abstract class BaseFragment extends AbstractFragment {

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int layoutResID();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }
}
