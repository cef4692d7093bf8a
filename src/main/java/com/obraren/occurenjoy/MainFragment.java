/*
 * Shows the device's Wi-Fi status at the top of a routed fragment and passes scan results on to a
 * list container. initView registers this fragment as click listener on the container's refresh
 * view and on the phoneFlash layout. lazyInit reads permission and Wi-Fi state, picks an
 * IWiFiState and hands it to refreshWiFiState, which sets the title, icon and SSID line and,
 * through changeBottomError, the container's bottom error area. mBaseWiFiListContainer is set only
 * in initView, so refreshWiFiState and showWiFiInfo depend on initView having run first.
 */
package com.obraren.occurenjoy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.fakepage.AbstractFirstFragment;
import com.obraren.business.fakepage.wifi.BaseWiFiListContainer;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.occurenjoy.databinding.FragmentOccurEnjoyMainBinding;

import java.util.List;

import unnamed.AdGroup;
import unnamed.EventDispatcher;

@Route(path = "/occurenjoy/fake/OccurEnjoyMainFragment")
public class MainFragment extends AbstractFirstFragment<FragmentOccurEnjoyMainBinding> implements View.OnClickListener {


    /**
     * Same object as binding.wifiContainer, cached in initView; it is null before then, so
     * changeBottomError and showWiFiInfo would throw if reached earlier.
     */
    private BaseWiFiListContainer mBaseWiFiListContainer;

    /**
     * wifi未连接状态
     */
    @DrawableRes
    private final int disResId = R.drawable.ic_wifi_disconect;

    /**
     * wifi已连接状态
     */
    @DrawableRes
    private final int connectResId = R.drawable.ic_wifi_conected;

    @Override
    protected void initView() {
        // Both listeners go to this fragment, and onClick tells the two views apart by reference,
        // so these exact view instances must be the ones registered.
        mBaseWiFiListContainer = binding.wifiContainer;
        binding.wifiContainer.getRefreshView().setOnClickListener(this);
        binding.phoneFlash.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * Hands the base class the same refresh view that starts a scan in onClick.
     */
    @Override
    protected View getRotationView() {
        return binding.wifiContainer.getRefreshView();
    }

    @Override
    public void lazyInit() {
        // The base class's lazy setup runs before the top status area is filled in.
        super.lazyInit();

        initWiFiTopView();
    }
    
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Views are matched by identity; a click on any other view skips both branches and is only
        // tracked.
        if (v == binding.wifiContainer.getRefreshView()) {
            //点击刷新
            scan();
        } else if (v == binding.phoneFlash) {
            // The service lookup can return null, in which case the tap does nothing beyond the
            // tracking call below.
            IFlashService flashService = AppModuleService.getService(IFlashService.class);
            if (flashService != null) {
                flashService.launchFlashSettingActivity();
            }
        }
        

        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void initWiFiTopView() {
        // With permission to read Wi-Fi info, the state depends only on the connection; without
        // it, on whether Wi-Fi is enabled. Example: permission missing and Wi-Fi on gives
        // OPEN_WIFI_WITHOUT_LOCATION, so the title becomes no_open_wifi and the bottom error area
        // is shown.
        if (PermissionHelper.canReadWifiInfo()) {
            if (EventDispatcher.isWifiConnected(getContext())) {
                //wifi已打开，已连接wifi
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITH_LINK);
            } else {
                //wifi已打开，未连接wifi
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LINK);
            }
        } else {
            if (!EventDispatcher.isWifiEnabled(getContext())) {
                refreshWiFiState(IWiFiState.NO_OPEN_WIFI);
            } else {
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
            }
        }
    }

    @Override
    protected void refreshWiFiState(IWiFiState iWiFiState) {
        // Returns early with no context, because the EventDispatcher calls below need one.
        if (getContext() == null) {
            return;
        }
        // Defaults: the disconnected icon, and -1 as a marker meaning the title is left unchanged,
        // which is what happens for any state reaching the default branch.
        int drawableId = disResId;
        int stateId = -1;
        // Only OPEN_WIFI_WITH_LINK switches to the connected icon; the two link states hide the
        // bottom error, and the other three listed states share the no_open_wifi title and show
        // it.
        switch (iWiFiState) {

            case NO_OPEN_WIFI:
                //没有打开过wifi
                stateId = R.string.no_open_wifi;
                changeBottomError(false, iWiFiState);
                break;
            case OPEN_WIFI_WITHOUT_LINK:
                //没有连接wifi
                stateId = R.string.no_link_wifi;
                changeBottomError(true, iWiFiState);
                break;
            case OPEN_WIFI_WITH_LINK:
                //连接过wifi
                stateId = R.string.has_linked_wifi;
                drawableId = connectResId;
                changeBottomError(true, iWiFiState);
                break;
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
                stateId = R.string.no_open_wifi;
                changeBottomError(false, iWiFiState);
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
                //不能定位，没有wifi权限
                stateId = R.string.no_open_wifi;
                changeBottomError(false, iWiFiState);
                break;
            default:
                break;
        }

        if (stateId != -1) {
            binding.topTitle.setText(stateId);
        }
        // The SSID line follows a fresh connection check rather than the passed state.
        if (EventDispatcher.isWifiConnected(getContext())) {
            binding.wifiSsid.setVisibility(View.VISIBLE);
            binding.wifiSsid.setText(EventDispatcher.getConnectedSsid(getContext()));//获取当前连接的wifi名
        } else {
            binding.wifiSsid.setVisibility(View.GONE);
        }
        binding.topState.setImageResource(drawableId);


    }

    /**
     * 调整底部Error的显示状态
     *
     * @param isGone
     */
    private void changeBottomError(boolean isGone, IWiFiState iWiFiState) {
        // Hiding needs only one call; showing also passes the state to showInvalidState and sets
        // the area's background drawable.
        if (isGone) {
            mBaseWiFiListContainer.hideNoOpenWifiState();
        } else {
            mBaseWiFiListContainer.showNoOpenWifiState();
            mBaseWiFiListContainer.showInvalidState(iWiFiState);
            mBaseWiFiListContainer.setNoOpenWifiBackground(R.drawable.bg_4a9cf7_cnr_30);
        }
    }

    /**
     * Left empty; the bottom error area is driven by changeBottomError from refreshWiFiState
     * instead.
     */
    @Override
    protected void showErrorBottom(IWiFiState iWiFiState) {

    }

    @Override
    protected void showWiFiInfo(List<AdGroup> scanResults) {
        // The base class handles the results first, then the same list is shown in the container.
        super.showWiFiInfo(scanResults);
        mBaseWiFiListContainer.showWiFiList(scanResults);
    }

    @Override
    protected FragmentOccurEnjoyMainBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The container argument is ignored and the layout is inflated with no parent, so the root
        // gets no layout params from a parent.
        return FragmentOccurEnjoyMainBinding.inflate(inflater);
    }
}
