/*
 * Shows a floating control of three buttons in a row: a main button that can be tapped or dragged,
 * and login and heat side buttons. Tapping the main button toggles the side buttons. Dragging
 * moves the overlay window and, at each applied move, gathers the views of the shared
 * PickerContainer whose on-screen rectangle holds the main button's center, shows only the first,
 * and then steps through the rest every second through the handler. On release after a drag, the
 * tag of the view then shown goes to the picker, and drag mode is turned off on the picker.
 */
package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.picker.PickerController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;

/**
 * Touch and click events both come back to this object, which tells the buttons apart by
 * reference.
 */
@SuppressLint("ViewConstructor")
public class DraggableFloatButton extends PickerOverlayView implements View.OnClickListener, View.OnTouchListener {
    public final TextView mainButton;
    public final ImageView loginButton;
    public final ImageView heatButton;

    /**
     * All three buttons are 52dp squares, and each side button sits one button width plus 12dp
     * further right. At a density of 2 that gives 104px buttons, a 24px gap, and left margins of
     * 128px and 256px.
     */
    public DraggableFloatButton(Application context, PickerController controller, PickerContainer pickerContainer) {
        super(context, controller);
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The squared slop lets move distances be compared without a square root.
        this.touchSlopSquared = touchSlop * touchSlop;
        this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        this.pickerContainer = pickerContainer;
        // This buffer is reused by every getLocationOnScreen call during a drag.
        location = new int[2];

        mainButton = new TextView(getContext());
        mainButton.setBackgroundResource(R.drawable.picker_bg_blue);
        mainButton.setTextColor(Color.parseColor("#FFFFFF"));
        mainButton.setText("BAV");
        mainButton.setGravity(Gravity.CENTER);
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        final int duration = UiUtils.dpToPx(getContext(), 52);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(duration, duration);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mainButton, layoutParams);
        mainButton.setOnClickListener(this);
        mainButton.setOnTouchListener(this);

        loginButton = new ImageView(getContext());
        loginButton.setBackgroundResource(R.drawable.picker_bg_white);
        int padding = UiUtils.dpToPx(getContext(), 12);
        loginButton.setPadding(padding, padding, padding, padding);
        loginButton.setImageResource(R.drawable.picker_login);
        layoutParams = new FrameLayout.LayoutParams(duration, duration);
        layoutParams.leftMargin = duration + padding;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(loginButton, layoutParams);
        loginButton.setOnClickListener(this);

        heatButton = new ImageView(getContext());
        heatButton.setBackgroundResource(R.drawable.picker_bg_white);
        heatButton.setImageResource(R.drawable.picker_heat);
        layoutParams = new FrameLayout.LayoutParams(duration, duration);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = (duration + padding) * 2;
        addView(heatButton, layoutParams);
        heatButton.setOnClickListener(this);
    }

    public final WindowManager windowManager;
    public final int touchSlopSquared;
    public final int[] location;

    public final PickerContainer pickerContainer;

    /**
     * A message acts only if it still carries currentTag, so messages posted for an earlier tag do
     * nothing once the shown view has changed.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj == currentTag) {
                // Step on to the next view stacked under the button
                PickerContainer container = pickerContainer;
                // Stepping stops at the last candidate. After that the tag read back equals
                // currentTag, so no further message is posted and the chain ends.
                if (container.currentIndex + 1 < container.candidates.size()) {
                    container.candidates.get(container.currentIndex).setVisibility(INVISIBLE);
                    container.candidates.get(++container.currentIndex).setVisibility(VISIBLE);
                }
                PickerTag tag = (PickerTag) container.candidates.get(container.currentIndex).getTag();
                if (tag != currentTag) {
                    currentTag = tag;
                    Message newMsg = Message.obtain();
                    newMsg.obj = currentTag;
                    handler.sendMessageDelayed(newMsg, 1000);
                }
            }
            return true;
        }
    });
    public float lastRawX;
    public float lastRawY;
    public float downRawX;
    public float downRawY;
    public boolean dragging;

    /**
     * This is the tag of the candidate currently shown, or null when nothing lies under the
     * button.
     */
    public PickerTag currentTag;

    @Override
    public void hideButtons() {
        loginButton.setVisibility(GONE);
        heatButton.setVisibility(GONE);
    }

    /**
     * The message carries the tag it was posted for, which the handler checks against currentTag
     * one second later.
     */
    public final void scheduleAdvance() {
        Message msg = Message.obtain();
        msg.obj = currentTag;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both the origin and the last applied point start at the down position.
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only once the pointer is more than the slop away from the down
                // point. With an 8px slop the limit is 64, so a move of (6, 6) gives 72 and starts
                // a drag.
                if (!dragging) {
                    float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                    if (dx * dx + dy * dy > touchSlopSquared) {
                        dragging = true;
                        picker.setDragMode(true);
                        hideButtons();
                    }
                } else {
                    // lastRawX and lastRawY change only when a move is applied, so small moves add
                    // up until together they pass the slop.
                    float dx = event.getRawX() - lastRawX, dy = event.getRawY() - lastRawY;
                    if (dx * dx + dy * dy > touchSlopSquared) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                        params.x += (int) dx;
                        // The window's y offset goes down as raw y goes up, so the sign here is
                        // the opposite of x.
                        params.y -= (int) dy;
                        windowManager.updateViewLayout(this, params);
                        // The location is read after the window update so that the hit test uses
                        // the button's new center.
                        mainButton.getLocationOnScreen(location);
                        PickerContainer container = pickerContainer;
                        int centerX = location[0] + mainButton.getWidth() / 2;
                        int centerY = location[1] + mainButton.getHeight() / 2;
                        int childCount = container.getChildCount();
                        // The candidate list is rebuilt for every applied move: the index goes
                        // back to 0 and every child is hidden before only the first match is shown
                        // again.
                        container.candidates.clear();
                        container.currentIndex = 0;
                        // Collect the views under the button's center and show only the first of them
                        for (int i = 0; i < childCount; i++) {
                            View child = container.getChildAt(i);
                            child.getGlobalVisibleRect(container.hitRect);
                            if (container.hitRect.contains(centerX, centerY)) {
                                container.candidates.add(child);
                            }
                            child.setVisibility(INVISIBLE);
                        }
                        if (container.candidates.size() > 0) {
                            Collections.sort(container.candidates, new PickerViewComparator(container));
                            container.candidates.get(0).setVisibility(VISIBLE);
                        }
                        if (container.candidates.size() > 0) {
                            currentTag = (PickerTag) container.candidates.get(0).getTag();
                        } else {
                            currentTag = null;
                        }
                        if (currentTag != null) {
                            scheduleAdvance();
                        }
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    }
                }
                // Move events are always consumed, whether or not the window moved.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (currentTag != null) {
                        picker.selectTag(currentTag);
                    }
                } else {
                    // The listener returns true for every event, so the view's own click handling
                    // never runs and a tap has to be delivered through performClick.
                    mainButton.performClick();
                }
            // ACTION_UP falls through to here so that drag mode is also turned off after a
            // release.
            case MotionEvent.ACTION_CANCEL:
                picker.setDragMode(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The side buttons are toggled one by one from their own current visibility.
        if (v == mainButton) {
            // Each side button toggles on its own visibility. A drag hides both, so the two stay
            // in step.
            loginButton.setVisibility(loginButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
            heatButton.setVisibility(heatButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (v == loginButton) {
            picker.onLoginClick();
        } else {
            picker.onHeatClick();
        }
        // Clicks on every button are passed to the tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
