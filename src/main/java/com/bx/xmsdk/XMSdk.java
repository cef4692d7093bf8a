/*
 * The SDK's static entry point. init stores the application Context and keys, starts the Tracker
 * with a TrackListener, calls Startup.launch, then sets up OpenSdk, in that order. The event
 * methods send exposure, click and batch reports through ApiClient using the stored Context and
 * appKey, and requestData fetches data for a caller-supplied callback. init and every sending
 * method catch exceptions and log them, so failures show only in logs or through callbacks.
 */
package com.bx.xmsdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.bx.xmsdk.bean.BatchBean;
import com.bx.xmsdk.bean.ResponsBean;
import com.cyvaza.opensdk.OpenSdk;
import com.cyvaza.opensdk.SdkConfig;

import java.util.ArrayList;

public class XMSdk {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void setDebug(boolean debug) {
        // Sets Logger.debug globally and does not depend on init.
        Logger.debug = debug;
    }

    public static void init(Application act, final String appKey, String secretKey) {
        try {
            // 上下文对象
            context = act;

            // 设置应用 appKey & secretKey
            AppConfig.setAppKey(appKey);
            AppConfig.setSecretKey(secretKey);

            // 先初始化追踪器
            Tracker.init(context);
            // Tracker is initialised with the context before its instance is fetched, and the
            // listener is attached and started before flush.
            Tracker tracker = Tracker.getInstance();
            tracker.addListener(new TrackListener())
                    .start();
            tracker.flush();

            Startup.launch();

            // initOpenSdk catches its own exceptions, so a failure there never reaches init's
            // handler.
            initOpenSdk();
        } catch (Exception e) {
            // A failure at any earlier step skips all the steps after it and is only logged.
            Logger.e(e.getMessage());
        }
    }

    /**
     * 初始化 opensdk
     */
    public static void initOpenSdk() {
        try {
            OpenSdk.init(context, new SdkConfig.Builder().setConfigClass(ConfigBean.class)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        if (context == null) {
            Logger.w("没有初始化");
        }
        return context;
    }

    /**
     * Sends event type 1 to PATH_EVENT with no callback, so the outcome is not reported to the
     * caller.
     */
    public static void exposure(String oaId, String integralType, String skStatus, String videoTime) {
        try {
            ApiClient.send(
                    ApiConfig.HTTP_POST,
                    ApiConfig.PATH_EVENT,
                    RequestFactory.buildEvent(
                            getContext(),
                            AppConfig.getAppKey(),
                            oaId, 1, integralType, skStatus, videoTime),
                    null);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Same request as exposure, with event type 2.
     */
    public static void click(String oaId, String integralType, String skStatus, String videoTime) {
        try {
            ApiClient.send(
                    ApiConfig.HTTP_POST,
                    ApiConfig.PATH_EVENT,
                    RequestFactory.buildEvent(
                            getContext(),
                            AppConfig.getAppKey(),
                            oaId, 2, integralType, skStatus, videoTime),
                    null);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Posts every BatchBean in a single request to PATH_BATCH; the callback only logs success or
     * failure.
     */
    public static void batchShow(final String oaId, final ArrayList<BatchBean> adEventDatas) {
        try {
            ApiClient.send(
                    ApiConfig.HTTP_POST,
                    ApiConfig.PATH_BATCH,
                    RequestFactory.buildBatch(
                            getContext(),
                            AppConfig.getAppKey(),
                            oaId,
                            adEventDatas),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(ResponsBean responsBean) {
                            super.onSuccess(responsBean);
                            Logger.i("初始化", responsBean);
                        }

                        @Override
                        public void onFailure(String message, String errorCode) {
                            super.onFailure(message, errorCode);
                            Logger.i("初始化", message + errorCode);
                        }
                    });
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Uses ApiClient.post rather than send and needs no Context. Only responsBean.data reaches the
     * caller on success; a failure forwards message and errorCode unchanged.
     */
    public static void requestData(String oaId, String consumerId, String timestamp, String flag, final ResultCallback callback) {
        try {
            ApiClient.post(
                    ApiConfig.HTTP_POST,
                    ApiConfig.PATH_DATA,
                    RequestFactory.buildData(
                            AppConfig.getAppKey(),
                            oaId,
                            consumerId,
                            timestamp,
                            flag),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(ResponsBean responsBean) {
                            super.onSuccess(responsBean);
                            callback.onSuccess(responsBean.data);
                        }

                        @Override
                        public void onFailure(String message, String errorCode) {
                            super.onFailure(message, errorCode);
                            callback.onFailure(message, errorCode);
                        }
                    });
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Caller-facing result of requestData; onSuccess receives the response's data string.
     */
    public interface ResultCallback {
        void onSuccess(String result);
        void onFailure(String message, String errorCode);
    }
}
