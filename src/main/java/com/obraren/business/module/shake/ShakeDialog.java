/*
 * An animated dialog, opened through the static onShow, with a close image, two tappable images
 * and a countdown. Each way out records its own analytics event and then runs jumpShake. That is
 * the close image, either other image, or the countdown finishing. jumpShake dismisses the dialog
 * and navigates to one fixed destination, so closing the dialog leads to the same page as tapping
 * it.
 */
package com.obraren.business.module.shake;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.view.textview.CountdownTextView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import unnamed.AppContextProvider;
import unnamed.SensorsTracker;

public class ShakeDialog extends AnimationDialog implements View.OnClickListener, CountdownTextView.CountListener {

    public ShakeDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * Accepts null, because callers may pass a dialog field that was never set.
     */
    public static void onDismiss(ShakeDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null for a null context, so callers may store null.
     */
    public static ShakeDialog onShow(Context context) {
        if (context == null) {
            return null;
        }
        ShakeDialog shakeDialog = new ShakeDialog(context);
        shakeDialog.show();
        return shakeDialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_layout_shake;
    }

    /**
     * Connects all three images to this click listener and starts the countdown as soon as the
     * layout is set up.
     */
    @Override
    protected void init() {
        ((ImageView) findViewById(R.id.shake_activity_close)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.shake_activity_tips)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.shake_activity_main)).setOnClickListener(this);
        CountdownTextView countdownTextView = findViewById(R.id.shake_counter_tv);
        countdownTextView.registerCountListener(this);
        countdownTextView.startCountdown();
    }

    private void onClose() {
        SensorsTracker.trackEnterActivityClickClose();
        jumpShake();
    }

    private void onClickPop() {
        SensorsTracker.trackEnterActivityPopClick();
        jumpShake();
    }

    private void onAutoPlay() {
        SensorsTracker.trackEnterActivityCountdown();
        jumpShake();
    }

    /**
     * Dismisses first, then navigates to the fixed destination.
     */
    private void jumpShake() {
        dismiss();
        AppContextProvider.navigateTo(StringCipher.encrypt(""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on other ids skip both handlers and are only tracked.
        int id = v.getId();
        if (id == R.id.shake_activity_close) {
            onClose();
        } else if (id == R.id.shake_activity_tips || id == R.id.shake_activity_main) {
            onClickPop();
        }
        // Runs for every click, after the handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinish() {
        onAutoPlay();
    }
}
