// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/** What a web page's JS object may ask of the view that holds the page. */
public interface WebPageHost {
    ViewGroup getNativeAdGroup();

    void showRewardView(AdModuleExcitationBean excitationBean);

    void showExitRewardView(AdModuleExcitationBean excitationBean);

    void updateTipStatus(int status);

    Activity getActivity();

    void showLoadingPage();

    void hideLoadingPage();

    void setActionButtons(String buttons);

    void onRefreshComplete();

    void showLoadingDialog();

    void hideLoadingDialog();

    boolean onBackPress();

    void enableOnResumeOnPause(boolean enable);

    void close();

    void onResume();

    void onPause();

    void enableOnBackPressed(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enablePullToRefresh(boolean enable);

    ViewGroup getBannerContainer();

    void pullToRefresh();

    void reload();
}
