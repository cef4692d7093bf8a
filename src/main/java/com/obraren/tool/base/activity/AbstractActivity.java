package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/**
 * 带 ViewBinding 的 Activity 基类：inflateBinding -> setContentView -> onLayoutReady -> initView -> initData
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    protected abstract VB inflateBinding(@NonNull LayoutInflater layoutInflater);

    protected abstract void onLayoutReady();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        onLayoutReady();
        initView();
        initData();
    }

    public VB getBinding() {
        return binding;
    }

    protected <VM extends ViewModel> VM getViewModel(@NonNull ViewModelStoreOwner owner, @NonNull Class<VM> clazz) {
        return new ViewModelProvider(owner).get(clazz);
    }
}
