/*
 * Covers the debug tools with the debug setting switched on by a system property for the whole
 * class. Before each test the ad SDK fake is reset and the ReplacementServer is started; after
 * each test tearDown stops the server, resets the fake again and clears the test-host property set
 * by the overlay test. The tests check the overlay on the launched home screen and the debug
 * page's server switch, the ad check list filling, filtering and searching while ad loads fail or
 * succeed partway, a crash-report preference written after a garbage collection, and the debug URL
 * screen keeping typed text. find is a depth-first view search, and onFirstAnswer hooks the check
 * list's progress text.
 */
package com.obraren.tool.tooldebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.obraren.app.StringCipher;
import com.obraren.debugtools.DebugPageActivity;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.tool.network.UserInfoManager;
import com.obraren.tool.statistics.CrashReportSetup;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.tooldebug.debug.activity.AdCheckListActivity;
import com.obraren.tool.tooldebug.debug.activity.DebugURLActivity;
import com.obraren.tool.tooldebug.debug.view.DebugView;
import com.obraren.tool.utils.BuildUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;

/** The debug tools in the debug setting: the overlay, the debug page, the ad check list and the debug URL screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @BeforeClass
    public static void debugSetting() {
        // Set before the first test, so every activity in this class starts with the debug setting
        // on.
        System.setProperty(BuildUtils.DEBUG_SETTING, "true");
    }

    @AfterClass
    public static void clearDebugSetting() {
        System.clearProperty(BuildUtils.DEBUG_SETTING);
    }

    @Before
    public void setUp() throws Exception {
        // Reset before as well as after, so each test starts from the fake's defaults whatever ran
        // earlier.
        SceneAdSdk.reset();
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
        SceneAdSdk.reset();
        // Cleared here rather than in the one test that sets it, so a failed assertion there does
        // not leave it set.
        System.clearProperty("app.host.test");
    }

    /**
     * Pre-order depth-first search: the root itself counts, the first match in child order wins,
     * and null comes back when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the ad check list while the server has no list, with every ad load failing. */
    private static Activity openAdCheckListWhoseListFailsToLoad() {
        ReplacementServer.answer("GET", "/", null);
        SceneAdSdk.setFailLoads(true);
        // Launches the check list directly; with no list on the server, the retry button is
        // expected afterwards.
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AdCheckListActivity.class));
        // One second of host time for the failed list request to reach the screen.
        AppHost.run(Duration.ofSeconds(1));
        return list;
    }

    /** Runs the action when the progress shows the first ad's answer ("1/" and the count). */
    private static void onFirstAnswer(TextView progress, Runnable action) {
        // The watcher stays attached, so the action runs on every later change whose text starts
        // with "1/"; "1/4" triggers it, but "10/12" does not.
        progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith("1/")) {
                    action.run();
                }
            }
        });
    }

    @Test
    public void overlayOnHomeOpensTheDebugPageWhoseServerSwitchMovesTheRequests() {
        String host = System.getProperty(ReplacementServer.HOST_SETTING);
        String testHost = host.replace("127.0.0.1", "localhost");
        // Read by the app as the test server's address; tearDown clears it.
        System.setProperty("app.host.test", testHost);
        SceneAdSdk.setFailLoads(true);
        // Android creates the manifest's providers (androidx.startup's, which runs DebugInitializer) at the
        // start; Robolectric only when first used
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Starts the activity holding the launcher category, then takes the activity it opens,
        // which must be the home screen.
        Activity home = AppHost.next(AppHost.launch(RuntimeEnvironment.getApplication(), "android.intent.category.LAUNCHER"));
        assertTrue(home instanceof MainActivity);

        DebugView overlay = find(home.findViewById(android.R.id.content), DebugView.class);
        assertNotNull("the overlay shows on the home screen", overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        Activity page = AppHost.next(home);
        assertTrue(page instanceof DebugPageActivity);
        // The page's content is a ScrollView whose first child holds all the rows.
        ViewGroup rows = (ViewGroup) find(page.findViewById(android.R.id.content), ScrollView.class).getChildAt(0);
        // 6 models (a header each) and their entries; the last model opens the two screens
        assertTrue(rows.getChildCount() > 12);
        // Row order matters: the last row must be the debug URL entry, and row 1 is clicked below.
        assertEquals("调试网址", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());

        // Before the switch, buildUrl with an empty path gives the original host.
        assertEquals(host, UserInfoManager.buildUrl(""));
        // ChangeServer, the API server: pick the second (the one in use), then the first (test) server
        for (int option : new int[] {1, 0}) {
            rows.getChildAt(1).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
            AppHost.run(Duration.ofMillis(100));
        }
        // The switch is seen in requests: the base URL is now the test host.
        assertEquals(testHost, UserInfoManager.buildUrl(""));
    }

    @Test
    public void adCheckListShowsEachPositionWithItsResultAndFiltersTheFailedOnes() {
        Activity list = openAdCheckListWhoseListFailsToLoad();
        View retry = list.findViewById(R.id.btn_retry);
        assertEquals("the list could not be had", View.VISIBLE, retry.getVisibility());

        ReplacementServer.answer("GET", "/", "ad_positions.json");
        RecyclerView rv = list.findViewById(R.id.rv_ad_list);
        TextView progress = list.findViewById(R.id.tv_progress);
        // the first three load at once and fail; the fourth starts after the first answer, and loads
        onFirstAnswer(progress, () -> SceneAdSdk.setFailLoads(false));
        // Retrying asks for the list again, now answered from the JSON file.
        retry.performClick();
        AppHost.run(Duration.ofSeconds(2));
        // Every position answered: four of four, with all four rows listed.
        assertEquals("4/4", progress.getText().toString());
        assertEquals(4, rv.getAdapter().getItemCount());

        // The failed filter leaves the three positions that loaded before the first answer.
        list.findViewById(R.id.rb_fail).performClick();
        AppHost.run(Duration.ofMillis(100));
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getLayoutManager().findViewByPosition(0);
        // Row title and error text of the first failed position.
        assertEquals("#1:开屏-101", ((TextView) row.findViewById(R.id.tv_position_name)).getText().toString());
        assertEquals("ad load failed: position 101", ((TextView) row.findViewById(R.id.tv_error_msg)).getText().toString());

        ((EditText) list.findViewById(R.id.et_search)).setText("104");
        // Searching "104" narrows the list to one row, and its state icon must come from the
        // success drawable.
        list.findViewById(R.id.btn_search).performClick();
        AppHost.run(Duration.ofMillis(100));
        assertEquals(1, rv.getAdapter().getItemCount());
        ImageView state = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_state);
        // Robolectric records which resource a drawable was created from, so the icon is compared
        // by resource id.
        assertEquals(R.drawable.tooldebug_load_success, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adCheckListSwitchedToTheFailedOnesWhileLoadingStillLoadsEveryPosition() {
        Activity list = openAdCheckListWhoseListFailsToLoad();
        ReplacementServer.answer("GET", "/", "ad_positions.json");
        TextView progress = list.findViewById(R.id.tv_progress);
        // the first answer switches the list to the failed ones while three positions still load
        onFirstAnswer(progress, () -> list.findViewById(R.id.rb_fail).performClick());
        list.findViewById(R.id.btn_retry).performClick();
        AppHost.run(Duration.ofSeconds(2));
        // The switch must not stop the remaining loads: the progress still reaches 4/4.
        assertEquals("4/4", progress.getText().toString());
    }

    @Test
    public void crashReportPreferenceStillSwitchesTheReporterAfterAGarbageCollection() {
        // as a debug build's start does
        CrashReportSetup.start(RuntimeEnvironment.getApplication());
        // After set-up the reporter is the process's default uncaught-exception handler.
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // Loops until the weak reference is cleared, so at least one collection has run before the
        // write; Android keeps preference change listeners only weakly, so a listener with no
        // other holder would be gone by now.
        while (probe.get() != null) {
            System.gc();
        }
        // commit writes synchronously, so any change listener has run before the next assertion.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(StringCipher.encrypt(""), false).commit();
        // The write must have replaced the reporter as the default handler.
        assertNotSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void typedUrlIsKeptAndOpensInTheWebPage() {
        // AppHost.start gives the screen as a running activity.
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DebugURLActivity.class));
        ((EditText) screen.findViewById(R.id.edit_url)).setText(" https://example.com/page ");
        // Confirm starts the web page, whose intent Robolectric records instead of launching.
        screen.findViewById(R.id.btn_confirm).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Valid input leaves the hint hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_hint).getVisibility());

        // A new screen shows the URL saved earlier, without the surrounding spaces that were
        // typed.
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DebugURLActivity.class));
        assertEquals("https://example.com/page", ((EditText) again.findViewById(R.id.edit_url)).getText().toString());
    }
}
