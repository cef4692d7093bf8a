/*
 * Runs a new-user screen that counts its own launches in MMKV storage and tells
 * FreeVideoShowManager to finish once the count reaches the target. It then shows a three-second
 * countdown. When the countdown ends, or when the link button is tapped, it opens a routed
 * Activity and finishes; the close button cancels the timer and finishes. Back presses are
 * ignored, so those buttons and the countdown are the only ways off the screen.
 */
package com.obraren.business.module.freewifi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tools.base.view.textview.AutoWrapTextView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.business.module.freewifi.dialog.FreeWiFiTipDialog;
import com.obraren.tool.utils.AppLogger;

import java.util.Locale;

import unnamed.MmkvStore;
import unnamed.AppContextProvider;
import unnamed.MainEntryLauncher;

public class NewUserProcessFreeWiFiActivity extends Activity implements View.OnClickListener {

    /**
     * Kept as a field so the close button can cancel it before its onFinish starts the next
     * screens.
     */
    private CountDownTimer countDownTimer;
    private TextView linkButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NewUserProcessFreeWiFiActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_process_o);
        initViews();
        AppLogger.log(StringCipher.encrypt(""));
        grantRewardAndCount();
        startCountdown();
    }

    /**
     * Reads the stored count, adds one and writes it back. Finish is requested only on equality:
     * with a target of 3, the third launch triggers it and the fourth and later launches do not.
     */
    private void grantRewardAndCount() {
        int count = MmkvStore.getInstance().getInt2(StringCipher.encrypt(""));
        count += 1;
        MmkvStore.getInstance().setInt3(StringCipher.encrypt(""), count);
        AppLogger.log(StringCipher.encrypt("") + count + StringCipher.encrypt(""));
        if (count == FreeVideoShowManager.getTargetCount()) {
            FreeVideoShowManager.getInstance().finish(FreeVideoShowManager.FinishType.OUTSIDE);
        }
    }

    private void startCountdown() {
        // Runs for 3000 ms with ticks every 1000 ms. The shown number rounds up to whole seconds,
        // so a tick at 2999 ms gives 2999/1000 + 1 = 3.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Timer callbacks can arrive after the Activity is destroyed, so each one checks
                // isDestroyed first.
                if (isDestroyed()) {
                    return;
                }
                String text = String.format(Locale.CHINA, StringCipher.encrypt(""), (millisUntilFinished / 1000) + 1);
                linkButton.setText(text);
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) {
                    return;
                }
                onCountdownFinished();
            }
        }.start();
    }

    /**
     * Opens the routed screen, which also finishes this Activity, and then calls
     * MainEntryLauncher.
     */
    private void onCountdownFinished() {
        launchTargetActivity();
        MainEntryLauncher.launch();
    }

    /**
     * LogisticsCenter.completion fills in the postcard's destination class, which is then used for
     * an explicit Intent carrying three boolean extras set to true.
     */
    private void launchTargetActivity() {
        AppLogger.log(StringCipher.encrypt(""));
        Postcard postcard = ARouter.getInstance()
                .build(StringCipher.encrypt(""));
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(AppContextProvider.getContext(), postcard.getDestination());
        intent.putExtra(StringCipher.encrypt(""), true);
        intent.putExtra(StringCipher.encrypt(""), true);
        intent.putExtra(StringCipher.encrypt(""), true);
        startActivity(intent);
        finish();
    }

    protected void initViews() {
        linkButton = findViewById(R.id.free_wifi_link_btn);
        linkButton.setOnClickListener(this);
        String freeWiFiLinkText = StringCipher.encrypt("");
        linkButton.setText(freeWiFiLinkText);

        ImageView closeButton = findViewById(R.id.close_free_wifi_btn);
        closeButton.setOnClickListener(this);

        final AutoWrapTextView tv = findViewById(R.id.free_wifi_content_tv);
        final String randomWiFiSSID = FreeWiFiTipDialog.getRandomWiFiSSID();
        String text = String.format(StringCipher.encrypt(""), randomWiFiSSID);
        tv.setText(text);
        // post delays setAdaptiveText until the view has been laid out, after the first plain
        // setText.
        tv.post(() -> {
            String targetAdaptiveText = String.format(StringCipher.encrypt(""), randomWiFiSSID);
            tv.setAdaptiveText(targetAdaptiveText);
        });
    }

    /**
     * Left empty so the back key cannot close this screen.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * The link button opens the routed screen. The close button only cancels the countdown. Both
     * paths, and any other view, end with finish and a click analytics event.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.free_wifi_link_btn) {
            launchTargetActivity();
        } else if (v.getId() == R.id.close_free_wifi_btn) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            AppLogger.log(StringCipher.encrypt(""));
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
