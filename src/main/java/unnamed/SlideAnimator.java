/*
 * Provides a lazily created single instance that moves a view by animating one float property
 * between 0 and a computed offset, looping four ObjectAnimators played one after another. start
 * builds the animators for one view and calls playSequence, which plays them in an AnimatorSet.
 * The set's end listener replays it while repeatPending is true, and stop clears that flag so the
 * loop ends after the current pass. The static running flag is set by start and is never cleared
 * in this class.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.Logger;
import com.blankj.utilcode.util.ScreenUtils;

public class SlideAnimator {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SlideAnimator instance;
    private static final String TAG = StringCipher.encrypt("");
    private static boolean running = false;

    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutBackAnimator;
    private ObjectAnimator slideInBackAnimator;
    private ObjectAnimator slideOutAnimator;

    private AnimatorSet animatorSet;
    private boolean repeatPending = false;

    public static SlideAnimator getInstance() {
        if (instance == null) {
            instance = new SlideAnimator();
        }
        return instance;
    }

    public static boolean isRunning() {
        return running;
    }

    private void addEndListener() {
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When a pass ends with repeatPending still true, playSequence builds and starts a
                // fresh set.
                if (repeatPending) {
                    restartAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void restartAnimation() {
        playSequence();
    }

    public void start(View view) {
        float viewWidth = view.getRight() - view.getLeft();
        // toX is the screen width minus twice the view's left edge minus its width. Example:
        // screen 1080, left 40, width 200 gives 1080 - 80 - 200 = 800.
        float toX = ScreenUtils.getScreenWidth() - 2 * view.getLeft() - viewWidth;
        // The four animators run 0 to toX, 0 to toX, toX to 0 and toX to 0, each on the same view
        // and the same property name.
        slideInAnimator = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), 0, toX);
        slideOutBackAnimator = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), 0, toX);
        slideInBackAnimator = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), toX, 0);
        slideOutAnimator = ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), toX, 0);
        playSequence();
        // Set after the first pass starts; stop does not reset it.
        running = true;
        SensorsTracker.trackIconShow();
        Logger.log(TAG, StringCipher.encrypt(""));
    }

    public void stop() {
        // Only the flag is cleared: the current set plays to its end, and the end listener then
        // skips the restart.
        repeatPending = false;
        Logger.log(TAG, StringCipher.encrypt(""));
    }

    public void playSequence() {
        // Set before the running check, so a call during a pass still leads to another pass when
        // this one ends, and it also undoes an earlier stop.
        repeatPending = true;
        // While a set is playing, no second one is made, so at most one set from this method plays
        // at a time.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideInAnimator, slideOutBackAnimator, slideInBackAnimator, slideOutAnimator);
        // AnimatorSet.setDuration applies 1500 ms to each child, so one pass of four animators
        // takes about 6000 ms.
        animatorSet.setDuration(1500);
        // Each new set gets its own listener, so listeners do not pile up on a single set.
        addEndListener();
        animatorSet.start();
    }
}
