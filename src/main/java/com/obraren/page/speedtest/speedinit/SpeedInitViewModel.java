/*
 * Runs a network speed test and the ad sequence around it, and publishes results through
 * observable values that the view subscribes to. startSpeed builds a fresh tester whose progress
 * and finish callbacks feed formatSpeed, which posts download, upload, dial fraction and
 * current-speed values. Five seconds after the tester starts, a delayed task either notifies the
 * registered listener directly or shows the mFull ad. Closing that ad or failing to show it shows
 * the mInteraction ad, and that ad's end callbacks stop the tester, notify the listener and show
 * the banner ad. preLoadAdWorker must run first so that mFull is set when video is enabled, and
 * isSpeeding and speedGeneration are shared between the callbacks and the delayed task.
 */
package com.obraren.page.speedtest.speedinit;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tools.base.live.LiveDecoration;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.page.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import java.util.Locale;

import unnamed.AdRequestConfig;
import unnamed.LocalFileUtils;
import unnamed.AppContextProvider;
import unnamed.NetworkSpeedTester;
import unnamed.NumberFormatUtils;
import unnamed.PreLoadAdFacade;
import unnamed.SpeedFinishListener;
import unnamed.ThreadUtils2;

public class SpeedInitViewModel extends AbstractViewModel {
    private final LiveDecoration<String> delayLive = new LiveDecoration<>();//延迟
    private final LiveDecoration<String> downloadLive = new LiveDecoration<>();//下载速度
    private final LiveDecoration<String> uploadLive = new LiveDecoration<>();//上传速度
    private final LiveDecoration<Float> speedMeterLive = new LiveDecoration<>();//刻度盘 百分比
    private final LiveDecoration<String> currentSpeedLive = new LiveDecoration<>();//当前网速
    private final LiveDecoration<Boolean> resetLive = new LiveDecoration<>();//重置
    private final LiveDecoration<Boolean> speedStateLive = new LiveDecoration<>(); //false 停止测速
    /**
     * Worker for bid 1217, shown from onVideoTimeout when video is enabled; its close or show
     * failure ends the test through endTest.
     */
    private PreLoadAdWorker mFull;
    /**
     * Worker for bid 1218, shown after mFull closes or fails to show.
     */
    private PreLoadAdWorker mInteraction;
    /**
     * Worker for bid 1219, loaded with the container passed to preLoadAdWorker and shown only from
     * mInteraction's end callbacks.
     */
    private PreLoadAdWorker mFlowAdWorker;
    /**
     * Set by startSpeed and cleared by stopSpeed or mFull's endTest; it is volatile because
     * callbacks and the main-thread delayed task both touch it.
     */
    private volatile boolean isSpeeding;
    /**
     * Incremented by each startSpeed; the 5-second task compares its captured copy, so a timeout
     * left from an earlier run does nothing after a restart.
     */
    private volatile int speedGeneration;
    /**
     * Current tester; each startSpeed stops the previous one before replacing it.
     */
    private NetworkSpeedTester mSpeedManager;
    /**
     * Single receiver set by registerSpeedListener; a later call replaces it.
     */
    private SpeedFinishListener listener;

    /**
     * Serves both progress and finish callbacks. The pair (-1, -1) is treated as a reset signal
     * and posts nothing else; otherwise only the first part returned by formatSizeParts is posted
     * for each direction.
     */
    private void formatSpeed(Long down, Long up) {
        if (down == -1 && up == -1) {
            resetLive.postValue(true);
        } else {
            String[] hostSpeed = LocalFileUtils.formatSizeParts(down);
            String[] serverSpeed = LocalFileUtils.formatSizeParts(up);

            //下载速度
            downloadLive.postValue(hostSpeed[0]);

            //上传速度
            uploadLive.postValue(serverSpeed[0]);

            // down*8 is computed as a long, then divided by 1024.0 and 128, which equals
            // down/16384. For example, down = 1,310,720 gives 80.0, so the dial gets 0.8 and the
            // text reads 80.0. Values above 1,638,400 give a fraction above 1, and the upload
            // speed does not affect the dial.
            double sourceSpeed = down * 8 / 1024.0 / 128;
            speedMeterLive.postValue(((float) sourceSpeed / 100));//分母是最大刻度,目前最大是100M/空格/Mbps

            // Locale.CHINA keeps the decimal separator a dot whatever the device locale is.
            currentSpeedLive.postValue(String.format(Locale.CHINA, "%.1f", sourceSpeed));

        }
    }

    /**
     * Passes the container through AdWorkerParams into the bid 1219 request; the worker loads now
     * but is shown later.
     */
    private void preloadFlow(ViewGroup parent) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(parent);
        AdRequestConfig requestConfig = new AdRequestConfig.Builder()
                .withBid("1219")
                .withAdParams(adWorkerParams)
                .build();
        // The worker is obtained for whichever activity is on top at call time.
        mFlowAdWorker = PreLoadAdFacade.getInstance().obtainWorker(ActivityUtils.getTopActivity(), requestConfig);
        mFlowAdWorker.load();
    }

    /**
     * Loads all three workers in the order mFull, mInteraction, mFlowAdWorker. mFull's listener
     * reads mInteraction only when it fires, and by then preloadInteraction has run.
     */
    public void preLoadAdWorker(ViewGroup parent) {

        AdRequestConfig minRequestConfig = new AdRequestConfig.Builder().withBid("1217")
                .withAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        endTest();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        endTest();
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        endTest();
                    }

                    // Shared end step for the close path and both show-failure paths. It chains to
                    // the interaction ad, resets the view's button through speedStateLive and
                    // clears isSpeeding, so the interaction callbacks later skip stop().
                    private void endTest() {
                        showInteraction();

                        speedStateLive.postValue(false);
                        isSpeeding = false;
                    }
                }).build();
        mFull = PreLoadAdFacade.getInstance().obtainWorker(ActivityUtils.getTopActivity(), minRequestConfig);
        mFull.load();

        preloadInteraction();
        preloadFlow(parent);

    }

    /**
     * Close and both show-failure callbacks repeat the same three steps: notify the listener so
     * results appear, stop the tester only if a test is still marked running, then show the banner
     * ad. onAdFailed only defers to the superclass.
     */
    private void preloadInteraction() {
        AdRequestConfig minRequestConfig = new AdRequestConfig.Builder().withBid("1218")
                .withAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdClosed() {
                        if (null != listener) {
                            listener.onFinish();
                        }

                        //停止测速
                        if (mSpeedManager != null && isSpeeding) {
                            mSpeedManager.stop();
                        }

                        if (mFlowAdWorker != null) {
                            mFlowAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        if (null != listener) {
                            listener.onFinish();
                        }

                        //停止测速
                        if (mSpeedManager != null && isSpeeding) {
                            mSpeedManager.stop();
                        }
                        if (mFlowAdWorker != null) {
                            mFlowAdWorker.show(ActivityUtils.getTopActivity());
                        }

                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        if (null != listener) {
                            listener.onFinish();
                        }

                        //停止测速
                        if (mSpeedManager != null && isSpeeding) {
                            mSpeedManager.stop();
                        }

                        if (mFlowAdWorker != null) {
                            mFlowAdWorker.show(ActivityUtils.getTopActivity());
                        }

                    }
                }).build();
        mInteraction = PreLoadAdFacade.getInstance().obtainWorker(ActivityUtils.getTopActivity(), minRequestConfig);
        mInteraction.load();
    }

    private void showInteraction() {
        if (mInteraction != null) {
            mInteraction.show(ActivityUtils.getTopActivity());
        }
    }

    public void registerSpeedListener(SpeedFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the tester's onStart. When video is enabled it shows a custom-layout toast 80dp
     * above the bottom, then it schedules onVideoTimeout for 5000 ms later on the main thread.
     */
    private void startVideoWhileSpeed() {
        int bottomOffset = SizeUtils.dp2px(80);
        ToastUtils toast = ToastUtils.make().setGravity(Gravity.BOTTOM, 0, bottomOffset);
        if (AppContextProvider.isVideoEnabled()) {
            View toastView = LayoutInflater.from(AppContextProvider.getContext()).inflate(R.layout.toast_speed_test_video_tip, null);
            toast.show(toastView);
        }

        // Captured now so that a later startSpeed, which increments speedGeneration, turns this
        // task into a no-op. stopSpeed does not increment it, so onVideoTimeout's isSpeeding check
        // covers that case.
        final int generation = speedGeneration;
        ThreadUtils2.postToMainDelayed(() -> {
            //5秒之后加载下文
            if (generation == speedGeneration) {
                onVideoTimeout();
            }
        }, 5000);
    }

    /**
     * The generation is incremented before the old tester stops, so any pending timeout from the
     * previous run is discarded.
     */
    public void startSpeed() {
        isSpeeding = true;
        speedGeneration++;
        if (mSpeedManager != null) {
            mSpeedManager.stop();
        }
        mSpeedManager = new NetworkSpeedTester.Builder()
                .setUrlCallback(delay -> postDelay(delay))
                .setListener(new NetworkSpeedTester.SpeedListener() {
                    @Override
                    public void onStart() {
                        startVideoWhileSpeed();
                    }

                    @Override
                    public void onFinish(long downloadSpeed, long uploadSpeed) {
                        formatSpeed(downloadSpeed, uploadSpeed);

                        // When video is enabled, the listener is notified through the ad chain
                        // instead.
                        if (!AppContextProvider.isVideoEnabled()) {
                            if (null != listener) {
                                listener.onFinish();
                            }
                        }
                    }

                    @Override
                    public void onProgress(long curDown, long curUp) {
                        formatSpeed(curDown, curUp);
                    }
                })
                .setSampleCount(100)
                .setDurationMs(2000)
                .build();
        mSpeedManager.start();
    }

    /**
     * Posts nothing to speedStateLive; the view updates its own button when it calls this.
     */
    public void stopSpeed() {
        if (mSpeedManager != null) {
            mSpeedManager.stop();
        }
        isSpeeding = false;
    }

    /**
     * A null latency is taken as no network, so it shows a toast and posts "--". Otherwise the
     * string is parsed as a double, which throws NumberFormatException if it is not numeric, and
     * is formatted with 0 decimals by formatDoubleRoundUp.
     */
    private void postDelay(String delay) {
        if (delay == null) {
            Toast.makeText(AppContextProvider.getContext(), "当前无网络，请检查网络后再试试", Toast.LENGTH_SHORT).show();
            delayLive.postValue("--");
        } else {
            delay = NumberFormatUtils.formatDoubleRoundUp(Double.parseDouble(delay), 0);
            delayLive.postValue(delay);
        }
    }

    /**
     * 测速开始5秒后进行下一步
     */
    private void onVideoTimeout() {
        // The test was stopped during the 5-second wait, so nothing follows.
        if (!isSpeeding) {
            return;
        }
        // Without video, the run ends here: the button resets, the listener shows results and the
        // tester stops.
        if (!AppContextProvider.isVideoEnabled()) {//不满足拉起视频条件，直接走流程
            speedStateLive.postValue(false);
            if (null != listener) {
                listener.onFinish();
            }
            //停止测速
            if (mSpeedManager != null && isSpeeding) {
                mSpeedManager.stop();
            }
            return;
        }
        // mFull must have been set by preLoadAdWorker; its end callbacks continue the chain.
        mFull.show(ActivityUtils.getTopActivity());
    }

    /**
     * Each getter returns the same final instance for the ViewModel's whole life, so observers
     * stay attached across repeated tests.
     */
    public LiveDecoration<String> getDelayLive() {
        return delayLive;
    }

    public LiveDecoration<String> getDownloadLive() {
        return downloadLive;
    }

    public LiveDecoration<String> getUploadLive() {
        return uploadLive;
    }

    public LiveDecoration<Float> getSpeedMeterLive() {
        return speedMeterLive;
    }

    public LiveDecoration<String> getCurrentSpeedLive() {
        return currentSpeedLive;
    }

    public LiveDecoration<Boolean> getResetLive() {
        return resetLive;
    }

    public LiveDecoration<Boolean> getSpeedStateLive() {
        return speedStateLive;
    }
}
