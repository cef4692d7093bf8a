/*
 * Robolectric tests of the launch path: the launcher activity, its splash ad, and the move to
 * MainActivity. Each test resets SceneAdSdk and starts ReplacementServer before it runs, then
 * stops and resets them afterwards, so ad-failure flags and server answers do not carry over
 * between tests. launch() checks the Application class, opens the launcher and runs the host for
 * half a second.
 */
package com.obraren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the manifest's Application and launcher, the splash ad, then the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    private Activity launch() {
        // Guards that the manifest's Application is WiFiApplication, so the launch goes through
        // the app's own startup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WiFiApplication);
        Activity launch = AppHost.launch(RuntimeEnvironment.getApplication(), "android.intent.category.LAUNCHER");
        // Runs the host for 500 ms so work the launcher posted at start gets to run before a test
        // inspects it.
        AppHost.run(Duration.ofMillis(500));
        return launch;
    }

    @Test
    public void splashShowsItsAdThenOpensTheHome() {
        Activity launch = launch();
        assertTrue("the splash shows its placeholder ad", AppHost.tapAd(launch.getWindow().getDecorView()));
        Activity home = AppHost.next(launch);
        assertTrue(home instanceof MainActivity);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void failedSplashAdGoesHomeAtOnce() {
        // With ad loads failing, no tap is needed: next() must already find MainActivity.
        SceneAdSdk.setFailLoads(true);
        Activity home = AppHost.next(launch());
        assertTrue(home instanceof MainActivity);
    }

    @Test
    public void homeShowsTheErrorViewWhenTheTabsCannotBeHad() {
        // A null answer for GET / makes the tab request fail, and failing ad loads let the splash
        // leave immediately.
        ReplacementServer.answer("GET", "/", null);
        SceneAdSdk.setFailLoads(true);
        Activity home = AppHost.next(launch());
        // Two seconds let the failed request come back and the home show its error view.
        AppHost.run(Duration.ofSeconds(2));
        View error = home.findViewById(R.id.btn_refresh);
        assertNotNull("the error view is inflated", error);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
