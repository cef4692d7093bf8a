/*
 * A password-gated app info screen. Before login it shows a password form. After login it shows
 * channel and flag values, a log tag hint, the device id, and a switch for log output. Login
 * succeeds when the static flag is already set, when /debug.txt holds an APP_INFO_SECRET entry,
 * when the Wi-Fi check passes, or when the typed password matches. The logcat choice is stored as
 * LOGCAT in /debug.txt and read back at login. An enabled SwitchFlag forces the switch on and
 * locks it.
 */
package com.obraren.page.appinfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClipboardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.service.AppModuleService;
import com.obraren.page.databinding.LayoutActivityAppInfoBinding;
import com.obraren.toolutil.log.Logger;
import com.obraren.toolutil.SwitchFlag;

import unnamed.ApkChannelReader;
import unnamed.AppContextProvider;
import unnamed.EventDispatcher;
import unnamed.KeyboardHelper;
import unnamed.LocalFileUtils;
import unnamed.SwitchSettings;
import unnamed.DeviceIdHelper;
import unnamed.ToastUtils3;

public class AppInfoActivity extends BaseBindActivity<LayoutActivityAppInfoBinding>
        implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so once login succeeds it lasts for the whole process, and later openings of this
     * screen skip the form.
     */
    private static boolean isLogin = false;
    private static boolean isOpenLogcat = false;

    /**
     * Holds the LOGCAT value read at login; onCheckedChanged compares against it to decide whether
     * to ask for a restart. It stays false if login never happened.
     */
    private boolean sFirstCanLogcat = false;
    /**
     * Read once, when the class is initialised, from the app build config.
     */
    private static final String CORRECT_PASSWORD = AppModuleService.get().getAppBuildConfig().APP_INFO_CHECK_PWD();

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // This runs before initListener attaches the change listener, so forcing the switch on
        // here saves nothing and shows no toast.
        if (SwitchFlag.isEnabled()) {
            binding.logcatSwitch.setChecked(true);
            binding.logcatSwitch.setClickable(false);
        }
        initListener();
        // The checks run in order: the static flag, then the saved secret, then the Wi-Fi SSID.
        // The file and the Wi-Fi are read only when the earlier checks fail.
        if (isLogin || hasLogined() || checkWiFi()) {
            loginSuccess();
        }
    }

    /**
     * 登录成功
     */
    private void loginSuccess() {
        isLogin = true;
        binding.loginLl.setVisibility(View.GONE);
        binding.appInfoLl.setVisibility(View.VISIBLE);
        binding.appInfoList.setText(getAppInfo());
        binding.logcatTagCheck.setText(getTag());


        String phoneId = "phoneId:" + DeviceIdHelper.getDeviceId(this);

        binding.deviceInfo.setText(phoneId);
        // parseBoolean gives true only for a case-insensitive "true", so a missing entry reads as
        // off. For example, a stored "TRUE" gives true.
        sFirstCanLogcat = isOpenLogcat = Boolean.parseBoolean(LocalFileUtils.getEntry("/debug.txt", "LOGCAT"));
        // If this changes the switch state, onCheckedChanged runs. The new state equals
        // sFirstCanLogcat, so it only rewrites the same LOGCAT value and shows no restart toast.
        binding.logcatSwitch.setChecked(SwitchFlag.isEnabled() || isOpenLogcat);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        binding.confirmBtn.setOnClickListener(this);
        binding.logcatSwitch.setOnCheckedChangeListener(this);
        binding.logcatSwitch.setOnTouchListener(this);
        binding.copyDevice.setOnClickListener(this);

        binding.baseTitleBar.setBackClickListener(this::onBackClick);
    }


    /**
     * 记录日志tag
     */
    private StringBuilder getTag() {
        StringBuilder tag = new StringBuilder();
        tag.append("关键日志：").append("\n");
        tag.append("端内插屏功能===（Tag）端内新插屏===");
        return tag;
    }

    /**
     * 获取app相关信息
     */
    private StringBuilder getAppInfo() {
        StringBuilder sb = new StringBuilder();
        String apkChannel = "apkChannel:" + ApkChannelReader.getChannelName(AppContextProvider.getContext()) + "\n";
        String activityChannel = "activityChannel:" + SwitchSettings.getCachedValue() + "\n";
        String isNatural = "isNatural:" + SwitchSettings.isFlagCached() + "\n";
        String isCheck = "是否审核状态:" + SwitchSettings.isEnabled() + "\n";
        String wallpaperAvailable = "壁纸服务是否有效：暂未开放\n";
        sb.append(apkChannel).append(activityChannel).append(isNatural).append(isCheck).append(wallpaperAvailable);
        return sb;
    }

    // Devices on the internal test networks are logged in without a password
    private boolean checkWiFi() {
        return EventDispatcher.getWifiSsid(AppContextProvider.getContext()).equals("office_5G") || EventDispatcher.getWifiSsid
                (AppContextProvider.getContext()).equals("office_2.4G");
    }


    /**
     * 判断密码是否正确
     */
    private boolean isPwdCorrect(String inputPwd) {
        return inputPwd.equals(CORRECT_PASSWORD);
    }


    /**
     * 判断是否已经登录
     */
    private boolean hasLogined() {
        // Only the presence of the stored entry counts, not its value, and the log line masks it.
        String secretStr = LocalFileUtils.getEntry("/debug.txt", "APP_INFO_SECRET");
        Logger.debug(this, "读取密码" + (TextUtils.isEmpty(secretStr) ? "" : "******"));
        return !TextUtils.isEmpty(secretStr);
    }


    private void checkPwd() {
        // A saved secret logs in without reading the input field.
        if (hasLogined()) {
            loginSuccess();
        } else {
            String inputPwd = binding.pwdEd.getText().toString().trim();
            if (!TextUtils.isEmpty(inputPwd) && isPwdCorrect(inputPwd)) {
                KeyboardHelper.hideKeyboard(this, getWindow());
                // Storing the password makes hasLogined report true on later calls, so the form is
                // skipped from then on.
                LocalFileUtils.saveKeyValue("APP_INFO_SECRET", "/debug.txt", CORRECT_PASSWORD);
                loginSuccess();
            } else {
                ToastUtils3.showShortToast(this, "Please enter the correct password");
            }
        }

    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The static flag and the stored LOGCAT entry both follow the switch. Calling setChecked
        // with the state it already has does not re-enter this callback.
        isOpenLogcat = isChecked;
        binding.logcatSwitch.setChecked(isChecked);
        LocalFileUtils.saveKeyValue("LOGCAT", "/debug.txt", isChecked ? "TRUE" : "FALSE");
        // The restart hint appears only when the new state differs from the value read at login.
        // For example, turning the switch on and then off again shows it once.
        if (isChecked != sFirstCanLogcat) {
            ToastUtils3.showShortToast(this, "请重启app");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == binding.confirmBtn) {
            checkPwd();
        } else if (v == binding.copyDevice) {
            // Copies the same id shown in deviceInfo, without the phoneId prefix.
            ClipboardUtils.copyText("Label", DeviceIdHelper.getDeviceId(this));
            ToastUtils3.showShortToast(this, "设备id复制成功");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When SwitchFlag is enabled, returning true consumes the touch, so the locked switch
        // never toggles. The toast is shown only on ACTION_UP, once per tap.
        if (v == binding.logcatSwitch && SwitchFlag.isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ToastUtils3.showShortToast(this, "当前为debug模式默认开启，已禁用日志开关");
            }
            return true;
        }
        return false;
    }

    @Override
    protected LayoutActivityAppInfoBinding getBinding(@NonNull LayoutInflater inflater) {
        return LayoutActivityAppInfoBinding.inflate(inflater);
    }
}
