/*
 * Speed test page registered under a router path. It binds the embedded speed test view to the
 * fragment's lifecycle and blocks back navigation while a test runs.
 */
package com.obraren.page.speedtest;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.page.databinding.FragmentSpeedTestBinding;

import unnamed.ToastUtils3;

@Route(path = "/wifi/SpeedTestFragment")
public class SpeedTestFragment extends BaseBindingFragment<FragmentSpeedTestBinding> {

    @Override
    protected void initData() {
        // The view gets the fragment itself as its lifecycle owner.
        binding.speedTestInitView.bindLifecycle(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void lazyInit() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onBackPressed() {
        // 如果在测试中，不可以返回
        if(binding.speedTestInitView.isTesting()){
            ToastUtils3.showToast(getContext(), "正在测速中,请稍后...", false);
            return true;
        }else{
            return super.onBackPressed();
        }
    }

    @Override
    protected FragmentSpeedTestBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSpeedTestBinding.inflate(inflater);
    }
}
