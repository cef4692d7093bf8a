package com.obraren.business;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.obraren.app.StringCipher;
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

/** The free-Wi-Fi tip: the home started with the tip's extra. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
    }

    @After
    public void tearDown() {
        ReplacementServer.stop();
    }

    @Test
    public void homeWithTheShowExtraShowsTheFreeWiFiTip() {
        Application app = RuntimeEnvironment.getApplication();
        // The show and stop extras are both the hidden key "": show is read first and wins
        AppHost.start(new Intent(app, MainActivity.class).putExtra(StringCipher.encrypt(""), true));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
    }
}
