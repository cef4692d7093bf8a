/*
 * Hosts an H5 page inside a pull-to-refresh WebView and switches between a loading page, an error
 * view and the page itself. Inflation finds the child views, wires the WebView clients, creates a
 * main-looper handler and the timeout task, and registers for bus events. loadPage resets the
 * per-load flags, shows the loading page, arms a 30-second timeout, builds parameters from the ad
 * path, device info, request header and extra JSON, and loads the URL either through
 * WebViewHelper.loadWithJson or as plain loadUrl with headers. When progress first reaches 100 the
 * load ends: the timeout is cancelled and loadError picks content or error view. setWebInterface
 * must run before a load can reach the WebView, and destroy releases the views, handler and bus
 * registration.
 */
package com.obraren.business.web.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.CommonConfirmDialog;
import com.obraren.sceneadsdk.adcore.ad.view.CommonErrorView;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPageLoading;
import com.obraren.sceneadsdk.adcore.ad.view.CommonPullToRefreshWebView;
import com.obraren.sceneadsdk.adcore.ad.view.ObservableWebView;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardExitTipDialog;
import com.obraren.sceneadsdk.adcore.base.views.DayRewardFloatView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.web.CustomWebChromeClient;
import com.obraren.sceneadsdk.adcore.web.SceneSdkBaseWebInterface;
import com.obraren.sceneadsdk.adcore.web.WebContainer;
import com.obraren.sceneadsdk.adcore.web.WebViewHelper;
import com.obraren.sceneadsdk.adcore.web.WebViewListener;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.base.common.EventRegistry;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.WebPageHost;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatsTracker;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ListItem;
import unnamed.RefreshListener;
import unnamed.NotifyMessage;
import unnamed.TypedMessage;
import unnamed.AdListRequest;
import unnamed.DeviceParams;
import unnamed.StringPair;

/**
 * 描述： h5加载组件
 */
public class SceneSdkWebView extends RelativeLayout implements WebPageHost, WebContainer, CustomWebChromeClient.FileChooserCallback {
    /** 用于输出日志的Tag*/
    protected final String tag = getClass().getSimpleName();

    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    protected ObservableWebView webView;
    private ViewGroup nativeAdGroup;
    protected CommonPullToRefreshWebView refreshLayout;
    protected SceneSdkBaseWebInterface webInterface;
    private DayRewardFloatView rewardFloatView;
    private ViewGroup bannerContainer;

    /**
     * Read once when the view is constructed and passed to WebViewHelper.setupWebView in
     * initWebView.
     */
    protected boolean debugMode = SceneAdSdk.isDebug();
    /**
     * Created in init on the main looper; posts and cancels timeoutRunnable, and is nulled by
     * destroy, which is why each use checks it for null.
     */
    protected Handler handler;
    /** 超时时间*/
    protected final long timeoutMillis = 30 * 1000;
    /**
     * Set by loadUrlWithParams and loadUrl and reused by every later loadPage, including reload,
     * the login-change reload and the error-view retry.
     */
    protected String url;
    /**
     * JSON object text whose keys are merged into the load parameters; only loadUrlWithParams sets
     * it, so loadUrl keeps whatever value it held before.
     */
    private String extraParams;
    protected Runnable timeoutRunnable;
    /**
     * Set by the timeout, by main-frame errors, or by a progress update while offline; read when
     * progress reaches 100 to choose error or content, and cleared at each page start.
     */
    protected boolean loadError = false;
    /** 不处理下个页面完成回调*/
    protected boolean skipNextFinish = false;
    /**
     * True only after a load has reached 100 percent progress without error; cleared whenever a
     * new load or navigation starts.
     */
    protected boolean pageLoaded = false;
    protected boolean reloadWhenLogin;
    protected boolean needCommonParams = true;
    /**
     * Selects loadPage's path: true (from loadUrlWithParams) hands the JSON to
     * WebViewHelper.loadWithJson, false (from loadUrl) sends its pieces as HTTP request headers.
     */
    private boolean useJsBridge = true;
    /**
     * Start time for the duration values in both stats events; reset by loadPage and by in-page
     * navigation.
     */
    private long loadStartTime;
    /**
     * Makes the completion branch in onProgressChanged run once per load, even though progress can
     * report 100 more than once.
     */
    private boolean pageFinished = false;
    /** 返回键是否拦截*/
    private boolean backPressEnabled;
    /** 是否支持页面resume恢复监听*/
    protected boolean resumeOnPauseEnabled = true;
    /**
     * Keeps the progress-based completion stats event to one per load.
     */
    private boolean statsReported = false;
    /**
     * Keeps reportPageLoad to one event per load, whichever of page-finished or error arrives
     * first.
     */
    private boolean loadReported = false;
    private SceneAdPath adPath = null;
    /**
     * Gate for onWebMessageEvent; onWebNotifyEvent sets it by comparing the message data with this
     * view's unique flag.
     */
    private boolean acceptMessages = true;
    /**
     * Delegate for chooser requests from CustomWebChromeClient; while null the requests are
     * dropped and their ValueCallback is never invoked.
     */
    private CustomWebChromeClient.FileChooserCallback fileChooserCallback;

    /**
     * Forwards the chrome client's single-file chooser request to the delegate, if any.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(filePathCallback, acceptType);
        }
    }

    /**
     * Forwards the multi-file chooser request the same way.
     */
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child views from XML exist only after inflation, so lookup and wiring happen here; the
        // bus registration made here stays active until destroy unregisters it.
        super.onFinishInflate();
        EventRegistry.register(this);
        initViews();
        init();
    }

    /**
     * The main looper is used so the timeout task can touch views directly.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    private void init() {
        initHandler();
        initTimeoutRunnable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(TypedMessage message) {
        // Ignored before the WebView exists and after destroy has nulled it; what == 1 reloads
        // only when enableReloadWhenLogin(true) was called.
        if (message != null && webView != null) {
            // 用户id变化
            if (message.getWhat() == 1) {
                if (reloadWhenLogin) {
                    loadPage();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(NotifyMessage message) {
        if (message != null) {
            if (webView != null) {
                String actionJs = "";
                // For what == 0 with both an interface and data, messages are accepted only if the
                // data equals this view's unique flag; with no interface or null data, acceptance
                // is switched back on.
                if (message.getWhat() == 0) {
                    if (webInterface != null && message.getData() != null) {
                        actionJs = webInterface.getUniqueFlag();
                        acceptMessages = actionJs.equals(message.getData());
                    } else {
                        acceptMessages = true;
                    }
                    LogUtils.logi(tag, StringCipher.encrypt("") + actionJs
                            + StringCipher.encrypt("") + acceptMessages);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdListRequest msg) {
        // While acceptMessages is false the message is dropped; otherwise, for what == 0, a JS
        // message is built from the pair's first and second values and run in the page.
        if (acceptMessages && msg != null && webView != null) {
            if (msg.getWhat() == 0) {
                StringPair stringPair = msg.getData();
                LogUtils.logi(tag, StringCipher.encrypt("")
                        + stringPair.getSecond());
                WebViewHelper.callJs(webView, WebViewHelper.buildMessage(
                        StringCipher.encrypt(""), stringPair.getFirst(), stringPair.getSecond()));
            }
        }
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up once and cached for later calls.
        if (nativeAdGroup == null) {
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
        // A ViewStub can be inflated only once and leaves the tree afterwards, so the inflated
        // float view is cached and only rebound on later calls.
        if (rewardFloatView == null) {
            ViewStub dayRewardView = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) dayRewardView.inflate();
        }
        rewardFloatView.setDraggable(false);
        rewardFloatView.bind(excitationBean);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {
        // A null bean shows nothing; the dialog is built on getActivity, which is null when the
        // view's context is not an Activity.
        if (excitationBean != null) {
            DayRewardExitTipDialog exitTipDialog = new DayRewardExitTipDialog(getActivity());
            exitTipDialog.show(excitationBean);
        }
    }

    @Override
    public void updateTipStatus(int status) {
        // 不需要特殊处理
    }

    @Override
    public Activity getActivity() {
        // Any context that is not itself an Activity, wrappers included, gives null, so every
        // caller here checks or passes the result on.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void setActionButtons(String buttons) {
        // 不需要action设置
    }

    @Override
    public void onRefreshComplete() {
        // Also called at the start of each loadPage and at each completion, so the complete
        // listener fires on ordinary loads, not only after a pull refresh.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }

        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    @Override
    public void showLoadingDialog() {
        // 不需要该功能
    }

    @Override
    public void hideLoadingDialog() {
        // 不需要该功能
    }

    @Override
    public boolean onBackPress() {
        // When enabled, back presses go to the page through a JS call and are reported as
        // consumed; otherwise false is returned and the page is not told.
        if (backPressEnabled) {
            WebViewHelper.callJs(webView, StringCipher.encrypt(""));
        }
        return backPressEnabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPauseEnabled = enable;
    }

    @Override
    public void close() {
        // Finishes the host Activity; does nothing when the context is not an Activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        // Passes this view's unique flag with code 0 to WebViewHelper.sendUniqueFlag before any
        // resume notice is sent to the page.
        if (webInterface != null) {
            WebViewHelper.sendUniqueFlag(0, webInterface.getUniqueFlag());
        }
        if (resumeOnPauseEnabled) {
            WebViewHelper.callJs(webView, StringCipher.encrypt(""));
        }
    }

    @Override
    public void onPause() {
        // The pause notice to the page is also skipped when enableOnResumeOnPause(false) was
        // called.
        if (resumeOnPauseEnabled) {
            WebViewHelper.callJs(webView, StringCipher.encrypt(""));
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // Null-guarded because destroy sets refreshLayout to null.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        // Unlike reloadWebView, this runs the full loadPage cycle with loading page, timeout and
        // rebuilt parameters.
        loadPage();
    }

    /**
     * 重新加载此WebView当前页面
     */
    public void reloadWebView() {
        // Plain WebView reload: no loading page, no timeout and no parameter rebuild.
        if (webView != null) {
            webView.reload();
        }
    }

    @SensorsDataInstrumented
    private void onNoDataViewClick(View v) {
        // Retry from the error view runs a full loadPage before the click is passed to the
        // analytics click tracker.
        loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示刷新布局
     */
    protected void showRefreshLayout() {
        ViewUtils.show(refreshLayout);
    }

    protected void initTimeoutRunnable() {
        // Posted by loadPage for 30000 ms and removed when progress reaches 100; if it runs first,
        // the error view is shown and skipNextFinish swallows the late completion. Example: a load
        // starting at 0 ms with no completion by 30000 ms runs this; when progress hits 100 at
        // 35000 ms, onProgressChanged clears skipNextFinish and returns before marking the page
        // finished.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // 加载超时，显示错误布局
                skipNextFinish = true;
                loadError = true;
                if (refreshLayout != null) {
                    refreshLayout.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 隐藏WebView
     */
    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * 隐藏错误布局
     */
    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    /**
     * 隐藏刷新布局
     */
    protected void hideRefreshLayout() {
        ViewUtils.hide(refreshLayout);
    }

    /**
     * Notified from onRefreshComplete.
     */
    private OnCompleteListener completeListener;

    /**
     * 刷新完成回调
     */
    public interface OnCompleteListener {

        void onComplete();
    }

    /**
     * 设置刷新完成回调
     * @param listener 回调监听器
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * 供外部调用，销毁视图
     */
    public void destroy() {
        // Teardown order: stop refresh, destroy the WebView and interface, drop listeners, remove
        // every pending handler post so the timeout cannot fire on released views, then unregister
        // from the bus.
        if (refreshLayout != null) {
            // 停止刷新
            refreshLayout.onRefreshComplete();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setOnRetryListener(null);
            errorView = null;
        }
        if (webViewListener != null) {
            webViewListener = null;
        }
        setOnLoadedListener(null);
        setFileChooserCallback(null);
        if (handler != null) {
            // A null token removes every pending callback and message, not only timeoutRunnable.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        EventRegistry.unregister(this);
    }

    /**
     * 设置页面被点击场景
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * 能否返回
     * @return 当前页面能否返回上级
     */
    public boolean canGoBack(){
        return  webView != null && webView.canGoBack();
    }

    /**
     * 获取当前WebView对象
     * @return 当前WebView对象
     */
    public WebView getWebView(){
        return webView;
    }

    protected void initWebView() {
        // The WebView is the refreshable child of the pull-to-refresh layout, so refreshLayout
        // must already be found, as initViews does before calling this.
        ObservableWebView refreshableView = (ObservableWebView) refreshLayout
                .getRefreshableView();
        webView = refreshableView;
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext(), webView, debugMode);
        webView.setWebChromeClient(new CustomWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Completion runs once per load when progress first reaches 100; any other update
                // goes to the else branch, which only checks connectivity.
                if (!pageFinished && progress >= 100) {
                    // The loaded listener and onRefreshComplete run even when the completion is
                    // then skipped because of a timeout.
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (skipNextFinish) {
                        skipNextFinish = false;
                        return;
                    }
                    pageFinished = true;
                    // Content is shown only if no error was flagged during the load.
                    if (!loadError) {
                        pageLoaded = true;
                        hideLoadingPage();
                        hideErrorView();
                        showWebView();
                        showRefreshLayout();
                    } else {
                        showErrorView();
                        hideLoadingPage();
                        hideWebView();
                        hideRefreshLayout();
                        // Cleared after showing the error so the next load starts without it.
                        loadError = false;
                    }
                    // Cancelling here keeps a finished page from being replaced by the error view
                    // when the 30-second task would have run.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    if (webViewListener != null) {
                        webViewListener.onComplete();
                    }
                    // Duration is now minus loadStartTime; a load started at 1000 ms that
                    // completes at 3500 ms reports 2500.
                    if (!statsReported) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringCipher.encrypt(""), System.currentTimeMillis() - loadStartTime);
                        map.put(StringCipher.encrypt(""), view.getUrl());
                        StatsTracker
                                .getInstance(getContext())
                                .trackEvent(StringCipher.encrypt(""), map);
                        statsReported = true;
                    }
                } else {
                    // Reached for progress below 100 and for any update after the page has
                    // finished; being offline at that moment marks the load as failed.
                    if (!Machine.isNetworkOK(getContext())) {
                        loadError = true;
                    }
                }
                // Every progress value reaches the listener, including those of a skipped
                // completion.
                if (webViewListener != null) {
                    webViewListener.onProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webViewListener != null) {
                    webViewListener.onReceivedTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Page-finished only feeds the load stats; the switch between views is driven by
            // progress in the chrome client.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                reportPageLoad(view, true);
            }

            // Clears the per-page flags so an error from the previous page does not carry into
            // this one.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
                pageLoaded = false;
                pageFinished = false;
                LogUtils.logi(tag, StringCipher.encrypt(""));
            }

            // Below API 23 any error here marks the load failed; from API 23 the resource-request
            // overload below decides, counting main-frame errors only.
            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // 只有在API23以下，该回到被调用时直接标识加载错误
                    loadError = true;
                    LogUtils.logi(tag, StringCipher.encrypt(""));
                }
                // If an error arrives before page-finished, the failure is what reportPageLoad
                // records, and the later success report is ignored.
                reportPageLoad(view, false);
            }

            // Cancelling stops the load of the page whose certificate failed.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler,
                                           SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs the helper handles are consumed without loading anything.
                if (WebViewHelper.shouldInterceptUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadError = false;
                // 支持超链接嵌套打开
                Map<String, String> map = new HashMap<>();
                // The current page URL is sent as an extra request header on the nested load.
                map.put(StringCipher.encrypt(""), view.getUrl());
                // The view loads the URL itself so the header can be attached; returning true
                // below keeps WebView from loading it a second time without it.
                view.loadUrl(url, map);
                SensorsDataAutoTrackHelper.loadUrl2(view, url, map);
                // Per-load stats flags and start time are reset so the stats cover the new page;
                // the loading page and timeout are not re-armed for in-page navigation.
                statsReported = false;
                loadReported = false;
                pageFinished = false;
                loadStartTime = System.currentTimeMillis();
                if (webViewListener != null) {
                    webViewListener.onUrlLoading(url);
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the load failed; subresource errors still produce
                // a failure stats report.
                if (request.isForMainFrame()) {
                    loadError = true;
                    LogUtils.logi(tag, StringCipher.encrypt(""));
                }
                reportPageLoad(view, false);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                // Asks for confirmation before handing the download to the web interface.
                final CommonConfirmDialog dialog =
                        new CommonConfirmDialog(getActivity());
                String downloadName = "";
                // 获取文件名
                if (url != null) {
                    // The URL is split on a cipher-derived separator; the first non-empty part
                    // containing a cipher-derived marker is cut just after the marker's end to
                    // form the name.
                    String[] parts = url.split(StringCipher.encrypt(""));
                    for (String part : parts) {
                        if (!TextUtils.isEmpty(part) && part.contains(StringCipher.encrypt(""))) {
                            downloadName = part.substring(0,
                                    part.indexOf(StringCipher.encrypt("")) + StringCipher.encrypt("").length());
                            break;
                        }
                    }
                }
                // Fallback to Content-Disposition: when the cipher-derived token is found,
                // everything from nine characters past its start becomes the name.
                if (TextUtils.isEmpty(downloadName)) {
                    if (!TextUtils.isEmpty(contentDisposition)) {
                        int index = contentDisposition.indexOf(StringCipher.encrypt(""));
                        if (index >= 0) {
                            downloadName = contentDisposition.substring(index + 9);
                        }
                    }
                }
                try {
                    // Decoded with a cipher-derived charset name; if decoding throws, the
                    // undecoded name is kept.
                    downloadName = URLDecoder.decode(downloadName, StringCipher.encrypt(""));
                } catch (Exception ignored) {
                }
                // Host is empty when the URL is null.
                String host = url != null ? Uri.parse(url).getHost() : "";
                dialog.setTitle(StringCipher.encrypt(""));
                // The message text comes from a cipher-derived format filled with the host and,
                // when a name was found, the name wrapped in cipher-derived text.
                dialog.setMessage(
                        String.format(
                                StringCipher.encrypt(""),
                                host,
                                !TextUtils.isEmpty(downloadName) ? StringCipher.encrypt("") + downloadName + StringCipher.encrypt("") : ""));
                dialog.setConfirmText(StringCipher.encrypt(""));
                dialog.setCancelText(StringCipher.encrypt(""));
                final String fileName = downloadName;
                dialog.setListener(new CommonConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Any exception, including one from a null webInterface, is swallowed,
                            // and the dialog is dismissed either way.
                            webInterface.downloadFile(fileName, url);
                        } catch (Exception ignored) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Usually null at inflation time; setOnScrollListener applies a listener set later.
        webView.setOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull ListItem refreshLayout) {
                // Pull-to-refresh goes through refreshWebView, which reloads fully only after a
                // failed load.
                if (webView != null) {
                    refreshWebView();
                }
            }
        });
    }

    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        errorView.setOnRetryListener(this::onNoDataViewClick);
        loadingPage = findViewById(R.id.page_loading);
        refreshLayout = findViewById(R.id.share_order_webView);
        // Load-more is turned off and pull-to-refresh starts disabled until
        // enablePullToRefresh(true) is called.
        refreshLayout.setEnableLoadMore(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);
        initWebView();
    }

    public void setFileChooserCallback(CustomWebChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    protected JSONObject getJsonParams() {
        // Returns null in this class; subclasses may override it.
        return null;
    }

    /**
     * 获取h5加载资源路径
     * @return h5加载资源路径
     */
    public String getUrl() {
        return url;
    }

    /**
     * 刷新web页面
     */
    public void refreshWebView() {
        if (webView != null) {
            // After a failed load a full reload runs; otherwise the page is asked through JS to
            // refresh itself and the WebView is left as it is.
            if (loadError) {
                loadPage();
            } else {
                WebViewHelper.callJs(webView, StringCipher.encrypt(""));
            }
        }
    }

    /**
     * 加载url网页地址
     * @param url 网页路径
     * @param params 默认请求参数
     * @param needCommonParams 是否需要
     */
    public void loadUrlWithParams(String url, String params, boolean needCommonParams) {
        // Selects the JS-bridge path, so the parameters reach the page through
        // WebViewHelper.loadWithJson rather than as headers.
        this.url = url;
        useJsBridge = true;
        this.needCommonParams = needCommonParams;
        this.extraParams = params;
        loadPage();
    }

    protected void loadPage() {
        // Stats flags and start time reset on every call, even when nothing ends up loading.
        statsReported = false;
        loadReported = false;
        pageFinished = false;
        loadStartTime = System.currentTimeMillis();
        // Nothing reaches the WebView until setWebInterface has run; the URL stats event below is
        // still sent.
        if (webView != null && webInterface != null) {
            pageLoaded = false;
            loadError = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            hideWebView();
            // Removing before posting keeps repeated loads from stacking timeouts; only the latest
            // load's 30-second window counts.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, timeoutMillis);
            }
            try {
                // jsonObject and map carry the same values: the JSON feeds the bridge path, the
                // map becomes HTTP headers on the plain path.
                JSONObject jsonObject = new JSONObject();
                Map<String, String> map = new HashMap<>();
                // 设置场景点击数据
                if (adPath != null) {
                    JSONObject path = new JSONObject();
                    path.put(StringCipher.encrypt(""), adPath.getName());
                    path.put(StringCipher.encrypt(""), adPath.getType());
                    jsonObject.put(StringCipher.encrypt(""), path);
                    map.put(StringCipher.encrypt(""), path.toString());
                }
                // 设置平台公共参数
                if (needCommonParams) {
                    // 设备信息
                    JSONObject deviceParams = DeviceParams.buildDeviceInfo(getContext());
                    jsonObject.put(StringCipher.encrypt(""), deviceParams);
                    map.put(StringCipher.encrypt(""), deviceParams.toString());
                    // h5参数
                    jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getRequestHeader());
                    map.put(StringCipher.encrypt(""), SceneAdSdk.getRequestHeader().toString());
                }
                // 添加外部参数
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject object = new JSONObject(extraParams);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        jsonObject.put(key, object.get(key));
                    }
                }
                if (useJsBridge) {
                    WebViewHelper.loadWithJson(webView, url, jsonObject);
                } else {
                    String header = jsonObject.toString();
                    // Headers are sent only when the JSON text is non-empty and differs from a
                    // cipher-derived string; otherwise the URL loads without them.
                    if (!TextUtils.isEmpty(header) && !header.equals(StringCipher.encrypt(""))) {
                        webView.loadUrl(url, map);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, map);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // Sent on every call with a non-null URL, whether or not a load was started.
        if (url != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringCipher.encrypt(""), url);
            StatsTracker.getInstance(getContext()).trackEvent(StringCipher.encrypt(""), map);
        }
    }

    /**
     * 添加JSBridge
     */
    public void addJsInterface(Object obj){
        // Requires an existing WebView; after destroy webView is null.
        webView.addJavascriptInterface(obj);
    }

    /**
     * 网页回退
     */
    public void goBack(){
        if(null != webView) {
            webView.goBack();
        }
    }

    public void loadUrl(String url, boolean needCommonParams) {
        // Plain path with headers; extraParams keeps any value left by an earlier
        // loadUrlWithParams call.
        useJsBridge = false;
        this.url = url;
        this.needCommonParams = needCommonParams;
        loadPage();
    }

    /**
     * 设置JS拦截器
     *
     * @param host h5容器
     */
    public void setWebInterface(WebPageHost host) {
        // Does nothing before the WebView exists, so it must follow inflation; with a null host
        // this view acts as the host. A previous interface is replaced here without being
        // destroyed.
        if (webView == null) {
            return;
        }
        if (host == null) {
            webInterface = new SceneSdkBaseWebInterface(
                    getContext(),
                    webView,
                    this);
        } else {
            webInterface = new SceneSdkBaseWebInterface(
                    getContext(),
                    webView,
                    host);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    /**
     * 页面加载监听
     */
    private OnLoadedListener loadedListener;

    /**
     * 设置是否被加载的监听
     */
    public void setOnLoadedListener(OnLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * 页面被加载监听
     */
    public interface OnLoadedListener {

        /**
         * 页面已被加载则调用该方法
         */
        void onLoaded();
    }

    private WebViewListener webViewListener;
    private ObservableWebView.ScrollListener scrollListener;

    public void setOnScrollListener(ObservableWebView.ScrollListener scrollListener) {
        // Stored so initWebView can apply it, and applied at once when the WebView already exists.
        this.scrollListener = scrollListener;
        if (this.webView != null) {
            this.webView.setOnScrollListener(scrollListener);
        }
    }

    /**
     * 设置监听：页面监听加载、接收标题
     * @param listener h5加载监听
     */
    public void setWebViewListener(WebViewListener listener) {
        // Receives progress, title, URL-loading and completion callbacks from the WebView clients.
        webViewListener = listener;
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    /**
     * 使用以自身为容器的默认JS拦截器
     */
    public void resetWebInterface() {
        // Rebuilds the interface with this view as its host.
        setWebInterface(null);
    }

    private void reportPageLoad(WebView view, boolean success) {
        // One report per load: loadPage and in-page navigation clear loadReported, and the first
        // of page-finished or error sets it.
        if (loadReported) {
            return;
        }

        loadReported = true;
        Map<String, Object> map = new HashMap<>();
        // Records duration since loadStartTime, the WebView's current URL and whether the load
        // succeeded.
        map.put(StringCipher.encrypt(""), System.currentTimeMillis() - loadStartTime);
        map.put(StringCipher.encrypt(""), view.getUrl());
        map.put(StringCipher.encrypt(""), success);

        StatsTracker.getInstance(getContext()).trackEvent(StringCipher.encrypt(""), map);
    }
}
