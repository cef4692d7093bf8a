/*
 * Singleton that scans a QR code and offers to join the Wi-Fi network it describes. A start method
 * stores the request code and extras in fields and requests permissions. On grant, startScan reads
 * those fields to build the launch of QrCodeScanActivity. The result reaches handleScanResult
 * through the launcher that startScan registers on the top ComponentActivity, or through an
 * activity that forwards its result. handleScanResult pulls the SSID and password out of the
 * scanned text and opens a ConnectWiFiDialog, or shows a toast when the text does not match.
 */
package com.obraren.business.tools.qrcode;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.wifi.dailog.ConnectWiFiDialog;
import com.obraren.tool.utils.AppLogger;
import com.obraren.toolutil.log.Logger;

import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.AppContextProvider;
import unnamed.ScanResult;
import unnamed.ToastUtils3;
import unnamed.WifiConfig;

/**
 * 说明：WIFI二维码扫描器
 */
public class WifiQrScanner {

    /**
     * handleScanResult requires the header in the text; for each segment that holds a prefix, the
     * value is the text after that prefix.
     */
    private static final String WIFI_HEADER = StringCipher.encrypt("");
    private static final String SSID_PREFIX = StringCipher.encrypt("");
    private static final String PASSWORD_PREFIX = StringCipher.encrypt("");
    /**
     * 扫码类型-WIFI
     */
    public static final int TYPE_WIFI = 1;
    /**
     * Default request code; it falls outside the range startScan accepts, so no request code gets
     * set.
     */
    private static final int INVALID_CODE = -1;

    private static WifiQrScanner instance;
    /**
     * Written by startScanForResult and read later by the permission callback, so a second start
     * before the grant replaces the pending values.
     */
    private int requestCode = INVALID_CODE;
    private String separator = StringCipher.encrypt("");
    private Map<String, Object> extras = null;
    /**
     * Serves one launch only; startScan clears it right after launching.
     */
    private ActivityResultLauncher<Intent> scanLauncher;

    /**
     * 检测权限，有权限再进行接下来的操作
     */
    private void checkPermissionThenScan() {
        // Only onGranted and onHasGranted go on to scan; on time limit and denial the user gets a
        // toast, and denial also opens settings for each non-empty permission list.
        PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {

            @Override
            public void onTimeLimit(long afterMillis, List<String> allNotTouchPermission) {
                ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
            }

            @Override
            public void onNotHasGranted(@NonNull List<String> neverAskAgainPermission) {
            }

            @Override
            public void onDenied(@NonNull List<String> refusePermission, @NonNull List<String> neverAskAgainPermission) {
                ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));
                if (neverAskAgainPermission.size() > 0) {
                    PermissionHelper.openSettings(neverAskAgainPermission);
                }

                if (refusePermission.size() > 0) {
                    PermissionHelper.openSettings(refusePermission);
                }
            }

            @Override
            public void onGranted(@NonNull List<String> grantedPermission) {
                startScan(requestCode, extras);
            }

            @Override
            public void onHasGranted() {
                startScan(requestCode, extras);
            }
        };
        PermissionHelper.requestPermissions(permissionCallback, ((long) 172800000), PermissionHelper.PermissionMode.TIME_LIMIT);
    }

    /**
     * 开始扫码
     */
    private void startScan(int requestCode, Map<String, Object> extras) {
        // The activity on top at this moment is both the launch source and the host for the
        // launcher registration below.
        Activity activity = ActivityUtils.getTopActivity();
        ActivityLauncher builder = new ActivityLauncher(activity)
                .setScanType(ActivityLauncher.TYPE_SCAN)
                .setFlags(0)
                .setAutoFinish(true)
                .setTarget(QrCodeScanActivity.class);
        // Every extra is copied onto the launch; a null or empty map adds nothing.
        if (extras != null && extras.size() > 0) {
            for (String key : extras.keySet()) {
                builder.putExtra(key, extras.get(key));
            }
        }
        // Example: start() passes -1, which fails this check, so an error is logged and the launch
        // carries no request code; a value of 100 would be set.
        if (requestCode > 0 && requestCode < 65535) {
            builder.setRequestCode(requestCode);
        } else {
            AppLogger.logError(StringCipher.encrypt(""));
        }
        // A launcher is registered only when none came through setScanLauncher and the top
        // activity is a ComponentActivity; the class name serves as the registry key.
        if (scanLauncher == null && activity instanceof ComponentActivity) {
            // 扫码结果经 ActivityResult 回到 handleScanResult
            scanLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register(WifiQrScanner.class.getName(),
                    new ActivityResultContracts.StartActivityForResult(), result -> handleScanResult(result.getResultCode(), result.getData()));
        }
        if (scanLauncher != null) {
            scanLauncher.launch(builder.build());
            // Cleared so the next scan registers or receives a fresh launcher rather than reusing
            // this one.
            scanLauncher = null;
        } else {
            // Without a launcher, ActivityLauncher.start opens the scanner, and handleScanResult
            // runs only if the activity passes its result in.
            builder.start();
        }

    }

    /**
     * @return 返回单例对象
     */
    public static WifiQrScanner getInstance() {
        // Created on first call and reused afterwards, so requestCode, extras and the launcher are
        // shared by every caller.
        if (instance == null) {
            instance = new WifiQrScanner();
        }
        return instance;
    }

    /**
     * 设置扫码启动器，仅用于下一次扫码
     */
    public WifiQrScanner setScanLauncher(ActivityResultLauncher<Intent> scanLauncher) {
        // A launcher supplied here takes precedence over the one startScan would register, and its
        // own callback receives the result.
        this.scanLauncher = scanLauncher;
        return this;
    }

    /**
     * 检查权限后启动扫描
     */
    public void start() {
        startScanForResult(-1, null);
    }

    public void startWithExtras(Map<String, Object> extras) {
        startScanForResult(-1, extras);

    }

    public void startWithRequestCode(int requestCode) {
        startScanForResult(requestCode, null);


    }

    /**
     * Entry point shared by the other start methods. It only records the arguments; the scan
     * begins once permission is reported granted.
     */
    public void startScanForResult(int requestCode, Map<String, Object> extras) {
        this.requestCode = requestCode;
        this.extras = extras;
        checkPermissionThenScan();

    }

    /**
     * 在Activity中收到扫描结果后调用此方法
     *
     * @param resultCode 扫描返回的结果code
     * @param data       将返回的意图传递给此方法
     */
    public void handleScanResult(int resultCode, @Nullable Intent data) {
        ScanResult result = ActivityLauncher.parseResult(resultCode, data);
        // With no text, it only logs and returns, without the failure toast.
        if (result.getText() == null) {
            Logger.debug(this, StringCipher.encrypt(""));
            return;
        }
        String text = result.getText();
        Logger.debug(this, StringCipher.encrypt("") + text);
        // Falls through to the failure toast when the header or either prefix is missing.
        if (text.contains(WIFI_HEADER)) {
            if (text.contains(SSID_PREFIX) && text.contains(PASSWORD_PREFIX)) {
                WifiConfig wifiConfig = new WifiConfig();
                // String.split treats the separator as a regular expression. Each segment is
                // checked for the SSID prefix before the password prefix.
                String[] split = text.split(separator);
                for (String str : split) {
                    if (str.contains(SSID_PREFIX)) {
                        // Takes everything after the first occurrence of the prefix; for example,
                        // a segment of SSID_PREFIX followed by home yields home. A later matching
                        // segment overwrites an earlier one.
                        wifiConfig.ssid = str.substring(str.indexOf(SSID_PREFIX) + SSID_PREFIX.length());
                    } else if (str.contains(PASSWORD_PREFIX)) {
                        wifiConfig.password = str.substring(str.indexOf(PASSWORD_PREFIX) + PASSWORD_PREFIX.length());
                    }
                }
                // Only ssid and password are filled from the scanned text; bssid is whatever a new
                // WifiConfig holds.
                ConnectWiFiDialog dialog = new ConnectWiFiDialog(ActivityUtils.getTopActivity(), wifiConfig.bssid, wifiConfig.ssid, wifiConfig.password, -1);
                dialog.show();
                return;
            }
        }
        ToastUtils3.showShortToast(AppContextProvider.getContext(), StringCipher.encrypt(""));

    }
}
