/*
 * Feed ad style for BaseFeedRender. It names the layout to use and returns the views in the ad
 * container that hold the tag, title, description, icon, button, close control and banner area.
 * Each getter runs findViewById on mAdContainer at the time it is called.
 */
package com.obraren.business.view.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.business.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

/**
 * 信息流广告渲染样式
 */
public class SignalPlusResultAdRender extends BaseFeedRender {

    public SignalPlusResultAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.style_signal_plus_result_ads;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getBannerIV() {
        // No separate banner image is supplied; the banner goes through the container set up in
        // initBannerRender.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Only the button text is returned as the click target, not the whole ad.
        return getBtnTV();
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    protected void initBannerRender() {
        // Wraps the banner container found in this layout in an AdvancedBannerRender.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
