/*
 * Tab fragment that hosts a SceneSdkWebView and lets native code call JavaScript on the page. The
 * web view is found in initView, given a fresh BaseWebInterface and loaded with mDirectUrl in
 * lazyInit, paused and resumed with visibility and lifecycle, and released in onDestroy. Native
 * callers reach the page in three ways: bus messages for tab intercepts, onCall, which runs at
 * once, and onResumeCall, which queues the call in mCacheResumeCall until the next onResume. Once
 * onDestroy clears mSceneSdkWebView, the intercept handler and lazyInit do nothing.
 */
package com.obraren.business.web.component;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.tools.base.fragment.BaseFragment;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.web.IWebService;
import com.obraren.business.web.BaseWebInterface;
import com.obraren.business.web.inter.WebCallback;
import com.obraren.sceneadsdk.adcore.web.WebJsUtils;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.WebNetUtils;
import com.obraren.toolutil.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NamedValue;
import unnamed.ScreenUtils;

/**
 * 通用web页面Fragment
 */
@Route(path = "/web/CommonWebViewFragment")
public class ClientCommonWebFragment extends BaseFragment implements WebCallback {

    /**
     * Page URL to load; ARouter fills it from the "htmlUrl" route parameter through the injector.
     */
    @Autowired(name = "htmlUrl")
    protected String mDirectUrl;

    /**
     * JavaScript calls queued by onResumeCall, run in order and cleared by onResume.
     */
    private final List<String> mCacheResumeCall = new ArrayList<>();

    private SceneSdkWebView mSceneSdkWebView;

    private BaseWebInterface mBaseWebInterface;

    /**
     * 底部Tab拦截
     */
    private void observeTabIntercept() {
        // Ties the subscription to this fragment as owner and routes each NamedValue to
        // handleTabIntercept.
        BusHelper.observe(StringCipher.encrypt(""), this, NamedValue.class, namedValue -> {
            handleTabIntercept(namedValue);
        });
    }

    /**
     * Ignores messages that arrive before initView has found the web view or after onDestroy has
     * cleared it.
     */
    private void handleTabIntercept(NamedValue tab) {
        if (mSceneSdkWebView == null) {
            return;
        }
        String currentTab = tab.getValue();
        Logger.debug(this, StringCipher.encrypt(""));
        // Builds a call to one fixed JavaScript method, passing the tab's value as its only
        // argument.
        String jsCode = WebJsUtils.getJsCall(StringCipher.encrypt(""), currentTab);
        WebNetUtils.evaluateJs(mSceneSdkWebView.getWebView(), jsCode);
    }


    @Override
    protected void initData() {
        // The service supplies a Runnable bound to this fragment as both owner and WebCallback;
        // running it presumably registers this fragment for onCall and onResumeCall, and the step
        // is skipped when no IWebService is available.
        IWebService service = AppModuleService.getService(IWebService.class);
        if (service != null) {
            service.getWebObserveRunnable(this, this).run();
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    public void lazyInit() {
        // Does nothing until initView has found the web view. Each run resets the JS interfaces
        // and attaches a new BaseWebInterface before loading mDirectUrl, so the page sees that
        // interface when it loads.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.resetWebInterface();
            mBaseWebInterface = new BaseWebInterface(mSceneSdkWebView.getWebView());
            mSceneSdkWebView.addJsInterface(mBaseWebInterface);
            mSceneSdkWebView.loadUrl(mDirectUrl, true);
        }
    }

    @Override
    protected void initView() {
        mSceneSdkWebView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);

        View topSpace = findViewById(R.id.top_space);

        //如果当前页面非全屏并且链接匹配，显示状态栏预留空间并设置为状态栏高度
        WindowManager.LayoutParams attrs = ActivityUtils.getTopActivity().getWindow().getAttributes();
        // The spacer shows only when the top activity lacks FLAG_FULLSCREEN and the URL contains a
        // marker. If flags hold FLAG_FULLSCREEN plus other bits, clearing that bit changes the
        // value, so the check fails. If flags lack it, the value is unchanged and the check
        // passes.
        if ((attrs.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == attrs.flags && mDirectUrl.contains(StringCipher.encrypt(""))) {
            topSpace.setVisibility(View.VISIBLE);
            topSpace.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        }
    }

    @Override
    protected void initListener() {
        observeTabIntercept();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view only while this tab is user-visible, so hidden tabs stay paused.
        if (getUserVisibleHint() && mSceneSdkWebView != null) {
            mSceneSdkWebView.onResume();
        }
        // Flushes the calls queued by onResumeCall in insertion order. Clearing afterwards ensures
        // each call runs only once.
        if (mCacheResumeCall.size() > 0) {
            for (String jsCall : mCacheResumeCall) {
                Logger.debug(this, StringCipher.encrypt("") + jsCall);
                WebNetUtils.evaluateJs(mSceneSdkWebView.getWebView(), jsCall);
            }
            mCacheResumeCall.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        super.setUserVisibleHint(isVisibleHint);
        // 如果显示的是当前webview页面，提示h5页面切换状态
        if (isLoaded && mSceneSdkWebView != null) {
            if (isVisibleHint) {
                mSceneSdkWebView.onResume();
            } else {
                mSceneSdkWebView.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys both objects and nulls the fields, so later bus messages and lifecycle calls
        // skip their null-guarded work.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.destroy();
            mSceneSdkWebView = null;
        }
        if (mBaseWebInterface != null) {
            mBaseWebInterface.destroy();
            mBaseWebInterface = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // With a web view present, its back handling decides the result; otherwise the base
        // fragment's behavior applies.
        if (mSceneSdkWebView != null) {
            return mSceneSdkWebView.onBackPress();
        }
        return super.onBackPressed();
    }

    @Override
    public void onCall(String tabName, String method, Object... args) {
        // Runs the JavaScript call at once, but only when tabName matches this fragment's
        // mTabName.
        if (mTabName.equals(tabName)) {
            Logger.debug(this, StringCipher.encrypt("") + method + StringCipher.encrypt("") + Arrays.toString(args));
            String jsCode = WebJsUtils.getJsCall(method, args);
            WebNetUtils.evaluateJs(mSceneSdkWebView.getWebView(), jsCode);
        }
    }

    @Override
    public void onResumeCall(String tabName, String method, Object... args) {
        // Same tab filter as onCall, but the built call is queued and runs on the next onResume.
        if (mTabName.equals(tabName)) {
            Logger.debug(this, StringCipher.encrypt("") + method + StringCipher.encrypt("") + Arrays.toString(args));
            String jsCode = WebJsUtils.getJsCall(method, args);
            mCacheResumeCall.add(jsCode);
        }
    }
}
