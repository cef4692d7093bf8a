/*
 * Base fragment for a page that tracks WiFi state and shows scan results, with drawing left to
 * subclasses through refreshWiFiState, showErrorBottom, showWiFiInfo and getRotationView. onCreate
 * starts WiFiScanManager monitoring and subscribes to two BusHelper channels: one carries
 * WifiResult objects and the other carries string actions that can start a scan. lazyInit asks for
 * a WiFi list when location permission is held, then derives a first state from the permission and
 * the WiFi status. Each WifiResult refreshes the state and then either sends its map values to
 * showWiFiInfo or reports an error. showWiFiInfo stops the spin that startScanHandle began.
 */
package com.obraren.business.fakepage;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.app.StringCipher;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.business.wifi.WiFiScanManager;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.log.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdGroup;
import unnamed.EventDispatcher;
import unnamed.WifiResult;

public abstract class AbstractFirstFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {


    /**
     * Spin animation on the rotation view; it is non-null only from startScanRotation until the
     * next showWiFiInfo.
     */
    private ObjectAnimator mObjectAnimator;

    /**
     * Picks a starting state without waiting for a scan. With location permission it checks
     * whether a network is connected; without it, it checks whether WiFi is on. For example,
     * permission granted with no connection gives OPEN_WIFI_WITHOUT_LINK.
     */
    private void initInitialState() {
        // A detached fragment has no context to query, so no state is set.
        if (getContext() == null){
            return;
        }
        if (PermissionHelper.hasLocationPermission()) {
            if (EventDispatcher.isWifiConnected(getContext())) {
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITH_LINK);
            } else {
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LINK);
            }
        } else if (!EventDispatcher.isWifiEnabled(getContext())) {
            refreshWiFiState(IWiFiState.NO_OPEN_WIFI);
        } else {
            refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
        }
    }

    private void observeWiFi() {
        //  监听WiFI扫描
        BusHelper.observe(StringCipher.encrypt(""), this, WifiResult.class, wifiResult -> {
            onWiFiEvent(wifiResult);
        });
        BusHelper.observe(StringCipher.encrypt(""), this, String.class, action -> {
            onScanTriggered(action);
        });
    }

    /**
     * 开始扫描旋转动画
     */
    private void startScanRotation() {
        // Turns the view from 0 to 360 through the property named by StringCipher.encrypt,
        // linearly at 1 s per turn. It repeats 10 times after the first turn, so it ends by itself
        // after about 11 s unless showWiFiInfo cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(getRotationView(), StringCipher.encrypt(""),
                0, 360);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(10);
        mObjectAnimator.setDuration(1000);
        mObjectAnimator.start();
    }

    private void onScanTriggered(String action) {
        // Only the one matching action starts a scan; any other string is ignored.
        if (StringCipher.encrypt("").equals(action)) { //  开始扫描
            startScanHandle();
        }
    }

    private void onWiFiEvent(WifiResult wifiResult) {
        Logger.log(this, wifiResult.toString());
        // The state reaches refreshWiFiState before the switch, so subclasses see every state,
        // including those that fall to the default case.
        IWiFiState wiFiState = wifiResult.getWifiState();
        refreshWiFiState(wiFiState);
        switch (wiFiState) {
            case OPEN_WIFI_WITH_LINK:
            case OPEN_WIFI_WITHOUT_LINK:
                List<AdGroup> adGroupList = new ArrayList<>();
                // A null map ends handling after the state refresh; showWiFiInfo is not called, so
                // the spin is not stopped for this result.
                if (wifiResult.getWifiMap() == null) {
                    return;
                }
                // Only the map values are kept, in the map's iteration order; the keys are
                // dropped.
                for (String key : wifiResult.getWifiMap().keySet()) {
                    adGroupList.add(wifiResult.getWifiMap().get(key));
                }
                showWiFiInfo(adGroupList);
                break;
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
            case OPEN_WIFI_WITHOUT_LOCATION:
            case NO_OPEN_WIFI:
                showErrorBottom(wiFiState);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新WiFi数据状态
     *
     * @param state {@link IWiFiState}
     */
    protected abstract void refreshWiFiState(IWiFiState state);

    /**
     * 展示异常状态
     */
    protected abstract void showErrorBottom(IWiFiState state);

    @Override
    public void lazyInit() {
        // Without permission the error is shown first, and then initInitialState also calls
        // refreshWiFiState with its own choice of state.
        if (PermissionHelper.hasLocationPermission()) { //  地理位置权限打开
            WiFiScanManager.getInstance().requestWiFiList();
        } else { // 无 地理位置权限
            showErrorBottom(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
        }
        initInitialState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Monitoring starts before the observers are registered, and both happen on every
        // onCreate.
        WiFiScanManager.getInstance().startMonitoring();
        observeWiFi();
    }


    /**
     * 重新扫描WiFi
     */
    protected void scan() {
        // Sends the same request as lazyInit, but without the permission check.
        WiFiScanManager.getInstance().requestWiFiList();
    }

    /**
     * 展示WiFi列表信息
     *
     * @param adGroupList AdGroup
     */

    protected void showWiFiInfo(List<AdGroup> adGroupList) {
        // Only this base method clears the private animator, so an override that skips super
        // leaves the spin running.
        if (mObjectAnimator != null) { //  结束wifi扫描旋转动画
            mObjectAnimator.cancel();
            mObjectAnimator.removeAllListeners();
            mObjectAnimator = null;
            if (getRotationView() != null) {
                // Cancel leaves the view at whatever angle it had reached, so this eases it back
                // to 0 degrees over 60 ms.
                getRotationView().animate().rotation(0).setDuration(60).start();
            }
        }
    }

    /**
     * 开始扫描回调
     */
    protected void startScanHandle() {
        // The default getRotationView returns null, so no spin runs unless a subclass supplies a
        // view.
        if (getRotationView() != null) {
            startScanRotation();
        }
    }

    /**
     * 旋转的wifi icon
     */
    protected View getRotationView() {
        return null;
    }

}
