/*
 * Connects the novel SDK's callbacks to the content layer. Load, reading, login and ad events go
 * to an optional NovelDetailListener, and impressions are recorded as statistics with the shared
 * config. Each ad request from the novel fragment gets its own AdWorker for config.adPosId, which
 * shows the ad once it loads and reports each ad event back to the fragment under the request's
 * key. The listener and the stored fragment are set after construction, may stay null, and every
 * use checks them first.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;

import com.obraren.content.ContentAdType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelDetailListener;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import iwangzha.com.novel.NovelAllFragment;
import iwangzha.com.novel.manager.NovelTxcCallback;

public final class NovelTxcCallbackAdapter extends NovelTxcCallback {

    // 请求的配置
    private final ContentConfig config;
    // 小说页面，登录后同步用户id
    private NovelAllFragment fragment;
    // 外部设置的监听信息
    private NovelDetailListener detailListener;

    public NovelTxcCallbackAdapter(ContentConfig config) {
        this.config = config;
    }

    /**
     * With no listener, login cannot be raised and nothing happens. Otherwise the id from onLogin
     * is pushed into the stored fragment, if one was set, even when that id is null or empty.
     */
    @Override
    public void goLogin() {
        if (detailListener == null) {
            return;
        }

        // 唤起登陆
        String userId = detailListener.onLogin();

        if (fragment != null) {
            fragment.setUserId(userId);
        }
    }

    /**
     * The impression statistic is sent whether or not a listener is set.
     */
    @Override
    public void onSuccess(Activity activity, String contentId) {

        if (detailListener != null) {
            detailListener.onLoaded();
        }
        // 上报信息流展示
        ContentStatistics.newRequest("Hummer_info_impression")
                .config(config)
                .request23();
    }

    @Override
    public void readingNovel() {
        if (detailListener != null) {
            detailListener.onReading();
        }
    }

    @Override
    public void showAd(NovelAllFragment fragment, String adKey, String adCode) {
        // requireActivity throws if the fragment is not attached, so the fragment must be on
        // screen when the request arrives.
        AdWorker worker = new AdWorker(fragment.requireActivity(), new SceneAdRequest(config.adPosId));
        worker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                fragment.onVideoLoaded(adKey);
                // The activity is looked up again because loading finishes later than the request.
                worker.show(fragment.requireActivity());
            }

            @Override
            public void onAdClicked() {
                fragment.onVideoAdClick(adKey);
            }

            @Override
            public void onAdClosed() {
                fragment.onVideoAdClose(adKey, adCode);
            }

            @Override
            public void onAdShowed() {
                // The show result goes back to the fragment with the same adKey and adCode: true
                // here, false on a failed show.
                fragment.accessAdCallback(adKey, adCode, true);
                if (detailListener != null) {
                    detailListener.onAdShow(ContentAdType.VIDEO);
                }
            }

            @Override
            public void onAdShowFailed() {
                // Failed show: the fragment gets false for this key and code, and the listener is
                // told the video show failed.
                fragment.accessAdCallback(adKey, adCode, false);
                if (detailListener != null) {
                    detailListener.onAdShowFailed(ContentAdType.VIDEO);
                }
            }

            // A load failure reaches only the listener; the fragment receives no callback for it.
            @Override
            public void onAdFailed(String msg) {
                if (detailListener != null) {
                    detailListener.onAdFailed(ContentAdType.VIDEO, msg);
                }
            }
        });
        worker.load();
    }

    /**
     * Dialog ads use the same position id as video ads but report as INTERACTION. The fragment
     * hears only about load and click, not show results or closing.
     */
    @Override
    public void showDialogAd(NovelAllFragment fragment, String dialogKey) {
        AdWorker worker = new AdWorker(fragment.requireActivity(), new SceneAdRequest(config.adPosId));
        worker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                fragment.onOtherDialogLoaded(dialogKey);
                worker.show(fragment.requireActivity());
            }

            @Override
            public void onAdClicked() {
                fragment.onOtherDialogClick(dialogKey);
            }

            @Override
            public void onAdShowed() {
                if (detailListener != null) {
                    detailListener.onAdShow(ContentAdType.INTERACTION);
                }
            }

            @Override
            public void onAdShowFailed() {
                if (detailListener != null) {
                    detailListener.onAdShowFailed(ContentAdType.INTERACTION);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (detailListener != null) {
                    detailListener.onAdFailed(ContentAdType.INTERACTION, msg);
                }
            }
        });
        worker.load();
    }

    /**
     * Replaces any earlier listener; null turns off all listener calls.
     */
    public void setDetailListener(NovelDetailListener canvasAdListener) {
        this.detailListener = canvasAdListener;
    }

    public void setFragment(NovelAllFragment fragment) {
        this.fragment = fragment;
    }
}
