/*
 * Base overlay for the picker UI that keeps the application and the PickerController for
 * subclasses. It shows short text messages stacked near the bottom and sends the back key to the
 * controller unless a subclass takes it itself.
 */
package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.applog.picker.PickerController;

@SuppressLint("ViewConstructor")
public class PickerOverlayView extends BaseOverlayLayout {
    public final Application app;
    public final PickerController picker;

    public long lastToastTime;
    public int toastOffset;

    public PickerOverlayView(Application app, PickerController picker) {
        super(app);
        this.app = app;
        this.picker = picker;
        lastToastTime = 0;
        toastOffset = 0;
    }

    /**
     * A message starts 30dp above the bottom. If it follows the previous one within 2000ms, it
     * goes 40dp above that one's offset instead. At a density of 2, the first sits at 60px and a
     * quick second at 140px. Each message removes itself after 2000ms.
     */
    public void showToast(final String msg) {
        final TextView text = new TextView(getContext());
        text.setText(msg);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFF1F2022);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(24, 24, 24, 24);
        final long now = System.currentTimeMillis();
        int offset = UiUtils.dpToPx(app, 30f);
        if (now - lastToastTime < 2000) {
            offset = toastOffset + UiUtils.dpToPx(app, 40f);
        }
        toastOffset = offset;
        lastToastTime = now;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = offset;
        addView(text, params);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(text);
            }
        }, 2000);
    }

    /**
     * Subclasses return true to keep the back key without asking the controller.
     */
    public boolean consumesBack() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Only the release of the back key is handled here. The press and all other keys go on to
        // the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (consumesBack()) {
                ret = true;
            } else {
                ret = picker.handlesBack();
            }
        }
        // A back release that nobody takes also falls through to the default dispatch.
        return ret || super.dispatchKeyEvent(event);
    }

    public void hideButtons() {
        throw null;
    }
}
