/*
 * Robolectric tests of the new-user flow that MainActivity starts, the free-Wi-Fi tip and page,
 * and the inner interstitial countdown. setUp starts ReplacementServer and clears NewUserProcess's
 * static service by reflection so each test begins with a fresh flow. The finished list collects
 * every value that observeNewUser reports.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import com.obraren.app.StringCipher;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.business.module.freewifi.widget.NewUserProcessOBroadcastReceiver;
import com.obraren.business.module.innerplaque.CountdownManager;
import com.obraren.business.module.innerplaque.PlaqueAdManager;
import com.obraren.business.service.newuser.NewUserProcess;
import com.obraren.page.arouter.ARouterShellActivity;
import com.obraren.host.AppHost;
import com.obraren.host.ReplacementServer;
import com.obraren.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MmkvStore;

/** The new-user flow started by the home page, the free-Wi-Fi tip and page, the inner interstitial. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    /**
     * Collects each value the new-user observer reports; empty means the flow has reported no end
     * yet.
     */
    private final List<Boolean> finished = new ArrayList<>();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        // The flow is one per process: a new start gets a new one
        Field service = NewUserProcess.class.getDeclaredField("sNewUserService");
        service.setAccessible(true);
        // A null value clears the process-wide instance left behind by an earlier test.
        service.set(null, null);
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    /** Starts the home, which asks for the live wallpaper first, and answers it. */
    private void startHomeAndSetTheWallpaper() {
        // The observer is registered before the home starts so that no report is missed.
        NewUserProcess.getNewUserService().observeNewUser(finished::add);
        home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The first activity the home starts must be the live wallpaper chooser.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // Answering RESULT_OK lets the home move past the wallpaper step to the next one.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    @Test
    public void firstStartGoesFromTheWallpaperToTheSpeedUpStep() {
        // The speed-up step opens its page, then throws: its interstitial's position is a hidden "",
        // for which the app's worker factory gives no worker
        assertThrows(NullPointerException.class, this::startHomeAndSetTheWallpaper);
        // Although the step throws, its page has already been started through
        // ARouterShellActivity.
        assertEquals(ARouterShellActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The flag under this key is already set by the time the step fails.
        assertTrue(MmkvStore.getInstance().getBoolean4(StringCipher.encrypt("")));
        assertTrue(finished.isEmpty());
    }

    @Test
    public void startNoLongerNewSkipsToTheEnd() {
        // Storing true in the account store before the start marks the user as no longer new.
        MmkvStore.getInstance().getAccountStore().putBoolean(StringCipher.encrypt(""), true);
        startHomeAndSetTheWallpaper();
        // The flow reports exactly one false and starts nothing further after the wallpaper step.
        assertEquals(Collections.singletonList(false), finished);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void showExtraShowsTheTipAndTheFreeWiFiPageCountsVisitsToTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        // The show and stop extras are both the hidden key "": show is read first and wins, stop is never reached
        AppHost.start(new Intent(app, MainActivity.class).putExtra(StringCipher.encrypt(""), true));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        // Cleared so the loop below sees only the activities its broadcasts start.
        shadowOf(app).clearNextStartedActivities();
        int target = FreeVideoShowManager.getTargetCount();
        // Visits run from 1 to target+1: each of the first target broadcasts opens the page with
        // the counter equal to the visit, and the one after opens nothing. With a target of 3,
        // visits 1 to 3 open the page and visit 4 does not.
        for (int visit = 1; visit <= target + 1; visit++) {
            app.sendBroadcast(new Intent(app, NewUserProcessOBroadcastReceiver.class));
            // Idles so the receiver's work finishes before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(app).getNextStartedActivity();
            if (visit > target) {
                assertNull(page);
            } else {
                AppHost.start(page);
                assertEquals(visit, MmkvStore.getInstance().getInt2(StringCipher.encrypt("")));
            }
        }
    }

    @Test
    public void innerInterstitialShowsWhenTheCountdownEnds() throws Exception {
        home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        PlaqueAdManager.onTabClick("inner-plaque");
        shadowOf(Looper.getMainLooper()).idle();
        // A 90 s round shortened to 1 s
        CountdownManager.getInstance().stop();
        Field remaining = CountdownManager.class.getDeclaredField("remainingSeconds");
        remaining.setAccessible(true);
        remaining.setLong(CountdownManager.getInstance(), 1);
        PlaqueAdManager.start();
        // One second runs the countdown out, after which the interstitial must be tappable in the
        // content view.
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(AppHost.tapAd(home.findViewById(android.R.id.content)));
    }
}
