/*
 * Each test gets a fresh replacement server and an empty ApiClient.SENT log from setUp. Most tests
 * then open a page, either by intent or through ContentSdk.api(), and let AppHost.run drive the
 * main looper for two seconds. After that they check one of three things: the fragment tree (a top
 * fragment with the expected first child), the requests the server saw, or the events recorded in
 * SENT.
 */
package com.velsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.bx.xmsdk.ApiClient;
import com.bx.xmsdk.CampaignFragment;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentAdType;
import com.obraren.content.ContentSdk;
import com.obraren.content.novel.NovelDetailListener;
import com.obraren.content.novel.NovelListener;
import com.obraren.content.novel.NovelLoader;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.novel.XiaomanFragment;
import com.obraren.content.scene.xiaoman.SceneXiaomanActivity;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import iwangzha.com.novel.NovelAllFragment;

/** Content pages through ContentSdk.api(), as the web bridge's xiaoman launch drives them. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

    /**
     * Clearing SENT before each test matters for the scene test, which expects exactly two
     * recorded events; entries left over from an earlier test would raise that count.
     */
    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ApiClient.SENT.clear();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is always stopped before the
        // next setUp starts it again.
        ReplacementServer.stop();
    }

    /**
     * Takes the first child fragment of parent; if parent has no children, get(0) throws and the
     * test fails instead of getting null.
     */
    private static Fragment first(Fragment parent) {
        return parent.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void contentIdOpensItsPageWithTheNovelInIt() {
        // The content id goes in as the intent extra the activity reads, and AppHost.start builds
        // and sets up the activity named by the intent's component.
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("intent_extra_content_id", "c1"));
        // Two seconds of looper and wall-clock time give the config request time to be answered
        // and the fragments time to attach before they are inspected.
        AppHost.run(Duration.ofSeconds(2));
        Fragment shown = ((ContentActivity) page).getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof XiaomanFragment);
        // The novel sits one level down: the activity's first fragment must be XiaomanFragment,
        // and that fragment's first child must be NovelAllFragment.
        assertTrue(first(shown) instanceof NovelAllFragment);
        assertTrue(ReplacementServer.requests().contains("POST /content/config"));
    }

    @Test
    public void signInFromTheNovelReachesTheNovelPage() {
        // A bare FragmentActivity stands in for the host app; onLoaded below adds the loader's
        // fragment to its content view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NovelParams params = new NovelParams();
        params.setContentId("n1");
        params.setListener(new NovelListener() {
            @Override
            public void onLoaded(NovelLoader loader) {
                // commitNow attaches the fragment at once, so the lookups after AppHost.run find
                // it.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loader.loadFragment()).commitNow();
            }

            @Override
            public void onLoadedError(String message) {
            }
        });
        params.setDetailListener(new NovelDetailListener() {
            // The id returned here is what the assertion at the end looks for in the reader's
            // text.
            public String onLogin() { return "user-7"; }
            public void onLoaded() { }
            public void onReading() { }
            public void onAdShow(ContentAdType type) { }
            public void onAdShowFailed(ContentAdType type) { }
            public void onAdFailed(ContentAdType type, String msg) { }
        });
        ContentSdk.api().load(host, params);
        AppHost.run(Duration.ofSeconds(2));
        // Same two-level lookup as the first test: the loaded fragment is the activity's first,
        // and the novel is its first child.
        NovelAllFragment novel = (NovelAllFragment) first(host.getSupportFragmentManager().getFragments().get(0));
        TextView reader = (TextView) novel.getView();
        // The click stands for sign-in from the novel; afterwards the text must contain "user-7",
        // the value onLogin returned.
        reader.performClick();
        assertTrue(reader.getText().toString().contains("user-7"));
    }

    @Test
    public void sceneIdOpensTheScenePageAndItsEntranceStatsReachXMSdk() {
        ContentSdk.api().launchXiaoman("s1").startActivity(RuntimeEnvironment.getApplication());
        // launchXiaoman only records an intent under Robolectric, so the test builds the activity
        // from the next started intent taken from the application.
        Activity scene = AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(scene instanceof SceneXiaomanActivity);
        AppHost.run(Duration.ofSeconds(2));
        Fragment shown = ((SceneXiaomanActivity) scene).getSupportFragmentManager().getFragments().get(0);
        assertTrue(first(shown) instanceof CampaignFragment);

        // The one-slot array lets the anonymous listener pass the entrance back to the test, since
        // a local variable captured by the listener can't be assigned.
        XiaomanEntrance[] entrance = new XiaomanEntrance[1];
        ContentSdk.api().launchXiaoman("s1").getEntrance(scene, new XiaomanEntranceListener() {
            public void onSuccess(XiaomanEntrance e) { entrance[0] = e; }
            public void onError(VolleyError error) { }
        });
        AppHost.run(Duration.ofSeconds(2));
        assertNotNull(entrance[0]);
        // statShow followed by statClick must give exactly two entries in SENT, in that order:
        // eventType 1 and then eventType 2, each carrying scene-place-1.
        entrance[0].statShow(null);
        entrance[0].statClick(null);
        assertEquals(2, ApiClient.SENT.size());
        assertTrue(ApiClient.SENT.get(0).contains("\"eventType\":1") && ApiClient.SENT.get(0).contains("scene-place-1"));
        assertTrue(ApiClient.SENT.get(1).contains("\"eventType\":2") && ApiClient.SENT.get(1).contains("scene-place-1"));
    }

    @Test
    public void unknownContentIdEndsInTheFailurePath() {
        // This overrides the config answer for this test only, so "nope" leads the page into its
        // failure path.
        ReplacementServer.answer("POST", "/content/config", "content_unknown.json");
        Activity page = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("intent_extra_content_id", "nope"));
        AppHost.run(Duration.ofSeconds(2));
        // The failure path is checked two ways: the activity is finishing, and the latest toast
        // starts with the expected text.
        assertTrue(page.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小说暂不支持"));
    }

    @Test
    public void lockScreenProtectDefaultsTo180Seconds() {
        // An empty JSON object yields the default of 180 seconds, that is 180 × 1000 = 180000
        // milliseconds.
        assertEquals(180000, com.x.s.lockscreen.LockScreenConfig.parse(new org.json.JSONObject()).getLockScreenProtectMillis());
    }
}
