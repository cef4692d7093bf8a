/*
 * A dialog that fills its text view from one of three string resources, chosen by the two flags
 * fixed at construction. A random network name is passed as the format argument, and the OK button
 * dismisses the dialog.
 */
package com.obraren.business.module.freewifi.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.business.R;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import java.util.Locale;
import java.util.Random;

/**
 * 免费WiFi提示弹窗：展示一个随机的免费WiFi名称；
 * 视频流程开启/关闭时的提示文案不同
 */
public class FreeWiFiTipDialog extends AnimationDialog {

    public static final String TAG = "FreeWiFiTipDialog";

    private static final String[] SSID_PREFIXES = {"ChinaNet-", "CMCC-", "TP-LINK_", "MERCURY_"};

    private final boolean videoStopped;
    private final boolean videoShown;

    public FreeWiFiTipDialog(@NonNull Activity activity) {
        // Both flags false, so init picks the found text.
        this(activity, false, false);
    }

    public FreeWiFiTipDialog(@NonNull Activity activity, boolean videoStopped, boolean videoShown) {
        super(activity, R.style.FreeWiFiTipDialogStyle);
        this.videoStopped = videoStopped;
        this.videoShown = videoShown;
    }

    /**
     * 随机的WiFi名称：常见前缀 + 4位十六进制
     */
    public static String getRandomWiFiSSID() {
        Random random = new Random();
        // nextInt(0x10000) yields 0 to 65535, so %04X always gives four uppercase hex digits. For
        // example, index 1 with value 0x2BF gives "CMCC-02BF". Locale.US keeps the digits ASCII.
        return SSID_PREFIXES[random.nextInt(SSID_PREFIXES.length)]
                + String.format(Locale.US, "%04X", random.nextInt(0x10000));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_free_wifi_tip;
    }

    @Override
    protected void init() {
        // videoStopped takes priority: when both flags are true the stopped text is used, and only
        // when both are false is the found text used.
        int textRes = videoStopped ? R.string.free_wifi_tip_stopped
                : videoShown ? R.string.free_wifi_tip_shown : R.string.free_wifi_tip_found;
        TextView content = findViewById(R.id.free_wifi_tip_content);
        content.setText(getContext().getString(textRes, getRandomWiFiSSID()));
        findViewById(R.id.free_wifi_tip_ok).setOnClickListener((View v) -> dismiss());
    }
}
