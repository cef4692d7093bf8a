/*
 * Builds each of the three manifest shell activities with Robolectric and runs only create. It
 * then asserts that each one is already finishing. The activity's simple class name is the failure
 * message, so a failed assertion names the shell that stayed open.
 */
package com.raltalio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raltalio.wifi.occurenjoy.naiveignorance.TestifymasterpieceActivity;
import com.raltalio.wifi.occurenjoy.opaqueperfection.RacketfortActivity;
import com.raltalio.wifi.occurenjoy.retailbid.TransitionshuttleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manifest's shell activities: with no proxy class behind the hidden name, each finishes at once. */
@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    @Test
    public void shellWithoutItsProxyFinishesAtOnce() {
        for (Class<? extends Activity> shell : java.util.Arrays.asList(TestifymasterpieceActivity.class,
                RacketfortActivity.class, TransitionshuttleActivity.class)) {
            assertTrue(shell.getSimpleName(), Robolectric.buildActivity(shell).create().get().isFinishing());
        }
    }
}
