/*
 * Flash module service: init registers the phone-state receiver on the application, and the two
 * launch methods open the flashlight and flash settings screens through ActivityNavigator.
 */
package com.obraren.flash;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.business.service.flash.IFlashService;
import com.obraren.flash.activity.FlashLightActivity;
import com.obraren.flash.activity.FlashSettingActivity;
import com.obraren.flash.receiver.PhoneReceiver;

import unnamed.ActivityNavigator;

/**
 * 闪光灯
 */
@Keep
public class FlashService implements IFlashService {
    @Override
    public void init(Application application) {
        // Each init call registers a new receiver instance, so calling init twice registers two.
        PhoneReceiver.register(application);
    }

    @Override
    public void launchFlashLightActivity() {
        ActivityNavigator.startActivity(FlashLightActivity.class);
    }

    @Override
    public void launchFlashSettingActivity() {
        ActivityNavigator.startActivity(FlashSettingActivity.class);
    }
}
