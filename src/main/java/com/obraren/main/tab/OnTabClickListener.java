/*
 * Wraps a tab's real click listener and decides per click whether to route, block or pass through.
 * The tab's MainTabBean is read from the view tag; URLs containing a StringCipher text are opened
 * through UriRouter or ARouter instead of switching tabs. Otherwise, if the last FragmentTab
 * received on the bus is enabled, the click goes to ITabService as controlled and stops; if not,
 * the service records the click, the plaque ad manager gets the plaqueId, and the delegate runs.
 * Every path ends with a Sensors Data click event.
 */
package com.obraren.main.tab;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.app.StringCipher;
import com.obraren.business.adapter.FragmentTab;
import com.obraren.business.module.innerplaque.PlaqueAdManager;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.tab.ITabService;
import com.obraren.main.tab.bean.MainTabBean;
import com.obraren.tool.core.bus.BusHelper;

import unnamed.UriRouter;
import unnamed.ToastUtils3;

/**
 * 点击Tab事件监听。
 */
public class OnTabClickListener implements View.OnClickListener {

    private final View.OnClickListener delegate;
    //当前需要控制的tab信息
    private FragmentTab tab;
    private final ITabService tabService;

    public OnTabClickListener(LifecycleOwner owner, View.OnClickListener delegate) {
        this.delegate = delegate;
        // tab stays null until the first FragmentTab event arrives, and until then every non-URL
        // click reaches the delegate.
        observeControlEvents(owner);
        tabService = AppModuleService.getService(ITabService.class);
    }

    private void setControlInfo(FragmentTab tab) {
        this.tab = tab;
    }

    private void observeControlEvents(LifecycleOwner owner) {
        BusHelper.observe(StringCipher.encrypt(""), owner, FragmentTab.class, this::setControlInfo);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each tab view must carry its MainTabBean as tag, since the cast runs before any check.
        MainTabBean mainTabBean = (MainTabBean) v.getTag();
        if (mainTabBean.url.contains(StringCipher.encrypt(""))) {
            if (mainTabBean.url.contains(StringCipher.encrypt(""))) {
                UriRouter.openUrl(mainTabBean.url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ARouter.getInstance().build(Uri.parse(mainTabBean.url)).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String title = mainTabBean.title;
        // An enabled control tab ends the click here: the delegate never runs and the plaque ad
        // manager is not told.
        if (tab != null && tab.isEnabled()) {//该Tab需要被控制
            String tabKey = tab.getTabKey();
            if (!TextUtils.isEmpty(tabKey)) {
                ToastUtils3.showShortToast(v.getContext(), tabKey);
            }

            if (tabService != null) {
                tabService.runnableWhenControlTab(tab.title(), title);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (tabService != null) {
            tabService.clickTab(title);
        }

        PlaqueAdManager.Companion.onTabClick(((MainTabBean) v.getTag()).plaqueId);
        //真正的点击事件
        delegate.onClick(v);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
