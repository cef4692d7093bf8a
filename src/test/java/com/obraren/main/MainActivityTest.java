/*
 * Robolectric tests of MainActivity: the bottom tab bar built from ReplacementServer's tab list,
 * page switching by bus event, cleanup when the home is destroyed, the error view's retry, the
 * double back press, and ARouter route lookup. SceneAdSdk is reset and the server started before
 * each test, and the reverse happens after, so no state carries across tests. home starts the
 * activity through AppHost and runs it for two seconds so the tab-list request can finish before
 * the assertions.
 */
package com.obraren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.main.fragment.MainTabFragment;
import com.obraren.main.view.MainTabLayout;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.core.bus.BusHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home: tab list from the replacement server, the bottom bar and its pages, error view with retry, double back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected titles in bar order, as the server's tab list gives them.
     */
    private static final String[] TITLES = {"WiFi", "测速", "资讯"};

    @Before
    public void setUp() throws Exception {
        SceneAdSdk.reset();
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
        SceneAdSdk.reset();
    }

    /**
     * Starts the home through AppHost and runs it for two seconds, long enough for the tab request
     * and the first layout.
     */
    private MainActivity home() {
        MainActivity home = (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.run(Duration.ofSeconds(2));
        return home;
    }

    private static void assertTabs(MainActivity home) {
        MainTabLayout bar = home.findViewById(R.id.mainTabLayout);
        assertNotNull("the tab bar shows", bar);
        // The child count must equal the title count, so there is no extra or missing tab.
        assertEquals(TITLES.length, bar.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) bar.getChildAt(i).findViewById(R.id.tab_name)).getText().toString());
        }
    }

    @Test
    public void barShowsTheServersTabsAndEachTitleSwitchesToItsPage() {
        MainActivity home = home();
        assertTabs(home);
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        assertEquals("the default tab shows first", 0, pager.getCurrentItem());
        // A tap on a tab goes to OnTabClickListener's link branch (its hidden-string test matches every url);
        // the page switch by tab title (the app's bus event) reaches each page
        for (int i = TITLES.length - 1; i >= 0; i--) {
            // The event key is StringCipher's decryption of "", with the tab title as payload.
            BusHelper.post(StringCipher.decrypt(""), TITLES[i]);
            AppHost.run(Duration.ofMillis(300));
            assertEquals(i, pager.getCurrentItem());
            // The activity title follows the selected page.
            assertEquals(TITLES[i], home.getTitle().toString());
        }
    }

    @Test
    public void leavingTheHomeEndsItsPageInThePageTrackingAndTakesItsTabBarOffTheBus() {
        // Built with Robolectric's controller rather than AppHost so the test drives pause, stop
        // and destroy itself.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(Duration.ofSeconds(2));
        MainTabLayout bar = home.get().findViewById(R.id.mainTabLayout);
        home.pause();
        // On pause, the page tracking must log a page end for MainTabFragment under the
        // MobclickAgent tag.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.equals("page end " + MainTabFragment.class.getName())));
        home.stop().destroy();
        // lets what the destroyed home posted on the app's bus arrive before the next test
        AppHost.run(Duration.ofMillis(200));
        assertFalse("a destroyed home's tab bar gets no more events", EventBus.getDefault().isRegistered(bar));
    }

    @Test
    public void errorViewRetryLoadsTheTabsOnceTheServerAnswers() {
        // The tab-list request gets a null answer, so the home must show its error view.
        ReplacementServer.answer("GET", "/", null);
        MainActivity home = home();
        View retry = home.findViewById(com.obraren.app.R.id.btn_refresh);
        assertNotNull("the error view shows", retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The root now serves tabs.json, so the retry click must load the full bar.
        ReplacementServer.answer("GET", "/", "tabs.json");
        retry.performClick();
        AppHost.run(Duration.ofSeconds(2));
        assertTabs(home);
    }

    @Test
    public void firstBackShowsTheToastSecondLeaves() {
        MainActivity home = home();
        // The first back press only shows the toast and keeps the home open; the second one
        // finishes it.
        home.onBackPressed();
        assertNotNull("the toast shows", ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void arouterFindsTheJavaAndKotlinRoutes() {
        home();
        // Navigating to a fragment route returns a fragment instance rather than starting
        // anything.
        assertTrue(ARouter.getInstance().build("/wifi/SpeedTestFragment").navigation() instanceof Fragment);
        Postcard main = ARouter.getInstance().build("/main/main/MainActivity");
        // completion resolves the route's destination class without navigating.
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());
    }
}
