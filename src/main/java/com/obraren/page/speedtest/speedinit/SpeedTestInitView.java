/*
 * Custom FrameLayout that shows the speed test screen and passes user actions to
 * SpeedInitViewModel. bindLifecycle must be called before the start button is used: it fetches the
 * view model from the owner, preloads ads into the ad container, registers this view as the finish
 * listener and wires the observers and click handler. The button's label doubles as the running
 * state, so clicks toggle between starting and stopping, and onFinish swaps the dial for the
 * result panel.
 */
package com.obraren.page.speedtest.speedinit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.page.R;
import com.obraren.page.databinding.LayoutSpeedTestInitBinding;

import java.util.Locale;

import unnamed.AppContextProvider;
import unnamed.SpeedFinishListener;

public class SpeedTestInitView extends FrameLayout implements View.OnClickListener, SpeedFinishListener {
    private final LayoutSpeedTestInitBinding binding;
    private SpeedInitViewModel viewModel;

    public SpeedTestInitView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and attaches it to this view, so binding is usable right after
        // construction.
        binding = LayoutSpeedTestInitBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // The owner must also be a ViewModelStoreOwner or the cast throws ClassCastException; the
        // view model is then scoped to that owner's store.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) owner).get(SpeedInitViewModel.class);
        // Handing over the ad container here lets the banner ad render inside this view once the
        // interaction ad ends.
        viewModel.preLoadAdWorker(binding.flAdContainer);

        viewModel.registerSpeedListener(this);
        observeLiveData(owner);
        bindListeners();
    }

    /**
     * 任务回调，通知显示任务结果
     */
    @Override
    public void onFinish() {
        showResult();
    }

    /**
     * Running state is read from the button text, which is true only while it shows the stop label
     * set by updateStartButton(false).
     */
    public boolean isTesting(){
        final String text = binding.tvStartSpeed.getText().toString();
        return "终止测速".equals(text);
    }

    private void bindListeners() {
        binding.tvStartSpeed.setOnClickListener(this);
    }

    /**
     * The view model posts only true, and only for the (-1, -1) speed pair.
     */
    private void handleReset(Boolean reset) {//true表示需要重置
        if (reset) {
            resetViews();
        }
    }

    private void showResult() {
        if (AppContextProvider.isVideoEnabled()) {
            //点击开始测速后广告栏出现
            binding.flAdContainer.setVisibility(VISIBLE);
        }
        //仪表盘消失，网速结果出现
        binding.tvResultTip.setVisibility(VISIBLE);
        // The percentage is the fixed value 75; %d%% renders as 75% inside bold, enlarged, colored
        // HTML.
        String showNetResult = String.format(Locale.CHINA, "您的网速领先全国<font color = '#FFFC7D'><big><big><big><b>%d%%</b></big></big></big></font>的用户", 75);
        binding.tvResultTip.setText(Html.fromHtml(showNetResult));
        binding.viewSpeedMeter.setVisibility(GONE);
        binding.llCurSpeedInfo.setVisibility(GONE);
        binding.tvStartSpeed.setVisibility(GONE);
        binding.rlSpeedScale.setVisibility(GONE);

        // The result background appears only without video; with video the ad container is shown
        // instead.
        if (!AppContextProvider.isVideoEnabled()) {
            binding.speedTestResultBg.setVisibility(VISIBLE);
        }

    }

    private void resetViews() {
        binding.networkDelay.setDelayDesc("--");
        binding.downloadSpeed.setDelayDesc("--");
        binding.uploadSpeed.setDelayDesc("--");
        binding.tvCurSpeed.setText(" ");
        binding.viewSpeedMeter.reset();
    }

    private void observeLiveData(@NonNull LifecycleOwner owner) {
        viewModel.getDelayLive().observe(owner, binding.networkDelay::setDelayDesc);
        viewModel.getDownloadLive().observe(owner, binding.downloadSpeed::setDelayDesc);
        viewModel.getUploadLive().observe(owner, binding.uploadSpeed::setDelayDesc);
        viewModel.getCurrentSpeedLive().observe(owner, (Observer<String>) binding.tvCurSpeed::setText);
        viewModel.getSpeedMeterLive().observe(owner, binding.viewSpeedMeter::setProgress);
        viewModel.getResetLive().observe(owner, this::handleReset);
        viewModel.getSpeedStateLive().observe(owner, this::onSpeedStopped);
    }

    /**
     * Any post resets the button to its start state, and the value itself is ignored.
     */
    private void onSpeedStopped(Boolean isStop) {
        updateStartButton(true);
    }

    /**
     * isStart true shows the start label with blue text; false shows the stop label with white
     * text and a stroked background.
     */
    private void updateStartButton(boolean isStart) {
        binding.tvStartSpeed.setTextColor(isStart ? 0xFF01A8FF : Color.WHITE);
        binding.tvStartSpeed.setText(isStart ? "开始测速" : "终止测速");
        binding.tvStartSpeed.setBackgroundResource(isStart ? R.drawable.bg_33000_crn20 : R.drawable.bg_fff_crn20_stroke2);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        TextView tvStartSpeed = binding.tvStartSpeed;
        if (v == tvStartSpeed) {
            String is = tvStartSpeed.getText().toString();
            // isStart is true while a test is running, so that click stops it. Passing the same
            // flag to updateStartButton then restores the start label, while a start passes false
            // and shows the stop label.
            boolean isStart = "终止测速".equals(is);

            if (isStart) {
                binding.viewSpeedMeter.reset();
                viewModel.stopSpeed();
            } else {
                resetViews();
                viewModel.startSpeed();
            }

            updateStartButton(isStart);
        }
        // Every click is reported to the Sensors Data tracker, including clicks that are not on
        // the start button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
