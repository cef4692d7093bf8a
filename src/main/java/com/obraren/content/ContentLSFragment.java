/*
 * Supplies an empty FrameLayout built from the inflater's context as its view. It adds no children
 * and inflates no layout, so it shows nothing of its own.
 */
package com.obraren.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 锁屏上的内容区域，背景由 ContentLSContainer 提供
 */
public class ContentLSFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
