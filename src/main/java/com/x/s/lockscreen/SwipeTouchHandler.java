/*
 * Turns touches on a lock screen view into two gestures, a rightward drag and an upward drag, then
 * animates the view to complete or snap back. onTouch runs a state machine of idle, horizontal,
 * vertical and animating, moving the view with scrollTo while dragging. On release it compares the
 * offset with a third of the view size and animates to 0 or to the full size via the H given to
 * the constructor. A completed horizontal swipe reports onScroll(2). A completed vertical swipe
 * reports onScroll(0) or onScroll(1), depending on which side view the touch began in, then slides
 * back after 500 ms.
 */
package com.x.s.lockscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import unnamed.ThreadHelper;

public class SwipeTouchHandler {

    /**
     * Pixel height of the short up-and-back nudge played when a tap begins on a side view.
     */
    private final int moveDistance;

    private static final int STATE_IDLE = 0;

    private static final int STATE_SWIPING_HORIZONTAL = 1;
    private static final int STATE_SWIPING_VERTICAL = 2;
    private static final int STATE_ANIMATING = 3;
    /**
     * While this is STATE_ANIMATING, onTouch swallows every event until an animation listener
     * returns it to idle.
     */
    int state = STATE_IDLE;
    private float downX;
    private float downY;
    /**
     * Finger position at the moment the slop was crossed, so drag offsets exclude the slop. For
     * example, a crossing at 117 with the finger now at 217 gives offsetX 100.
     */
    private float dragStartX;
    private float dragStartY;
    private float offsetY;
    /**
     * Current offsets in pixels: positive X is a rightward drag and positive Y an upward drag.
     * Animations start from these values.
     */
    private float offsetX;

    private final int touchSlop;

    /**
     * Set on each ACTION_DOWN from a hit test of the side views. Vertical drags and tap nudges
     * need one of them true.
     */
    boolean canScrollLeft = false;
    boolean canScrollRight = false;

    // Fraction of the view size a swipe must pass to complete instead of snapping back
    private static final float SNAP_THRESHOLD = 0.33333334F;
    /**
     * Pause before a completed vertical swipe slides back to rest.
     */
    private static final long ACTION_DELAY_MILLIS = 500L;
    /**
     * Scales animation duration: a full view width or height takes 1000 ms.
     */
    private static final int MS_PER_SECOND = 1000;

    final H scrollHost;

    public SwipeTouchHandler(H host) {
        this.scrollHost = host;
        Context context = L.getContext();
        moveDistance = context.getResources().getDimensionPixelSize(R.dimen.ls_sdk_function_button_click_move_distance);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();;
    }

    /**
     * Animates offsetX from its current value to target, scrolling by the negated offset so a
     * positive offset shows the content moved right. Duration is the distance as a fraction of the
     * width times 1000, so 540 px left on a 1080 px view takes 500 ms. The animation is handed to
     * H.startScroll.
     */
    private void animateHorizontal(final View view, final int target, final boolean notifyScroll) {
        if (view == null) {
            return;
        }
        final float startOffset = this.offsetX;
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                SwipeTouchHandler.this.offsetX = startOffset + interpolatedTime * (target - startOffset);
                view.scrollTo(-((int) offsetX), 0);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                SwipeTouchHandler.this.state = STATE_IDLE;
                if (notifyScroll) {
                    // Completion code 2 marks a finished horizontal swipe; vertical completion
                    // uses 0 or 1.
                    scrollHost.onScroll(2);
                }
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {
                SwipeTouchHandler.this.state = STATE_ANIMATING;
            }
        });
        animation.setDuration((long)(Math.abs(target-startOffset) / scrollHost.getScrollView().getMeasuredWidth() * MS_PER_SECOND));
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        scrollHost.startScroll(animation);
    }

    /**
     * Same scheme on offsetY, where positive offsets scroll the view up. notifyScroll marks a
     * completed swipe, and resetOnEnd sends the view straight back to 0, which produces the tap
     * nudge.
     */
    final void animateVertical(final View view, final int target, final boolean notifyScroll, final boolean resetOnEnd) {
        if (view == null) {
            return;
        }
        final float startOffset = this.offsetY;
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                SwipeTouchHandler.this.offsetY = startOffset + interpolatedTime * (target - startOffset);
                view.scrollTo(0, (int) SwipeTouchHandler.this.offsetY);
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                SwipeTouchHandler.this.state = STATE_IDLE;
                if (notifyScroll) {
                    // Left takes precedence if the touch hit both side views.
                    if (canScrollLeft) {
                        scrollHost.onScroll(0);
                    } else if (canScrollRight) {
                        scrollHost.onScroll(1);
                    }
                    // Returns to rest after the delay. The return call passes false flags so it
                    // ends without chaining further.
                    ThreadHelper.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateVertical(view, 0, false, false);
                        }
                    }, ACTION_DELAY_MILLIS);
                }
                if (resetOnEnd) {
                    // Nudge case: fall back to 0 immediately without reporting anything.
                    animateVertical(view, 0, false, false);
                }
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {
                SwipeTouchHandler.this.state = STATE_ANIMATING;
            }
        });
        animation.setDuration((long)(Math.abs(target-startOffset) / scrollHost.getScrollView().getMeasuredHeight() * MS_PER_SECOND));
        animation.setInterpolator(new LinearOutSlowInInterpolator());
        scrollHost.startScroll(animation);
    }

    public boolean onTouch(final View view, MotionEvent event) {

        // Events during an animation are consumed and ignored, so a new gesture cannot fight the
        // running one.
        if (state == STATE_ANIMATING) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // These hit results decide whether vertical drags count and which completion code
                // is reported.
                canScrollLeft = L.isPointInView(scrollHost.getScrollLeftView(), downX, downY);
                canScrollRight = L.isPointInView(scrollHost.getScrollRightView(), downX, downY);
                break;

            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    // Only a rightward or upward move past touchSlop starts a gesture, and
                    // horizontal wins when both pass on the same event. Leftward and downward
                    // moves leave the state idle.
                    float moveX = x - downX;
                    if (moveX > touchSlop) {
                        state = STATE_SWIPING_HORIZONTAL;
                        dragStartX = x;
                    } else if (downY - y > touchSlop) {
                        state = STATE_SWIPING_VERTICAL;
                        dragStartY = y;
                    }
                } else if (state == STATE_SWIPING_HORIZONTAL) {
                    if (!scrollHost.scrollEnable()) {
                        state = STATE_IDLE;
                        break;
                    }
                    // Clamped so dragging back past the start cannot scroll the view left of its
                    // rest position.
                    offsetX = x - dragStartX;
                    if (offsetX < 0) {
                        offsetX = 0;
                    }
                    view.scrollTo(-((int) offsetX), 0);
                } else if (state == STATE_SWIPING_VERTICAL) {
                    // If scrolling is disabled mid-drag, return to idle and leave the view where
                    // it is.
                    if (!scrollHost.scrollEnable()) {
                        state = STATE_IDLE;
                        break;
                    }
                    // A vertical drag counts only when the touch began on a side view; otherwise
                    // the gesture is abandoned.
                    if (!canScrollLeft && !canScrollRight) {
                        state = STATE_IDLE;
                        break;
                    }

                    offsetY = dragStartY - y;
                    if (offsetY < 0) {
                        offsetY = 0;
                    }
                    view.scrollTo(0, (int) offsetY);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Idle on release means the slop was never crossed, which is a tap. On a side view
                // it plays the moveDistance nudge up and back.
                if (state == STATE_IDLE) {
                    if (canScrollLeft || canScrollRight) {
                        animateVertical(scrollHost.getScrollView(), moveDistance, false, true);
                    }
                } else if (state == STATE_SWIPING_HORIZONTAL) {
                    int measuredWidth = scrollHost.getScrollView().getMeasuredWidth();
                    // Below a third of the width snaps back. For example, 300 px on 1080 px is
                    // about 0.28 and returns to 0, while 400 px is about 0.37 and completes to
                    // 1080.
                    if (offsetX / measuredWidth < SNAP_THRESHOLD) {
                        if (offsetX != 0) {
                            animateHorizontal(view, 0, false);
                        }
                    } else if (offsetX != measuredWidth) {
                        animateHorizontal(view, measuredWidth, true);
                    }
                } else if (state == STATE_SWIPING_VERTICAL) {
                    int measuredHeight = scrollHost.getScrollView().getMeasuredHeight();
                    // Same one-third rule on the height. For example, 700 px of a 1920 px view is
                    // about 0.36 and completes upward.
                    if (offsetY / measuredHeight < SNAP_THRESHOLD) {
                        if (offsetY != 0) {
                            animateVertical(view, 0, false, false);
                        }
                    } else if (offsetY != (float) measuredHeight) {
                        animateVertical(view, measuredHeight, true, false);
                    }
                }
                // Every release ends the drag state here. If an animation runs, its listeners set
                // STATE_ANIMATING and later idle.
                state = STATE_IDLE;
                break;

        }
        return true;
    }
}
