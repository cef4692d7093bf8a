/*
 * Base activity that gets its view binding from the subclass and sets the binding's root as the
 * content. It then injects ARouter fields, and finally calls initView and initData in that order.
 */
package com.tools.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 带 ViewBinding 的 Activity 基类：注入 ARouter 参数后依次 initView、initData
 */
public abstract class BaseBindActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    protected abstract VB getBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection runs after setContentView but before initView, so subclasses can already read
        // injected route parameters in initView and initData.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }
}
