/*
 * Maps ViewAnimatorCompat onto the view's own ViewPropertyAnimator, held only through a
 * WeakReference. Each call looks the animator up again. Once it has been collected, the setters do
 * nothing but still return this, so call chains keep working. cancel and start then do nothing,
 * and both getters return -1. Listener events are passed on with a null animator argument, because
 * the platform Animator is not handed to Animator2 listeners.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * This implementation of {@link ViewAnimatorCompat} uses a {@link ViewPropertyAnimator} under the hood.
 */
class ViewPropertyAnimatorWrapper extends ViewAnimatorCompat {

    /**
     * Both getDuration and getStartDelay return -1 when the animator is gone; real values are
     * never negative, so -1 marks the missing animator.
     */
    private static final long NO_START_DELAY = -1L;

    /**
     * Weak, so this wrapper does not keep the animator alive; View.animate() returns the view's
     * shared animator, so other users of it see these changes.
     */
    private final WeakReference<ViewPropertyAnimator> animatorRef;

    ViewPropertyAnimatorWrapper(View view) {
        // view must not be null; the animator is fetched once here and never replaced.
        animatorRef = new WeakReference<>(view.animate());
    }

    @Override
    public ViewAnimatorCompat x(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.x(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat y(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.y(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat xBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.xBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat yBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.yBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.translationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.translationY(value);

        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationXBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.translationXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationYBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.translationYBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleX(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.scaleX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleY(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.scaleY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleXBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.scaleXBy(value);
        }
        return this;

    }

    @Override
    public ViewAnimatorCompat scaleYBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.scaleYBy(value);
        }
        return this;

    }

    @Override
    public ViewAnimatorCompat rotation(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotation(value);
        }
        return this;

    }

    @Override
    public ViewAnimatorCompat rotationBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotationBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationX(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationXBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotationXBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationY(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotationY(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationYBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.rotationYBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.alpha(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat alphaBy(float value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.alphaBy(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setDuration(long value) {

        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.setDuration(value);
        }
        return this;
    }

    @Override
    public long getDuration() {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            return viewPropertyAnimator.getDuration();
        }
        return NO_START_DELAY;
    }

    @Override
    public ViewAnimatorCompat setListener(final Animator2.AnimatorListener listener) {
        final ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            if (listener != null) {
                viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The platform Animator is never exposed, so the listener always gets null
                        // here and in the other three callbacks.
                        listener.onAnimationStart(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        listener.onAnimationRepeat(null);
                    }
                });
            } else {
                viewPropertyAnimator.setListener(null);
            }
        }
        return this;
    }

    @Override
    public void cancel() {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
    }

    @Override
    public void start() {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.start();
        }
    }

    @Override
    public long getStartDelay() {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            return viewPropertyAnimator.getStartDelay();
        }
        return NO_START_DELAY;
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.setStartDelay(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator value) {
        ViewPropertyAnimator viewPropertyAnimator = animatorRef.get();
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.setInterpolator(value);
        }
        return this;
    }

}
