package com.obraren.tool.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.tools.base.fragment.BaseBindingFragment;

/**
 * 带 ViewBinding 的 Fragment 基类
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {
}
