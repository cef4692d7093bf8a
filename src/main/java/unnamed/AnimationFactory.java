/*
 * Builds preconfigured view animations: scale, zoom, fade, vertical slides and an enter animator.
 * Each factory method creates a new object on every call and returns it without starting it, so
 * the caller attaches and runs it. The zoom method delegates to the general scale method, which
 * fixes the duration. The nested adapter lets callers listen to legacy Animation events without
 * writing every callback.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    /**
     * The pivot type and value pairs follow ScaleAnimation, so RELATIVE_TO_SELF with 0.5f means
     * the middle of the view. The duration is always 360 ms, whatever scales are passed.
     */
    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scaleAnimation.setDuration(360L);
        return scaleAnimation;
    }

    /**
     * With true the view scales from 0 to 1 on both axes (appears); with false it goes from 1 to 0
     * (disappears). The pivot is the view's own center in both cases, so it grows from or shrinks
     * toward the middle.
     */
    public static Animation createZoomAnimation(boolean isZoomIn) {
        return createScaleAnimation(
                isZoomIn ? 0 : 1, isZoomIn ? 1 : 0,
                isZoomIn ? 0 : 1, isZoomIn ? 1 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public static Animation createFadeAnimation(boolean isZoomIn) {
        // With true alpha goes from 0 to 1; with false it goes from 1 to 0.
        Animation fadeAnimation = new AlphaAnimation(isZoomIn ? 0 : 1, isZoomIn ? 1 : 0);
        fadeAnimation.setDuration(360L);
        // The accelerate interpolator changes slowly at first and fastest near the end of the 360
        // ms.
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        return fadeAnimation;
    }

    /**
     * The offsets are absolute pixel deltas from the view's laid-out position, and X stays at 0.
     * For example, fromY 300 and toY 0 slide the view up into place from 300 px below.
     */
    public static Animation createVerticalSlideAnimation(int fromY, int toY, int duration) {
        Animation slideAnimation = new TranslateAnimation(0, 0, fromY, toY);
        slideAnimation.setDuration(duration);
        return slideAnimation;
    }

    /**
     * The Y values are fractions of the parent's size, not percents. For example, 1f to 0f starts
     * one full parent height below and ends in place; 0f to -1f leaves upward.
     */
    public static Animation createPercentSlideAnimation(float fromPercent, float toPercent, int duration) {
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, fromPercent, Animation.RELATIVE_TO_PARENT, toPercent);
        slideAnimation.setDuration(duration);
        return slideAnimation;
    }

    public static AnimatorSet createEnterAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // A null view gives back an empty set, so a caller can still call start() on the result
        // without a check.
        if (view != null) {
            // The view rises from 250 px below its position over 400 ms while alpha goes from 0.4
            // to 1 over 375 ms. Both start together, so the fade finishes 25 ms before the
            // movement.
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 250, 0).setDuration(400),
                    ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f).setDuration(375)
            );
        }
        return set;
    }

    /**
     * Every callback is empty, so a subclass overrides only the events it needs. It is abstract
     * only to force subclassing.
     */
    public static abstract class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
