/*
 * Drives the H5 game screen and the launch that leads to it. Static methods run the launch chain:
 * launchGame guards with gameLaunching, and a worker-thread server check confirms login. The
 * platform then fetches player data and opens the game, and the game activity is started with the
 * results as extras. Instance methods back one game activity: onCreateGame restores the extras,
 * loads the saved login user and builds the web view, and page requests arriving through JsBridge
 * are answered through sendToJs. Configuration, login user and player data sit in static fields
 * with preferences as fallback, and withGameData runs work only while configuration is available
 * and gameReady is true.
 */
package com.cyvaza.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.GameHighScoreBean;
import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.PlayResultBean;
import com.cyvaza.opensdk.TouchEventPlatform;
import com.cyvaza.opensdk.ViewProviderPlatform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class H5GameController {

    /**
     * Filled from the launch extras by restoreGameState; gameId is passed to the platform's score,
     * upload, high-score, player-data and close calls.
     */
    public String gameId;
    public int gameMode;
    public String openGameId;
    public String url;


    /**
     * Assigned in setupGameView; the banner methods read it directly, so they must not run before
     * the view is built.
     */
    public ViewGroup bannerContainer;
    public WebView webView;

    public final H5GameActivity activity;

    /**
     * True once the bridge script has been prepended to a page script. It is volatile because the
     * web client reads it from request interception as well as the main thread.
     */
    public volatile boolean scriptInjected = false;
    /**
     * Only down, up and move events are forwarded to a touch-aware platform.
     */
    public List<Integer> touchActions = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE);


    /**
     * Non-null from startRound until a score result or a reload clears it; while set, refresh and
     * close ask for confirmation.
     */
    public String roundStartTime;

    public JsBridge jsBridge;
    /**
     * Player data kept in memory when the configuration selects memory storage; otherwise the data
     * lives in preferences under savedUserGameData.
     */
    public static volatile String userGameData;
    /**
     * Configuration cache; getGameSession fills it from preferences when it is empty.
     */
    public static H5GameConfig memoryGameData;
    /**
     * Time of the last exit prompt; confirmExit finishes the activity when a second request comes
     * within two seconds.
     */
    public long lastBackPressTime;
    /**
     * Set by onDestroyGame so interception stops injecting into a page that is still loading.
     */
    public volatile boolean destroyed = false;

    /**
     * Written by the login check; while false, getGameSession returns null, so every withGameData
     * call becomes a no-op.
     */
    public static boolean gameReady = true;
    /**
     * Blocks a second launchGame while one is running. Failure paths in the chain and
     * onDestroyGame reset it, so a successful launch keeps it set until the game screen is
     * destroyed.
     */
    public static volatile boolean gameLaunching;
    public static LoginUserInfo cachedUserInfo;

    /**
     * Owns the delayed tasks, including the repeating debug switch-off; onDestroyGame removes them
     * all.
     */
    public Handler handler = new Handler();
    /**
     * True only while a platform view is being created and added in setupGameView; resolveWindow
     * reads it.
     */
    public boolean isBannerAdding = false;


    static final String TAG = "cyvaZaService";


    public H5GameController(@NonNull H5GameActivity activity) {
        this.activity = activity;
    }


    /**
     * Login record saved as JSON under appUserInfo; the setters return this so the three fields
     * can be chained.
     */
    public static class LoginUserInfo implements Serializable {
        public String userId;
        public String nickName;
        public String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public LoginUserInfo setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }

        public LoginUserInfo setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public LoginUserInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }


    /**
     * Entry point of a launch. The flag is set before the blank-URL check so a second quick call
     * is refused, and a blank URL resets it at once. Otherwise LaunchTask runs on the UI thread
     * after the server accepts the login check.
     */
    public static void launchGame(Activity activity, int gameMode, String gameId, String url) {
        if (gameLaunching) {
            Toast.makeText(activity, "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        gameLaunching = true;
        if (StringHelper.isBlank(url)) {
            Toast.makeText(activity, "游戏参数缺失(1)", Toast.LENGTH_SHORT).show();
            gameLaunching = false;
            return;
        }
        verifyAppLogin(activity, new LaunchTask(activity, gameMode, gameId, url));
    }


    /**
     * Keeps the configuration both in memory and encoded in preferences, so getGameSession can
     * rebuild it whenever the static field is empty.
     */
    public static void saveGameConfig(Context context, H5GameConfig gameData) {
        ArgChecks.notNull(gameData, "H5GameConfig不能为null");
        memoryGameData = gameData;
        Prefs.save(context, "h5GameConfig", GameConfigCodec.encode(memoryGameData));
    }

    /**
     * Each user field is checked before the static cache is replaced and the user is saved as
     * JSON, from which withLoginUser can reload it.
     */
    public static void saveLoginUser(Context context, AppUserInfo userInfo) {
        ArgChecks.notNull(userInfo, "登录游戏平台的用户不能为null");
        ArgChecks.notEmpty(userInfo.getUserId(), "登录游戏平台的用户ID不能为空");
        ArgChecks.notEmpty(userInfo.getNickName(), "登录游戏平台的用户昵称不能为空");
        ArgChecks.notEmpty(userInfo.getHeadImgUrl(), "登录游戏平台的用户头像不能为空");


        cachedUserInfo = new LoginUserInfo()
                .setUserId(userInfo.getUserId())
                .setNickName(userInfo.getNickName())
                .setHeadImgUrl(userInfo.getHeadImgUrl());
        Prefs.save(context, "appUserInfo", JsonHelper.toJson(cachedUserInfo));
    }

    /**
     * Clears both stores of player data: the preference entry and the in-memory copy.
     */
    public static void removeSavedUserData(Context context) {
        Prefs.remove(context, "savedUserGameData");
        userGameData = null;
        Log.i(TAG, "removeSPUserGameData");
    }


    public H5GameController bindWebView(WebView webView) {
        this.webView = webView;
        return this;
    }


    public boolean needsScoreSubmit() {
        return true;
    }


    /**
     * Extras are restored first so url and gameId are set before setupGameView loads the page.
     * Without a saved login user the view is never built.
     */
    public void onCreateGame(H5GameActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                restoreGameState(extras);
            }
        }
        withLoginUser(activity, loginUser -> setupGameView(activity, loginUser));
    }


    /**
     * destroyed stops further injection first, and the handler purge ends the repeating debug
     * task. The web view's clients are detached before destroy is called.
     */
    public void onDestroyGame() {
        destroyed = true;
        gameLaunching = false;
        handler.removeCallbacksAndMessages(null);
        removeSavedUserData(activity);
        WebView webViewRef = webView;
        if (webViewRef != null) {
            webViewRef.stopLoading();
            webViewRef.setWebChromeClient(null);
            webViewRef.setWebViewClient(null);
            webViewRef.destroy();
        }
    }


    /**
     * Any denied permission shows code 2, whose dialog opens this app's settings page before
     * finishing.
     */
    public void onPermissionsResult(int[] grantResults) {
        if (allPermissionsGranted(grantResults)) {
            onCreateGame(activity);
        } else {
            showErrorAndExit(activity, 2, "请允许相关权限！");
        }
    }


    /**
     * The activity dispatches the event first and its result is returned unchanged; forwarding to
     * the platform cannot alter it, and exceptions from forwarding are only logged.
     */
    public boolean onDispatchTouchEvent(MotionEvent e) {
        boolean handled = activity.superDispatchTouchEvent(e);
        try {
            if (touchActions.contains(e.getAction())) {
                withGameData(activity, session -> {
                    GamePlatform platform = session.getPlatform();
                    if (platform instanceof TouchEventPlatform) {
                        ((TouchEventPlatform) platform).dispatchTouchEvent(e);
                    }
                });
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage(), exception);
        }
        return handled;
    }


    /**
     * The start time is kept as milliseconds in text form; its presence marks an unsubmitted
     * round.
     */
    public void startRound(String id) {
        roundStartTime = String.valueOf(System.currentTimeMillis());
        handleRoundStart(true, "开局成功", id, roundStartTime);
    }


    /**
     * On success only the id is sent back to the page; the data argument is not forwarded.
     */
    public void handleRoundStart(boolean success, String msg, String id, String data) {
        if (!success) {
            Toast.makeText(activity, "开局失败，本轮游戏成绩将无法提交：" + msg, Toast.LENGTH_LONG).show();
        } else {
            sendToJs(id);
        }
    }


    /**
     * The holder starts empty and receives the configuration just before the submit, so a retry
     * from the error dialog reuses the same configuration, request and callback. If no
     * configuration is available nothing is submitted.
     */
    public void submitScore(final String id, final long score, final boolean openNew) {
        SessionHolder<H5GameConfig> sessionHolder = new SessionHolder<>(null);
        GamePlatform.ScoreRequest request = new GamePlatform.ScoreRequest()
                .setScore(score)
                .setOpenGameId(openGameId)
                .setOpenNew(openNew);
        GamePlatform.ScoreCallback selfCallback = new ScoreSubmitCallback(this, openNew, score, id, sessionHolder, request);
        withGameData(activity, (session) -> {
            sessionHolder.set(session);
            session.getPlatform().submitScore(gameId, request, selfCallback);
        });
    }


    public void playGame(final String id, final int gameCoin) {
        SdkLog.info(TAG, "游戏播放：{}, {}", id, gameCoin);


        withGameData(activity, (session) -> {
            GamePlayTask base = new GamePlayTask(H5GameController.this.activity, H5GameController.this, session, gameCoin, id);
            base.start();
        });
    }


    /**
     * The container is made visible and laid out before the platform fills it; BannerCallback
     * hides it again on failure.
     */
    public void showBanner(final String id, final BannerPosition width) {
        bannerContainer.setVisibility(View.VISIBLE);
        layoutBanner(width);
        withGameData(activity, new BannerRequest(this, id));
    }

    /**
     * x and y arrive as text and are matched exactly, so "0.50" matches no case. An unmatched pair
     * keeps match-parent size with no gravity or margins.
     */
    public final void layoutBanner(BannerPosition width) {
        String bannerWidth = width.getX();
        String y = width.getY();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Landscape example: for a screen width of 1100, the height is toPx(200), the half margin
        // is toPx(275) and the full margin is toPx(550).
        if (ScreenHelper.isLandscape()) {

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenHelper.toPx(ScreenHelper.getScreenWidth() / 5.50f);

            int halfMarginPx = ScreenHelper.toPx(ScreenHelper.getScreenWidth() / 4.0f);
            int fullMarginPx = ScreenHelper.toPx(ScreenHelper.getScreenWidth() / 2.0f);

            // "x|y" anchors the banner to a corner or the horizontal center
            switch (bannerWidth + "|" + y) {

                // Left bottom: an end margin of half the width keeps the banner in the left half.
                case "0|0":
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginEnd(fullMarginPx);
                    } else {
                        params.rightMargin = fullMarginPx;
                    }
                    break;


                // Right bottom: a start margin of half the width keeps the banner in the right
                // half.
                case "1|0":
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(fullMarginPx);
                    } else {
                        params.leftMargin = fullMarginPx;
                    }
                    break;


                // Left top, with the same end margin as the left-bottom case.
                case "0|1":
                    params.gravity = Gravity.START | Gravity.TOP;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginEnd(fullMarginPx);
                    } else {
                        params.rightMargin = fullMarginPx;
                    }
                    break;


                // Centered bottom: quarter-width margins on both sides leave the middle half.
                case "0.5|0":
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(halfMarginPx);
                        params.setMarginEnd(halfMarginPx);
                    } else {
                        params.leftMargin = halfMarginPx;
                        params.rightMargin = halfMarginPx;
                    }
                    break;


                case "0.5|1":
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(halfMarginPx);
                        params.setMarginEnd(halfMarginPx);
                    } else {
                        params.leftMargin = halfMarginPx;
                        params.rightMargin = halfMarginPx;
                    }
                    break;
            }
        } else {
            // In portrait only y matters: 0 is bottom, 0.5 is center and 1 is top, and any other
            // value leaves gravity unset.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenHelper.toPx(ScreenHelper.getScreenWidth() / 5.50f);

            if ("0".equals(y)) {
                params.gravity = Gravity.BOTTOM;
            } else if ("0.5".equals(y)) {
                params.gravity = Gravity.CENTER;
            } else if ("1".equals(y)) {
                params.gravity = Gravity.TOP;
            }
        }

        bannerContainer.setLayoutParams(params);
    }


    /**
     * Runs only when configuration is available, so without it the banner stays visible.
     */
    public void hideBanner() {
        withGameData(activity, (session) -> {
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.removeAllViews();
        });
    }


    public void notifyGameData(final String id, final String data) {
        sendToJs(id, data);
    }


    public void fetchUserGameData(final String id) {
        withGameData(activity, new UserGameDataRequest(this, id));
    }


    public void clearMemoryGameData() {
        memoryGameData = null;
    }


    /**
     * While a round is unsubmitted the user must confirm. reloadWebView also clears the bridge
     * flag so the reloaded page is injected again.
     */
    public void refreshGame() {
        if (DeviceHelper.isInvalid(activity)) {
            return;
        }
        if (hasUnsubmittedScore()) {
            (new AlertDialog.Builder(activity)).setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，确定刷新？")
                    .setPositiveButton("确定", (d, w) -> {
                        reloadWebView();
                        SensorsDataAutoTrackHelper.trackDialog(d, w);
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        } else {
            reloadWebView();
        }

    }


    public void requestHighScore(final String id) {
        withGameData(activity, new HighScoreRequest(this, id));
    }


    /**
     * isShowAd true, from the close button, finishes at once when no score is pending. False
     * requires a second request within two seconds.
     */
    public void handleClose(boolean isShowAd) {
        if (DeviceHelper.isInvalid(activity)) {
            return;
        }
        if (!needsScoreSubmit()) {
            if (isShowAd) {
                activity.finish();
            } else {
                confirmExit("         再按一次退出，\n记得提交成绩后再退出哦！");
            }
            return;
        }
        if (hasUnsubmittedScore()) {
            (new AlertDialog.Builder(activity)).setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                    .setPositiveButton("确定", (d, w) -> {
                        activity.finish();
                        SensorsDataAutoTrackHelper.trackDialog(d, w);
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        } else if (isShowAd) {
            activity.finish();
        } else {
            confirmExit("再按一次退出");
        }
    }


    public void requestPlayRecord(final String id, final int typeTag) {
        withGameData(activity, new PlayRecordRequest(this, typeTag, id));
    }


    /**
     * The upload's result is ignored, and the data is stored locally straight away whatever the
     * upload outcome.
     */
    public void uploadGameRecord(final String data) {
        withGameData(activity, (session) -> session.getPlatform().uploadGameData(gameId, data, new GamePlatform.UploadCallback() {
            @Override
            public void onResult(boolean ret, String msg) {
            }
        }));

        saveUserGameData(activity, data);
    }


    /**
     * The activity finishes only when the platform calls onClose.
     */
    public void closeGame() {
        withGameData(activity, (session) -> session.getPlatform()
                .closeGame(gameId, new GamePlatform.CloseCallback() {
                    @Override
                    public void onClose() {
                        H5GameController.this.activity.finish();
                    }
                }));
    }

    /**
     * Builds the layout and wires the web view and both buttons. A platform that provides its own
     * view then gets it added to the root layout.
     */
    public final void setupGameView(H5GameActivity activity, LoginUserInfo userInfo) {
        activity.setContentView(R.layout.activity_h5_game);


        bannerContainer = activity.findViewById(R.id.banner_container);
        WebView wvGameMain = activity.findViewById(R.id.wvGameMain);
        wvGameMain.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        bindWebView(wvGameMain);


        // Mode 2 requests 6, the platform's sensor-landscape orientation value.
        if (gameMode == 2) {
            this.activity.setRequestedOrientation(6);
        }


        // Configured before loadUrl so the bridge interface and web client are in place for the
        // first request.
        configureWebView(wvGameMain, userInfo);
        wvGameMain.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(wvGameMain, url);


        activity.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleClose(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activity.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refreshGame();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        ViewGroup rootView = activity.findViewById(R.id.rootView);
        withGameData(this.activity, gameData -> {
            if (DeviceHelper.isInvalid(this.activity)) {
                return;
            }
            GamePlatform platform = gameData.getPlatform();
            if (platform instanceof ViewProviderPlatform) {
                // The flag covers only createView and addView, and finally clears it even if they
                // throw.
                isBannerAdding = true;
                try {
                    View bannerView = ((ViewProviderPlatform) platform).createView(rootView.getContext());
                    if (bannerView != null) {
                        rootView.addView(bannerView);
                    }
                } finally {
                    isBannerAdding = false;
                }
            }
        });
    }


    // While a platform view is being added to the layout, no window is handed out
    public Window resolveWindow(Window window) {
        return isBannerAdding ? null : window;
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView(WebView wvGameMain, LoginUserInfo userInfo) {
        WebSettings settings = wvGameMain.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (!DeviceHelper.isDebug(activity) || !"H5GameService".equals(H5GameController.class.getSimpleName())) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Switches remote debugging off again every second
                Runnable t = new Runnable() {
                    // The field holds the task itself so each run can repost itself every second
                    // until onDestroyGame empties the handler.
                    private Runnable runnable = this;

                    @Override
                    public void run() {
                        WebView.setWebContentsDebuggingEnabled(false);
                        android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                        handler.postDelayed(runnable, 1000L);
                    }
                };
                handler.postDelayed(t, 1000L);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        this.jsBridge = new JsBridge(activity, this);
        // Pages call into native code under the name gameBridge_core.
        wvGameMain.addJavascriptInterface(this.jsBridge, "gameBridge_core");
        wvGameMain.setWebViewClient(new GameWebViewClient(this, userInfo));
        wvGameMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is logged at error level whatever its own level; returning
                // true marks it handled.
                SdkLog.error("cyvaZaConsole", "{}:{} sourceId:{}", consoleMessage.message(),
                        consoleMessage.lineNumber(), consoleMessage.sourceId());
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the text in a native dialog instead of the default alert.
                showMessage(message);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Below API 23 the request-based error callback is unavailable, so an
                // error-looking title replaces the page with a blank one.
                if (Build.VERSION.SDK_INT < 23 &&
                        title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    webView.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
                }
            }
        });
    }


    /**
     * Memory storage with blank in-memory data means the in-memory player data is gone, so the
     * screen can only close. Otherwise the launch extras are copied in, and a blank url also
     * closes the screen. Without configuration nothing is restored.
     */
    public void restoreGameState(Bundle extras) {
        withGameData(activity, (session) -> {
            if (session.isUseMemoryGameData() && StringHelper.isBlank(getUserGameData())) {
                (new AlertDialog.Builder(activity)).setTitle("错误")
                        .setMessage("由于app被后台清理，需要重新加载游戏")
                        .setPositiveButton("确定", (d, w) -> {
                            activity.finish();
                            SensorsDataAutoTrackHelper.trackDialog(d, w);
                        })
                        .setCancelable(false)
                        .show();
            } else {
                gameId = extras.getString("gameId");
                gameMode = extras.getInt("gameMode");
                openGameId = extras.getString("openGameId");
                url = extras.getString("url");
                if (StringHelper.isBlank(url)) {
                    (new AlertDialog.Builder(activity)).setTitle("提示")
                            .setMessage("出现错误，请重新打开游戏")
                            .setPositiveButton("确定", (d, w) -> {
                                activity.finish();
                                SensorsDataAutoTrackHelper.trackDialog(d, w);
                            })
                            .setCancelable(false)
                            .show();
                }
            }

        });
    }


    public void showMessage(String message) {
        showAlertWithCallback(message, null);
    }

    public void showAlertWithCallback(String message, Runnable callback) {
        showJsAlert(message, null, callback);
    }

    public void showJsAlert(String message, JsResult result, Runnable callback) {
        showDialog(activity, message, result, callback);
    }


    /**
     * Wraps the escaped player data in a call to window.initLocalStorageServerData.
     * requireGameData throws when data is missing, and getInjectScript catches that.
     */
    public final String buildLocalStorageScript() throws IllegalArgumentException {
        String data = requireGameData();
        SdkLog.info(TAG, "游戏，初始化H5游戏用户数据：" + data);
        return "window.initLocalStorageServerData(\"" + JsEscaper.escape(data) + "\");";
    }


    /**
     * Tries webView_Bridge.js, then webView_Bridge-mix.js if the first asset is missing. Returns
     * null on any read failure.
     */
    public final String loadBridgeScript(Context context) {
        InputStream stream = null;
        try {
            try {
                stream = context.getAssets().open("webView_Bridge" + ".js");
            } catch (FileNotFoundException e) {
                stream = context.getAssets().open("webView_Bridge" + "-mix.js");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Comment lines are stripped unless running in debug mode
                if (DeviceHelper.isDebug(context) || !line.matches("^\\s*//.*")) {
                    builder.append(line);
                    builder.append("\n");
                }
            }
            reader.close();
            stream.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Joins the bridge script, the local-storage call and two user id assignments, each followed
     * by ';' and a newline. On failure it posts a blocking warning dialog to the UI thread and
     * returns an empty string.
     */
    @NonNull
    public final String getInjectScript(String userId) {
        try {
            String bridgeScript = loadBridgeScript(activity);
            String localStorageScript = buildLocalStorageScript();
            // The device id goes into one page variable here, and the platform user id into
            // another on the next line.
            String userIdScript = "window.cyvazaAndroidUserId='" + DeviceHelper.getDeviceId(activity) + "'";
            String appGameUserIdScript = "window.cyvazaAndroidAppGameUserId='" + userId + "'";

            return bridgeScript + ";\n" + localStorageScript + ";\n" + userIdScript + ";\n" + appGameUserIdScript + ";\n";

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceHelper.isInvalid(activity)) {
                    return;
                }
                (new AlertDialog.Builder(activity)).setTitle("警告")
                        .setMessage("获取游戏数据错误，请重新打开!")
                        .setPositiveButton("确定", (dialog1, which) -> {
                            activity.finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                        })
                        .setCancelable(false)
                        .show();
            }
        });


        return "";
    }


    /**
     * An empty array counts as all granted.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reads player data from memory or preferences as the configuration selects. A missing
     * configuration and blank data throw with different messages.
     */
    @NonNull
    public final String requireGameData() throws IllegalArgumentException {
        H5GameConfig gameData = getGameSession(activity);
        String dataStr = null;
        if (gameData == null) {

            throw new IllegalArgumentException("获取游戏数据失败2，Version:1.0.0.46");
        } else if (gameData.isUseMemoryGameData()) {
            dataStr = userGameData;
        } else {
            dataStr = Prefs.getString(activity, "savedUserGameData", null);
        }
        if (StringHelper.isBlank(dataStr)) {


            throw new IllegalArgumentException("获取游戏数据失败，Version:1.0.0.46");
        } else {
            return dataStr;
        }
    }


    public void sendVideoResult(final String id, final int type, final String msg) {
        sendToJs(id, type, msg);
        SdkLog.info(TAG, "游戏播放：{}, {}, {}", id, type, msg);
    }


    public void sendBannerResult(final String id, final int type, final String msg) {
        sendToJs(id, type, msg);
    }


    public void sendPlayResult(final String id, @NonNull final PlayResultBean bean) {
        sendToJs(id, bean.getCode(), bean.getMsg());
    }


    public void sendUserResult(final String id, final GamePlatform.ScoreResult bean) {
        sendToJs(id, bean);
    }


    public void sendHighScore(final String id, final long highScore, final long openingDuration) {
        sendToJs(id, new GameHighScoreBean(highScore, openingDuration));
    }


    /**
     * Serializes the params to JSON, escapes single quotes and then applies JsEscaper. The result
     * calls bmh.dispatchMessageFromNative(eventId, json) through a javascript: URL posted to the
     * view's thread. eventId is inserted as given, so it must not contain a single quote. If
     * webView is null, the exception is only logged.
     */
    public final void sendToJs(final String eventId, final Object... params) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String prams = String.format("'%s', '%s'", eventId,
                            JsEscaper.escape(JsonHelper.toJson(params).replace("'", "\\'")));
                    if (DeviceHelper.isDebug(activity)) {
                        SdkLog.info(TAG, "游戏，传输给H5游戏参数：" + prams);
                    }
                    String injectScript = "javascript:bmh.dispatchMessageFromNative(" + prams + ")";
                    webView.loadUrl(injectScript);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, injectScript);
                }
            });
        } catch (Exception ex) {
            SdkLog.error(TAG, ex.getMessage());
        }
    }


    public final boolean isBridgeReady() {
        return scriptInjected;
    }


    /**
     * Clearing the flag also hides and empties the banner, so the reloaded page starts without
     * one.
     */
    public void setBridgeReady(boolean ready) {
        scriptInjected = ready;
        if (!ready) {
            hideBanner();
        }
    }


    public static void startGameWithData(Activity activity, int mode, String gameId, String gameUrl) {
        fetchPlayerGameData(activity, mode, gameId, gameUrl);
    }


    /**
     * Without configuration the launch ends here and the launching flag is reset.
     */
    public static void fetchPlayerGameData(Activity activity, int mode, String gameId, String gameUrl) {
        H5GameConfig config = getGameSession(activity);
        if (config == null) {
            gameLaunching = false;
            return;
        }
        GamePlatform platform = config.getPlatform();
        platform.getUserGameData(gameId, new GameLoadCallback(activity, mode, gameId, gameUrl, platform));
    }


    public static void openGame(Activity activity, int mode, String gameId, String openGameId, String userGameData, String gameUrl) {
        startH5GameActivity(activity, mode, gameId, openGameId, userGameData, gameUrl);
    }


    /**
     * Player data is stored before the activity starts, so the new screen can read it through
     * requireGameData during injection.
     */
    public static void startH5GameActivity(Activity activity, int mode, String gameId, String openGameId, String userGameData, String gameUrl) {
        Intent intent = new Intent(activity, H5GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("gameMode", mode);
        bundle.putString("gameId", gameId);
        bundle.putString("openGameId", openGameId);
        bundle.putString("userGameData", userGameData);
        Log.i(TAG, "获取到的数据为：" + userGameData);
        saveUserGameData(activity, userGameData);
        bundle.putString("url", gameUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * null becomes "{}", so only a non-null blank string reaches the error dialog, which finishes
     * only a game activity. Other data goes to memory or preferences as the configuration selects,
     * and nothing is stored without configuration.
     */
    public static void saveUserGameData(Activity activity, String gameData) {
        if (gameData == null) {
            gameData = "{}";
        }
        if (StringHelper.isBlank(gameData)) {
            Exception ex = new Exception("saveSPUserGameData empty " + Thread.currentThread().getName());
            Log.i(TAG, ex.getMessage(), ex);

            (new AlertDialog.Builder(activity)).setTitle("错误")
                    .setMessage("无效的游戏数据")
                    .setPositiveButton("确定", (d, w) -> {
                        if (activity instanceof H5GameActivity) {
                            activity.finish();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(d, w);
                    })
                    .setCancelable(false)
                    .show();
        } else {

            String finalGameData = gameData;
            withGameData(activity, (gameDatax) -> {
                if (gameDatax.isUseMemoryGameData()) {
                    userGameData = finalGameData;
                } else {
                    Prefs.put(activity, "savedUserGameData", finalGameData, true);
                }
            });
        }

    }


    /**
     * Example: a request at 10000 ms records the time and toasts. A second at 11500 ms is within
     * 2000 ms and finishes; one at 12500 ms would toast again.
     */
    public final void confirmExit(String msg) {
        if (System.currentTimeMillis() - this.lastBackPressTime < 2000L) {
            activity.finish();
        } else {
            this.lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the device id, brand, model and package name to the login check on a new thread and
     * handles the answer on the UI thread. Success sets gameReady and runs the runnable. A missing
     * result or a refusal shows a toast, clears gameLaunching and sets gameReady to false. That
     * blocks every getGameSession until a later check succeeds.
     */
    public static void verifyAppLogin(Activity activity, Runnable runnable) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                HttpHelper.request(new String(JsonHelper.parse("[104,116,116,112,115,58,47,47,109,111,98,105,108,101,46,51,51,49,54,103,97,109,101,46,99,111,109]", byte[].class)) + new String(JsonHelper.parse("[47,51,50,49,103,97,109,101,45,115,100,107]", byte[].class)) + new String(JsonHelper.parse("[47,110,102,103,97,109,101,45,97,110,100,114,111,105,100,45,115,100,107,47,97,112,107,76,111,103,105,110]", byte[].class)), ParamMap.of("deviceId", DeviceHelper.getDeviceId(activity), "brand", Build.BRAND, "model", Build.MODEL, "appPkg", activity.getPackageName()), new HttpResultCallback<ApiResult<Void>, Void>() {
                    @Override
                    public ApiResult<Void> onResult(@NonNull NetResponse err, ApiResult<Void> result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DeviceHelper.isInvalid(activity)) {
                                    return;
                                }
                                if (result == null) {
                                    String msg = err.getText();
                                    Log.e(TAG, StringHelper.isBlank(msg) ? ("请求失败：" + err.getHttpStatus()) : msg);
                                    Toast.makeText(activity, new String(JsonHelper.parse("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81]", byte[].class)), Toast.LENGTH_SHORT).show();
                                    resetLoginState();
                                    return;
                                }
                                if (result.isSuccess()) {
                                    markLoggedIn();
                                    runnable.run();
                                    return;
                                }
                                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                                resetLoginState();
                            }

                            private void resetLoginState() {
                                gameLaunching = false;
                                setGameReady(false);
                            }

                            private void markLoggedIn() {
                                setGameReady(true);
                            }
                        });
                        return null;
                    }
                });
            }
        };
        thread.start();
    }


    private static boolean setGameReady(boolean readyFlag) {
        gameReady = readyFlag;
        return gameReady;
    }


    /**
     * Runs the callback synchronously on the caller's thread, and only with configuration
     * available. Otherwise it does nothing, and getGameSession has already shown the reason.
     */
    public static void withGameData(Activity activity, @NonNull Consumer<H5GameConfig> callback) {
        H5GameConfig gameData = getGameSession(activity);
        if (gameData != null) {
            callback.accept(gameData);
        }

    }


    /**
     * Uses the cached user, else parses the saved JSON. A missing or unreadable record shows an
     * error, as a closing dialog on the game screen or a toast elsewhere, and the callback is
     * skipped.
     */
    public static void withLoginUser(Activity activity, Consumer<LoginUserInfo> callback) {
        if (cachedUserInfo == null) {
            LoginUserInfo user;
            try {
                user = JsonHelper.parse(Prefs.get(activity, "appUserInfo"), H5GameController.LoginUserInfo.class);
            } catch (Exception ignored) {
                user = null;
            }

            if (user == null) {
                if (activity instanceof H5GameActivity) {
                    showErrorAndExit(activity, 1, "请使用H5GameSdk.login方法登录当前用户！");
                } else {
                    Toast.makeText(activity, "请使用H5GameSdk.login方法登录当前用户！", Toast.LENGTH_LONG).show();
                }
                return;
            }
            cachedUserInfo = user;

        }
        callback.accept(cachedUserInfo);
    }


    /**
     * Code 0 finishes at once. Other codes show the message with its code; for example, code 1 and
     * "x" give "x(code:1)". OK then finishes, after first opening the app's settings page when the
     * code is 2.
     */
    public static void showErrorAndExit(final Activity activity, final int code, String msg) {
        if (code == 0) {
            activity.finish();
        } else {
            showAlert(activity, StringHelper.format("{}(code:{})", msg, code), new Runnable() {
                @Override
                public void run() {
                    if (code == 2) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1001);
                    }
                    activity.finish();
                }
            });
        }

    }


    public static void showAlert(Activity activity, String message, Runnable callback) {
        showDialog(activity, message, null, callback);
    }


    /**
     * Posts to the UI thread so any thread may call it. OK confirms the JsResult if one was given,
     * then runs the callback.
     */
    public static void showDialog(Activity activity, String message, JsResult result, Runnable callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DeviceHelper.isInvalid(activity)) {
                    return;
                }
                (new AlertDialog.Builder(activity)).setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("OK", (d, w) -> {
                            if (result != null) {
                                result.confirm();
                            }
                            if (callback != null) {
                                callback.run();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(d, w);
                        })
                        .setCancelable(false)
                        .show();
            }
        });

    }


    /**
     * Locked on the configuration class so concurrent first reads decode preferences once. Returns
     * null when the login check failed or nothing was saved by saveGameConfig; on the game screen
     * the second case also closes it through a dialog.
     */
    @Nullable
    public static H5GameConfig getGameSession(Activity activity) {
        synchronized (H5GameConfig.class) {
            if (!gameReady) {
                Toast.makeText(activity, new String(JsonHelper.parse("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81,49]", byte[].class)), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (memoryGameData == null) {
                String configJson = Prefs.get(activity, "h5GameConfig");
                if (configJson == null) {
                    if (activity instanceof H5GameActivity) {
                        showErrorAndExit(activity, 1, "请使用H5GameSdk.init方法初始化！");
                    } else {
                        Toast.makeText(activity, "请使用H5GameSdk.init方法初始化！", Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                // Decoded once and cached; later calls return this object until
                // clearMemoryGameData or saveGameConfig replaces it.
                memoryGameData = GameConfigCodec.decode(configJson);
                Log.i(TAG, "UseMemoryGameData： " + memoryGameData.isUseMemoryGameData());
            }
            return memoryGameData;
        }
    }


    /**
     * The bridge flag is cleared before reloading so interception injects the script into the
     * fresh page. The round is cleared so no unsubmitted score is reported.
     */
    public final void reloadWebView() {
        setBridgeReady(false);
        clearRoundStartTime();
        webView.reload();
    }


    public void clearRoundStartTime() {
        roundStartTime = null;
    }


    public boolean hasUnsubmittedScore() {
        return roundStartTime != null;
    }


    public static String getUserGameData() {
        return userGameData;
    }

}
