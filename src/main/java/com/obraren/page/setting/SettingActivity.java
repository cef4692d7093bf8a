/*
 * Settings screen. initView wires the back click and hands a fixed list of rows to the settings
 * view. onClick closes the screen when the clicked view is the title bar's back icon. The binding
 * comes from getBinding, inflated from the generated view binding class.
 */
package com.obraren.page.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.module.person.ItemStyle;
import com.obraren.business.module.person.SettingItem;
import com.obraren.page.databinding.ActivitySettingBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextProvider;

public class SettingActivity extends BaseBindActivity<ActivitySettingBinding> implements View.OnClickListener{

    /**
     * Rows appear in list order. The PLACEHOLDER entry has no title and sits between the account
     * row and the other rows.
     */
    private List<SettingItem> getData() {
        List<SettingItem> list = new ArrayList<>();
        list.add(new SettingItem("注销账号", ItemStyle.ARROW));
        list.add(new SettingItem(ItemStyle.PLACEHOLDER));
        list.add(new SettingItem("清理缓存", ItemStyle.ONLY_TEXT));
        list.add(new SettingItem("关于我们", ItemStyle.ARROW));
        list.add(new SettingItem("意见反馈", ItemStyle.ARROW));
        list.add(new SettingItem("当前版本", ItemStyle.ONLY_TEXT));
        // 不隐藏推送时才添加消息推送开关
        if(!AppContextProvider.shouldHidePush()){
            list.add(new SettingItem("消息推送", ItemStyle.SWITCH));
        }
        return list;
    }

    private void initListener(){
        binding.settingTitleBar.setBackClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initListener();
        binding.mainSetting.setItems(getData());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back icon is handled. Every click is still passed to the analytics helper
        // afterwards, even when finish was called.
        if(v == binding.settingTitleBar.getBackImageView()){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected ActivitySettingBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivitySettingBinding.inflate(inflater);
    }
}
