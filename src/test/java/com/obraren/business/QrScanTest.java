/*
 * Robolectric tests that drive the Wi-Fi QR scan from start to result. startScan asks
 * WifiQrScanner to open the scan page for a result from a plain FragmentActivity and returns the
 * recorded intent. Each test then hands that activity a result against the same intent. A result
 * carrying a decoded Wi-Fi code must show a ConnectWiFiDialog, and a cancelled result must show no
 * dialog. Camera permission is granted before anything starts, and AppHost.run advances the host
 * for 200 ms after each step so posted work can land.
 */
package com.obraren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.obraren.business.tools.qrcode.QrCodeScanActivity;
import com.obraren.business.tools.qrcode.WifiQrScanner;
import com.obraren.business.wifi.dailog.ConnectWiFiDialog;
import com.obraren.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The QR scan: the scan page opens and its result reaches WifiQrScanner. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /** Starts the scan the way the person page does and returns the scan page's intent. */
    private Intent startScan(FragmentActivity activity) {
        // Request code 1 is passed through to the launch. The shadow activity records the started
        // intent, which later identifies the request in receiveResult.
        WifiQrScanner.getInstance().startWithRequestCode(1);
        // Lets the launch run before the started intent is read, so
        // getNextStartedActivityForResult has something to return.
        AppHost.run(Duration.ofMillis(200));
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    @Test
    public void aScannedWifiCodeOpensTheConnectDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent scan = startScan(activity);
        // Starts the scan page itself so its layout can be checked; the result below goes to the
        // caller activity, not to this page.
        Activity page = AppHost.start(scan);
        // The zxing viewfinder view shows that the page inflated the barcode scanner's layout.
        assertNotNull(page.findViewById(R.id.zxing_viewfinder_view));

        // the library's result: what CaptureManager returns for a decoded code
        Result decoded = new Result("WIFI:S:Home;T:WPA;P:secret;;", null, null, BarcodeFormat.QR_CODE);
        // Delivers the data intent that CaptureManager builds for a decoded code. The text follows
        // the WIFI:S:…;T:…;P:…;; layout, and the receiving side must turn it into a connect
        // dialog.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(decoded, null), null));
        AppHost.run(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConnectWiFiDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCancelledScanOpensNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent scan = startScan(activity);
        // A cancelled scan carries no data intent, so null is passed.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        AppHost.run(Duration.ofMillis(200));
        // A null latest dialog means no dialog was created at all during the test, not merely that
        // none is showing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
