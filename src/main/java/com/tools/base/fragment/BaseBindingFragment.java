/*
 * Fragment base that gets its view binding from the subclass in onCreateView and returns the
 * binding's root as the fragment's view.
 */
package com.tools.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/**
 * AbstractFragment 加上 ViewBinding：onCreateView 时创建 binding 并返回其根布局
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends AbstractFragment {

    protected VB binding;

    /**
     * The binding's root must not be attached to container, because onCreateView returns it and
     * the fragment manager adds it to the container itself.
     */
    protected abstract VB getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * Builds a ViewModelProvider on the given owner. Passing the activity shares one instance
     * among that activity's fragments, while passing this fragment scopes the instance to the
     * fragment.
     */
    protected <VM extends ViewModel> VM vm(@NonNull ViewModelStoreOwner owner, @NonNull Class<VM> clazz) {
        return new ViewModelProvider(owner).get(clazz);
    }
}
