/*
 * Shows a loading dialog whose animation comes from one of two sources. When setImageUrl gets a
 * non-empty address, it passes that address to AnimationImageLoader for the Lottie view. Otherwise
 * it plays a looping six-frame drawable inside the default container. init finds the views after
 * the layout is inflated and then reapplies any address stored earlier, so setImageUrl works
 * whether it is called before or after the views exist.
 */
package com.obraren.business.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.business.R;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

import unnamed.AnimationImageLoader;

public class LoadingV2Dialog extends AnimationDialog {

    /**
     * Holds the last address given to setImageUrl, so that init can apply it once the views have
     * been found.
     */
    private String imageUrl;

    private LottieAnimationView lottieAnimationView;
    private ViewGroup defaultAnimation;
    private ImageView defaultAnimationIv;
    /**
     * Built on the first empty address and reused on later ones, so the six frames are loaded once
     * per dialog.
     */
    private AnimationDrawable animationDrawable;

    public LoadingV2Dialog(@NonNull Context context) {
        super(context, R.style.v2_animation_dialog);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_loading_v2;
    }

    @Override
    protected void init() {
        lottieAnimationView = findViewById(R.id.lottie_animation_view);
        defaultAnimation = findViewById(R.id.default_animation);
        defaultAnimationIv = findViewById(R.id.default_animation_iv);
        // Replays an address that was set before the views existed; a null or empty value selects
        // the frame animation.
        setImageUrl(imageUrl);
    }

    /**
     * Before init the Lottie field is still null, so this call only stores the address and the
     * view switch runs later from init.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (lottieAnimationView != null) {
            if (TextUtils.isEmpty(imageUrl)) { // 无动画地址，使用默认帧动画
                lottieAnimationView.setVisibility(View.GONE);
                // The drawable already exists on later empty addresses, so only the first build
                // reaches the visibility change below.
                if (animationDrawable == null) {
                    defaultAnimation.setVisibility(View.VISIBLE);
                    animationDrawable = new AnimationDrawable();
                    // Each frame lasts 100 ms, so the six frames make one 600 ms cycle.
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_0, null), 100);
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_1, null), 100);
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_2, null), 100);
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_3, null), 100);
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_4, null), 100);
                    animationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(),
                            R.drawable.loading_v2_img_5, null), 100);
                    // Not one-shot, so the 600 ms cycle repeats after it is started.
                    animationDrawable.setOneShot(false);
                }
                defaultAnimationIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
            } else {
                lottieAnimationView.setVisibility(View.VISIBLE);
                defaultAnimation.setVisibility(View.GONE);
                // Loading the address is left to AnimationImageLoader; the dialog only chooses
                // which view is visible.
                AnimationImageLoader.loadAnimationSimple(lottieAnimationView, imageUrl);
            }
        }
    }
}
