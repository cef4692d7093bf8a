/*
 * Builder around zxing-android-embedded's IntentIntegrator that configures a scan screen, starts
 * it for a result and turns the returned Intent into a ScanResult. Setters chain and write into
 * the integrator. The flags and the request code are also kept here, because build adds the flags
 * to the created Intent and start needs the code for startActivityForResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 扫码页启动器（基于 zxing-android-embedded 的 IntentIntegrator）
 */
public class ActivityLauncher {

    /**
     * 扫二维码
     */
    public static final int TYPE_SCAN = 1;

    private final IntentIntegrator integrator;
    private final Activity activity;
    private int flags;
    /**
     * Defaults to the integrator's own request code, so start and the integrator agree even if
     * setRequestCode is never called.
     */
    private int requestCode = IntentIntegrator.REQUEST_CODE;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
        integrator = new IntentIntegrator(activity);
    }

    public ActivityLauncher setScanType(int scanType) {
        // Any other scan type leaves the integrator's barcode formats unchanged.
        if (scanType == TYPE_SCAN) {
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        }
        return this;
    }

    /**
     * 附加到扫码 Intent 的 flags
     */
    public ActivityLauncher setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * 扫到结果后关闭扫码页：库的 CaptureManager 解码后总会关闭扫码页
     */
    public ActivityLauncher setAutoFinish(boolean autoFinish) {
        return this;
    }

    public ActivityLauncher setTarget(Class<?> target) {
        integrator.setCaptureActivity(target);
        return this;
    }

    public ActivityLauncher putExtra(String key, Object value) {
        integrator.addExtra(key, value);
        return this;
    }

    public ActivityLauncher setRequestCode(int requestCode) {
        integrator.setRequestCode(requestCode);
        // Also stored here because start calls startActivityForResult itself rather than going
        // through the integrator.
        this.requestCode = requestCode;
        return this;
    }

    public Intent build() {
        // A flags value of 0 adds nothing to the Intent.
        return integrator.createScanIntent().addFlags(flags);
    }

    public void start() {
        activity.startActivityForResult(build(), requestCode);
    }

    public static ScanResult parseResult(int resultCode, Intent data) {
        // The two-argument parse does not look at the request code, so callers must match the code
        // themselves before calling this.
        return new ScanResult(IntentIntegrator.parseActivityResult(resultCode, data).getContents());
    }
}
