/*
 * A vertical error panel that shows an image and text for one WiFi state, plus a button whose
 * click depends on that state. setState records the state and swaps the resources for
 * NO_OPEN_WIFI, OPEN_WIFI_WITHOUT_LOCATION and OPEN_WIFI_WITHOUT_WIFI_INFO. onClick then shows a
 * toast for the first state and asks WiFiScanManager for a new list for the other two. For any
 * other state it does nothing, and in every case it then reports the click to the analytics
 * helper.
 */
package com.obraren.business.fakepage.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.business.wifi.WiFiScanManager;

import unnamed.ToastUtils3;

public class WiFiInvalidStateView extends LinearLayout implements View.OnClickListener {

    private TextView stateText, fastOpenView;
    private ImageView stateImage;

    /**
     * Set only by setState and read by onClick to choose the button action.
     */
    private IWiFiState state;

    public WiFiInvalidStateView(Context context) {
        super(context);
        initView();
    }

    public WiFiInvalidStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WiFiInvalidStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // All three constructors inflate the same layout into this view; the orientation is set
        // after the children are attached.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_no_open_wifi_state, this, true);
        stateText = findViewById(R.id.state_tv);
        stateImage = findViewById(R.id.state_bg);
        fastOpenView = findViewById(R.id.fast_open);
        fastOpenView.setOnClickListener(this);
        setOrientation(VERTICAL);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (state) {
            case NO_OPEN_WIFI:
                ToastUtils3.showShortToast(getContext(), StringCipher.encrypt(""));
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
                WiFiScanManager.getInstance().requestWiFiList();
                break;
            default:
        }
        // Reported for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public TextView getFastOpenView() {
        return fastOpenView;
    }

    public void setState(IWiFiState state) {
        this.state = state;
        // Any other state updates the field but leaves the previous text and image in place.
        switch (state) {
            case NO_OPEN_WIFI:
                stateText.setText(R.string.no_open_wifi_state_icon);
                stateImage.setImageResource(R.drawable.img_open_wlan);
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
                stateText.setText(R.string.no_location_permission);
                stateImage.setImageResource(R.drawable.no_location_permission_state_icon);
                break;
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
                stateText.setText(R.string.no_wifi_nearby);
                stateImage.setImageResource(R.drawable.no_wifi_nearby_state_icon);
                break;
            default:
        }
    }
}
