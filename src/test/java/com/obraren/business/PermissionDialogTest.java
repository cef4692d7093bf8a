/*
 * Robolectric tests of PermissionDialog: a recorded denial suppresses the tip for a time window,
 * and a request with no callback for an already granted permission starts nothing. Each test first
 * builds and sets up a FragmentActivity.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.business.permission.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The location permission tip: a denial is not asked again within the time limit. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void aDeniedPermissionIsNotAskedAgainWithinTheTimeLimit() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        StringBuilder calls = new StringBuilder();
        PermissionDialog.DialogCallback callback = new PermissionDialog.DialogCallback() {
            @Override public void onDenied() { calls.append("denied "); }
            @Override public void onSkipped() { calls.append("skipped "); }
            @Override public void onAgreed() { calls.append("agreed "); }
        };
        // Records the location permission as denied by passing it in the second of the three
        // lists.
        PermissionDialog.getInstance().handleResult(Collections.emptyList(),
                Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), Collections.emptyList());

        // 172800000 ms is 48 hours; within that window the callback hears onDenied at once and no
        // dialog appears.
        PermissionDialog.getInstance().checkPermissions(callback, 172800000L, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("denied ", calls.toString());
        assertNull(ShadowDialog.getLatestDialog());

        // the limit has passed: the tip dialog asks again
        PermissionDialog.getInstance().checkPermissions(callback, 0L, Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRequestWithoutCallbackForAGrantedPermissionEndsQuietly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting before the request means neither a system prompt nor a settings page is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionDialog.getInstance().request(Manifest.permission.ACCESS_FINE_LOCATION).start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing started from the activity shows that the request ended without a prompt or a
        // page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
