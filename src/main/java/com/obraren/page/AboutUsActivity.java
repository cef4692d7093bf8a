/*
 * Shows the about-us screen and routes its three clickable targets. The title bar back button
 * closes the activity, and the user agreement and privacy policy entries open through
 * PersonNavigator. initView registers this one listener on all three, and onClick tells them apart
 * by comparing view identity.
 */
package com.obraren.page;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.module.person.PersonNavigator;
import com.obraren.page.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseBindActivity<ActivityAboutUsBinding> implements View.OnClickListener {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.settingTitleBar.setBackClickListener(this);
        binding.userAgreement.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
    }

    @Override
    protected ActivityAboutUsBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back click is matched against the title bar's back image view, the view expected to
        // deliver it, rather than against the title bar itself.
        if (v == binding.settingTitleBar.getBackImageView()) {
            finish();
        } else if (v == binding.userAgreement) {
            PersonNavigator.getInstance().openUserAgreement();
        } else if (v == binding.privacyPolicy) {
            PersonNavigator.getInstance().openPrivacyPolicy();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
