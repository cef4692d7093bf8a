/*
 * Dialog that shows a network's SSID and, unless a password was passed in, a password field. OK
 * turns the entered or given password into a WifiConfiguration, adds and enables it, shows a toast
 * with the outcome and asks WiFiScanManager for a fresh list. Both buttons dismiss the dialog; OK
 * does so only after the connection attempt.
 */
package com.obraren.business.wifi.dailog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.obraren.business.R;
import com.obraren.business.wifi.WiFiScanManager;

/**
 * 连接WiFi的弹窗：已知密码时直接连接，否则输入密码（不输入按开放WiFi连接）
 */
public class ConnectWiFiDialog extends Dialog implements View.OnClickListener {

    private final String bssid;
    private final String ssid;
    private final String pwd;
    @LayoutRes
    private final int layoutRes;
    private EditText pwdEdit;

    public ConnectWiFiDialog(@NonNull Context context, String bssid, String ssid, String pwd, @LayoutRes int layoutRes) {
        super(context);
        this.bssid = bssid;
        this.ssid = ssid;
        this.pwd = pwd;
        // 调用方可能传 -1 或 0（未配置弹窗布局），此时用默认布局
        this.layoutRes = layoutRes > 0 ? layoutRes : R.layout.dialog_connect_wifi;
    }

    public ConnectWiFiDialog(@NonNull Context context, String bssid, String ssid, @LayoutRes int layoutRes) {
        this(context, bssid, ssid, null, layoutRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.connect_wifi_ssid)).setText(ssid);
        pwdEdit = findViewById(R.id.connect_wifi_pwd);
        // The known password stays in the hidden field, so onClick still reads it from pwdEdit.
        if (!TextUtils.isEmpty(pwd)) {
            // 已知密码，无需输入
            pwdEdit.setText(pwd);
            pwdEdit.setVisibility(View.GONE);
        }
        findViewById(R.id.connect_wifi_cancel).setOnClickListener(this);
        findViewById(R.id.connect_wifi_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.connect_wifi_ok) {
            connect(pwdEdit.getText().toString());
        }
        dismiss();
    }

    @SuppressWarnings("deprecation")
    private void connect(String password) {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects an ASCII SSID and passphrase wrapped in double quotes, so Home
        // becomes "Home". The BSSID is set only when one was given.
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) {
            config.BSSID = bssid;
        }
        if (TextUtils.isEmpty(password)) {
            // An empty password configures an open network with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // Short-circuits: when addNetwork returns -1, neither enable nor reconnect is attempted.
        // enableNetwork with true also tells the system to disable the other networks.
        boolean ok = networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
        Toast.makeText(getContext(), ok ? R.string.connect_wifi_started : R.string.connect_wifi_failed, Toast.LENGTH_SHORT).show();
        // Refreshes the list whether or not the attempt started, so the page picks up the new
        // state.
        WiFiScanManager.getInstance().requestWiFiList();
    }
}
