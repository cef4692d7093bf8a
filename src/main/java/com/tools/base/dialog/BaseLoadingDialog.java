/*
 * Shows a non-cancelable loading dialog whose content view carries an animation. Layout and window
 * sizing happen once in onCreate through init(), which the first show() triggers. Every later
 * show() reloads and restarts the animation, while onStart and onStop switch the animated view
 * between visible and invisible.
 */
package com.tools.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.tools.base.R;
import com.obraren.tool.utils.DensityUtils;

public class BaseLoadingDialog extends AlertDialog {
    /**
     * Assigned in init() and stays null until the dialog is first created.
     */
    private View progressView;

    public BaseLoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    /**
     * Sizes the window to the full screen width and to the screen height minus dp2px(70), and
     * moves the y offset by that same amount. setCancelable(false) stops back presses and outside
     * taps from closing it.
     */
    private void init() {
        setContentView(R.layout.business_loading_dialog_layout);
        progressView = findViewById(R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
        progressView.getAnimation().start();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        attributes.width = dm.widthPixels;
        attributes.height = dm.heightPixels - DensityUtils.dp2px(70.0F);
        attributes.y = DensityUtils.dp2px(70.0F);
        window.setAttributes(attributes);
        setCancelable(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStart() {
        if (null != progressView) {
            progressView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != progressView) {
            progressView.setVisibility(View.INVISIBLE);
        }
        super.onStop();
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so progressView is already set when this check
        // runs, and a freshly loaded animation is started on every show.
        super.show();
        if (progressView != null) {
            progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
            progressView.getAnimation().start();
        }
    }
}
