/*
 * Builds the campaign SDK fragment for a place and connects it to a SceneCampaignCallback that
 * shows ads and forwards page events. Hosts get the fragment from getNativeFragment, pass loading
 * state and extra functions through to the callback, and send back presses into the fragment.
 * destroy releases the callback; after that, back presses return false and setters are ignored,
 * but the fragment is still returned.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bx.xmsdk.CampaignFragment;
import com.obraren.content.IPluginViewState;
import com.obraren.content.scene.XiaomanModule;
import com.obraren.content.scene.xiaoman.XiaomanExtra;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

public final class SceneFragmentImpl implements XiaomanFragment {
    private final CampaignFragment campaignFragment;
    private SceneCampaignCallback callback;

    /**
     * The user id is read from XiaomanModule once, here, and fixed into the fragment.
     */
    public SceneFragmentImpl(Activity activity, String placeId, String videoAdPosId, String otherAdPosId) {
        // 小满需要接入的操作
        // 获取展示的Fragment
        campaignFragment = CampaignFragment.newInstance(XiaomanModule.getUserId());
        // 设置信息
        campaignFragment.setPlaceId(placeId);
        // 设置广告来源
        campaignFragment.setAdSources("1");

        // 用来展示广告，同时处理部分信息
        callback = new SceneCampaignCallback(videoAdPosId, otherAdPosId, campaignFragment);
        // callback需要一些页面上的能力，设置提供即可
        callback.setActivity(activity);
        // 设置callback到Fragment上
        campaignFragment.setCallback(callback);
    }

    @Override
    public Fragment getNativeFragment() {
        return campaignFragment;
    }

    @Override
    public boolean backPressed() {
        // After destroy, the host handles the press, since false is returned.
        if (callback == null) {
            return false;
        }
        // Otherwise the fragment gets the press together with the callback, and it is always
        // reported as handled.
        campaignFragment.backButtonClick(callback);
        return true;
    }

    @Override
    public void setLoading(IPluginViewState viewState) {
        if (callback != null) {
            callback.setLoading(viewState);
        }
    }

    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        if (callback != null) {
            callback.setExtraFunction(extra);
        }
    }

    @Override
    public void destroy() {
        // Only the callback is released; the campaign fragment itself is still held.
        if (callback != null) {
            callback.release();
            callback = null;
        }
    }
}
