/*
 * Robolectric tests of the web tab that ARouter builds at /web/CommonWebViewFragment. openTab
 * points the tab at a page on ReplacementServer, adds it to a FragmentActivity and pulls out its
 * inner WebView. Tests then call the WebView's client and chrome client by hand through
 * ShadowWebView, since no page really loads, and check how the loading, error and page views
 * switch. The JS object test goes through the interface registered as appInterface into MmkvStore,
 * the home's tab bar and LaunchManager. The last test calls LaunchManager directly with launch
 * JSON.
 */
package com.obraren.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;
import com.obraren.business.adapter.FragmentTab;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.tab.ITabConstants;
import com.obraren.business.service.tab.ITabService;
import com.obraren.business.service.tab.TabTransferInfoBean;
import com.obraren.content.ContentActivity;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchManager;
import com.obraren.sceneadsdk.R;
import com.obraren.tool.core.bus.BusHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.MmkvStore;

/** A web tab from ARouter: its page, its JS object, launch actions, and the error view. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    /**
     * Set anew for each test by openTab.
     */
    private String url;
    private FragmentActivity activity;
    private WebView webView;

    @Before
    public void openTab() throws Exception {
        // The page path is appended to the base url that start returns.
        url = ReplacementServer.start() + "web/page.html";
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the url's key is a hidden string, as MainTabFragment passes it
        Fragment tab = (Fragment) ARouter.getInstance().build("/web/CommonWebViewFragment")
                .withString(StringCipher.encrypt(""), url).navigation();
        // commitNow adds the fragment synchronously so its view exists. The looper idle after it
        // lets posted setup work, such as the first load, run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The layout holds a SceneSdkWebView wrapper; the tests need its inner WebView, whose
        // shadow records loads, clients and JS interfaces.
        webView = ((com.obraren.business.web.component.SceneSdkWebView)
                tab.requireView().findViewById(com.obraren.business.R.id.sign_fuli_webview)).getWebView();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * A main-frame GET for the tab's own url, so the reported error counts as the page's rather
     * than a sub-resource's.
     */
    private WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void tabLoadsTheServersPageAndShowsIt() {
        // Opening the tab loads the url, and page_loading stays visible until the page reports
        // progress.
        assertEquals(url, web().getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(R.id.page_loading).getVisibility());
        // A start followed by 100% progress is how a finished load reaches the tab.
        web().getWebViewClient().onPageStarted(webView, url, null);
        web().getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.no_data_view).getVisibility());
    }

    @Test
    public void failedPageShowsTheErrorViewAndItsClickReloads() {
        web().getWebViewClient().onPageStarted(webView, url, null);
        // A connection error on the main frame, reported between the start and the final progress.
        web().getWebViewClient().onReceivedError(webView, mainFrame(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "refused";
            }
        });
        // Progress reaching 100 after the error must leave the error view up and the page hidden.
        web().getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, view(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Clicking the error view hides it and shows page_loading again; the start and progress
        // that follow must then bring the page back.
        view(R.id.no_data_view).performClick();
        assertEquals(View.GONE, view(R.id.no_data_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.page_loading).getVisibility());
        web().getWebViewClient().onPageStarted(webView, url, null);
        web().getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void pagesJsObjectStoresLocksAndLaunches() throws Exception {
        MmkvStore.getInstance().initialize(RuntimeEnvironment.getApplication());
        // getJavascriptInterface returns the object the tab registered under that name.
        BaseWebInterface js = (BaseWebInterface) web().getJavascriptInterface("appInterface");
        assertNotNull("the tab adds its JS object", js);

        // key and value are read under the same hidden key: the value stored is the key itself
        assertTrue(js.saveValue("{\"\":\"coins\"}"));
        // Read straight from MmkvStore's "" store to prove the write landed there, then read back
        // through the page's own getter.
        assertEquals("coins", MmkvStore.getInstance().getStore("").getString("coins", null));
        assertEquals("coins", js.getStoredValue("{\"\":\"coins\"}"));

        // tab name and lock flag share a key too: only the tab "" is matched, and "" parses as unlocked,
        // so the page can only unlock; the home bar's current tab takes the control's state and message
        MainActivity home = (MainActivity) AppHost.start(new Intent(activity, MainActivity.class));
        // Two seconds let the home load its tabs before the bar is observed.
        AppHost.run(Duration.ofSeconds(2));
        AtomicReference<FragmentTab> current = new AtomicReference<>();
        // Collects the FragmentTab posted on that bus key; the looper idle below delivers it.
        BusHelper.observe("", home, FragmentTab.class, current::set);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the tab a badge and message, so the assertions can see checkTab replace them.
        current.get().updateBadge(true, "locked");
        // the control comes from the app's tab service (its init), locked as a page's earlier call would leave it
        TabTransferInfoBean control = AppModuleService.getService(ITabService.class).getControls().get(ITabConstants.TabName.First_29030);
        control.isLockTab = true;
        // checkTab with an empty tab name, the one case the comment above says is matched.
        js.checkTab("{\"\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // After checkTab, the control is unlocked, the current tab is disabled and its key is
        // null.
        assertFalse(control.isLockTab);
        assertFalse(current.get().isEnabled());
        assertNull("the control's message from init", current.get().getTabKey());

        // every url "contains" the hidden marker, so an in-app link goes to LaunchManager via UriRouter.launchUri
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The link's query carries URL-encoded launch JSON of type content.
        js.launchUrl("{\"\":\"app://launch?=" + Uri.encode("{\"type\":\"content\"}") + "\"}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull("no handler matches a hidden type, so the link opens nothing", started);
    }

    @Test
    public void launchJsonReachesItsHandler() {
        Activity context = activity;
        // A content launch with a contentId must open ContentActivity and pass the id as its
        // extra.
        assertTrue(LaunchManager.launch(context,
                "{\"type\":\"content\",\"param\":{\"title\":\"news\",\"contentId\":\"42\"}}"));
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("intent_extra_content_id"));

        // the other handlers' types are hidden strings: a type must be non-empty and equal "", so none matches
        assertFalse(LaunchManager.launch(context, "{\"\":\"web\",\"\":{}}"));
        // "other" is not a type any handler accepts either.
        assertFalse(LaunchManager.launch(context, "{\"type\":\"other\"}"));
        // Neither failed launch may start an activity.
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
