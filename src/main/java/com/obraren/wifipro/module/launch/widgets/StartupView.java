/*
 * Shows the launch splash. Construction inflates the layout and starts the shared ProgressTicker
 * on a bar whose maximum is 15000, and loadAd requests an ad through a PreLoadAdFacade worker with
 * a 15 s timeout. Two flags steer the flow: showAdImmediately sets directShowAd so onAdLoaded
 * shows the ad itself, while show displays an already loaded ad and sets adShown. Closing, video
 * end, show failures and, when a flag is set, the timeout all end in finish. finish resets the
 * ticker, cancels the timeout, destroys the worker, notifies the OnFinishListener and hides the
 * view.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.x.s.ig.R;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.TaskUtils;
import com.obraren.tool.utils.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.AdRequestConfig;
import unnamed.AppContextProvider;
import unnamed.AdStatusTracker;
import unnamed.PreLoadAdFacade;

/**
 * 开屏界面
 */
public class StartupView extends RelativeLayout {
    /**
     * One value serves as both the bar maximum and the timeout delay, matching ProgressTicker's
     * 15000 ceiling, so the bar fills about when the timeout fires.
     */
    private static final int AD_TIMEOUT_MS = 15 * 1000;
    private PreLoadAdWorker preLoadAdWorker;
    private FrameLayout adContainer;

    private volatile boolean directShowAd = false;
    /**
     * 开屏广告已调用展示
     */
    private volatile boolean adShown = false;
    private final String TAG = getClass().getName();

    private OnFinishListener finishListener;
    private WiFiProgressBar progressBar;

    /**
     * 创建开屏界面
     */
    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the ticker starts at construction, before loadAd is called.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(com.obraren.app.R.layout.view_main_startup, this, true);
        initViews();
    }

    private void destroyPreLoadAd() {
        if (preLoadAdWorker != null && !preLoadAdWorker.isDestroy()) {
            preLoadAdWorker.destroy();
        }
    }


    private void updateProgress(int tick) {
        progressBar.setProgress(tick);
    }

    private void initViews() {
        setClickable(true);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        progressBar = (WiFiProgressBar) findViewById(com.obraren.app.R.id.pb_loading);
        // Must come before the first tick, because setProgress throws above the maximum: with the
        // default of 100, the tick reaching 105 would throw.
        progressBar.setMaxProgress(AD_TIMEOUT_MS);
        startProgressTicker();
    }


    /**
     * 获取时间节点的 tick 实例，返回更新视图后发起 tick
     */
    private void startProgressTicker() {
        ProgressTicker.getInstance()
                .setProgressListener(this::updateProgress)
                .start();
    }


    /**
     * Finishes only when an immediate show was requested or show was already called. Otherwise the
     * view stays up after the worker is destroyed, and a later show or callback decides what
     * happens.
     */
    private void onTimeout() {
        EventReporter.report("开屏广告超时","最大等待时间"+AD_TIMEOUT_MS);
        JSONObject kvs = new JSONObject();
        try {
            kvs.put("wait_time", AD_TIMEOUT_MS);
            SensorsTracker.trackEvent2("screenad_timeout", kvs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //销毁预加载广告
        destroyPreLoadAd();
        //需立即展示或已调用展示时，超时后直接结束
        if (directShowAd || adShown) {
            finish();
        }
    }


    /**
     * Posted by loadAd and cancelled by both finish and onAdLoaded, so it fires only if no ad
     * loads within 15 s and finish hasn't run.
     */
    private final Runnable timeoutRunnable = () -> onTimeout();
    private long startTime;

    /**
     * Nothing guards repeated calls. releaseProgressBar and destroyPreLoadAd become no-ops once
     * their fields are null, but finishAd is called each time finish runs.
     */
    private void finish() {
        releaseProgressBar();
        TaskUtils.cancel(timeoutRunnable);
        AppLogger.info("start up view finish");

        destroyPreLoadAd();

        //通知广告已结束
        if (finishListener != null) {
            finishListener.finishAd();
        }
        preLoadAdWorker = null;
        setVisibility(View.GONE);
    }

    private void releaseProgressBar() {
        if (progressBar != null) {
            // reset stops ticks before the field is nulled below, so no tick reaches
            // updateProgress with a null bar; reset also fills the bar to 15000.
            ProgressTicker.getInstance().reset(progressBar);
            progressBar.setProgress(AD_TIMEOUT_MS);
            progressBar = null;
        }
    }


    /**
     * 功能描述: 显示开屏广告<br>
     * 逻辑: 目前显示的是开屏广告
     */
    public void show() {
        //开屏广告处于过审状态
        if(AppContextProvider.isAuditMode()){
            EventReporter.report("开屏广告过审不展示","开屏广告过审不展示");
            finish();
        }else{
            EventReporter.report("开屏展示","非过审");
            // Uses the worker created by loadAd, so loadAd must have run first; adShown then lets
            // onTimeout finish the view.
            preLoadAdWorker.show((Activity) getContext());
            adShown = true;
        }
    }

    /**
     * 开屏加载成功后立即展示
     */
    public void showAdImmediately() {
        // Set before loadAd so that onAdLoaded and onAdFailed already see it.
        directShowAd = true;
        loadAd();
    }

    public interface OnFinishListener {
        void finishAd();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    //加载开屏广告
    public void loadAd() {
        AppLogger.info("加载启动广告");
        startTime = System.currentTimeMillis();
        AdRequestConfig adRequest = new AdRequestConfig.Builder()
                .withBid("20")
                .withBannerContainer(adContainer)
                .withAdListener(new SimpleAdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        EventReporter.report("开屏广告加载失败",message);
                        // Without directShowAd a failure leaves the view up, and the outcome rests
                        // on a later show call.
                        if (directShowAd) {
                            finish();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AppLogger.info(" 20广告 加载成功 cost time" + (System.currentTimeMillis() - startTime) + ",directShowAd=" + directShowAd);
                        AdStatusTracker.onLoaded();
                        SceneAdSdk.preLoadAd();

                        // Cancelling here keeps onTimeout from destroying a loaded ad. Without
                        // directShowAd the ad waits for show while the bar keeps ticking.
                        TaskUtils.cancel(timeoutRunnable);
                        if (directShowAd) {
                            releaseProgressBar();
                            preLoadAdWorker.show((Activity) getContext());
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        AppLogger.error(TAG, "开屏广告 onAdShowFailed：" + errorInfo.getMessage());
                        finish();
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        AdStatusTracker.onShown();
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                        finish();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        AppLogger.error(TAG, "开屏广告 onAdShowFailed...");
                        finish();
                    }
                })
                .build();
        // The view's Context is cast to Activity, so the view must sit in an Activity.
        preLoadAdWorker = PreLoadAdFacade.getInstance().obtainWorker((Activity) getContext(), adRequest);
        preLoadAdWorker.load();
        AppLogger.info(" 20广告 开始加载,最大加载时间 " + AD_TIMEOUT_MS + "ms");
        // Scheduled after loading starts, so the 15 s wait counts from the request.
        TaskUtils.postDelayed(timeoutRunnable, AD_TIMEOUT_MS);
    }
}
