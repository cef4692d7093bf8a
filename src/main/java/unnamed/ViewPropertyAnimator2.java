package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Animates a set of properties on a View. Property requests are collected and, on the next
 * posted frame, started together by one ValueAnimator2 per group.
 */
class ViewPropertyAnimator2 extends ViewAnimatorCompat {

    /**
     * Nothing has been changed. Used to reset propertyMask and multipleValueAnimatorMask.
     */
    private static final int NONE_FLAG = 0b00000000000;
    /**
     * A constant used to indicate that the translationX property has changed.
     */
    private static final int TRANSLATION_X_FLAG = 0b00000000001;
    /**
     * A constant used to indicate that the translationY property has changed.
     */
    private static final int TRANSLATION_Y_FLAG = 0b00000000010;
    /**
     * A constant used to indicate that the scaleX property has changed.
     */
    private static final int SCALE_X_FLAG = 0b00000000100;
    /**
     * A constant used to indicate that the scaleY property has changed.
     */
    private static final int SCALE_Y_FLAG = 0b00000001000;
    /**
     * A constant used to indicate that the rotation property has changed.
     */
    private static final int ROTATION_FLAG = 0b00000010000;
    /**
     * A constant used to indicate that the rotationX property has changed.
     */
    private static final int ROTATION_X_FLAG = 0b00000100000;
    /**
     * A constant used to indicate that the rotationY property has changed.
     */
    private static final int ROTATION_Y_FLAG = 0b00001000000;
    /**
     * A constant indicating that the x property has changed.
     */
    private static final int X_FLAG = 0b00010000000;
    /**
     * A constant indicating that the y property has changed.
     */
    private static final int Y_FLAG = 0b00100000000;
    /**
     * A constant indicating that the alpha property has changed.
     */
    private static final int ALPHA_FLAG = 0b1000000000;
    /**
     * Mask of all properties except alpha.
     */
    private static final int ALL_FLAGS = 0b111111111;
    /**
     * A weak reference to the View on which the animation operates, so that this object
     * does not keep the View from being garbage collected.
     */
    private final WeakReference<View> viewRef;
    private long duration;
    private boolean hasDuration = false;
    private long startDelay = 0;
    private boolean hasStartDelay = false;
    /**
     * The interpolator for the underlying animator; only applied when set explicitly.
     */
    private Interpolator interpolator;
    private boolean hasInterpolator = false;
    /**
     * The listener to be called with AnimatorListener events. Cleared once all
     * active animators have ended.
     */
    private Animator2.AnimatorListener listener = null;
    /**
     * Receives the underlying animators' updates and events.
     */
    private ListenerAdapter proxyListener = new ListenerAdapter();
    /**
     * Property operations requested since the last start, turned into one animator on the
     * next posted frame.
     */
    ArrayList<PendingOp> pendingOps = new ArrayList<PendingOp>();
    /**
     * Starts the pending operations when posted to the view.
     */
    private Runnable animationStarter = new Runnable() {
        public void run() {
            startAnimation();
        }
    };
    // Keeps track of the running animators and the properties each one animates.
    private HashMap<Animator2, PendingGroup> activeAnimators = new HashMap<Animator2, PendingGroup>();

    ViewPropertyAnimator2(View view) {
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Returns the current value of the specified property on the target View, or 0 if the
     * View is gone.
     *
     * @param propertyFlag The property whose value is requested
     * @return The current value of the specified property.
     */
    private float currentValue(int propertyFlag) {
        float value = 0;
        View view = viewRef.get();
        if (view != null) {
            if (propertyFlag == TRANSLATION_X_FLAG) {
                value = view.getTranslationX();
            } else if (propertyFlag == TRANSLATION_Y_FLAG) {
                value = view.getTranslationY();
            } else if (propertyFlag == SCALE_X_FLAG) {
                value = view.getScaleX();
            } else if (propertyFlag == SCALE_Y_FLAG) {
                value = view.getScaleY();
            } else if (propertyFlag == ROTATION_FLAG) {
                value = view.getRotation();
            } else if (propertyFlag == ROTATION_X_FLAG) {
                value = view.getRotationX();
            } else if (propertyFlag == ROTATION_Y_FLAG) {
                value = view.getRotationY();
            } else if (propertyFlag == X_FLAG) {
                value = view.getX();
            } else if (propertyFlag == Y_FLAG) {
                value = view.getY();
            } else if (propertyFlag == ALPHA_FLAG) {
                value = view.getAlpha();
            }
        }
        return value;
    }

    /**
     * Queues an animation of the property from its current value to the target value.
     *
     * @param propertyFlag The property whose value is to animated
     * @param targetValue  The value being animated to
     */
    private void animateTo(int propertyFlag, float targetValue) {
        float currentValue = currentValue(propertyFlag);
        float delta = targetValue - currentValue;
        addPendingOp(propertyFlag, currentValue, delta);
    }

    /**
     * Queues an animation of the property by the given amount from its current value.
     *
     * @param propertyFlag The property whose value is to be animated
     * @param by           The amount to be animated by, from the current value
     */
    private void animateBy(int propertyFlag, float by) {
        float currentValue = currentValue(propertyFlag);
        addPendingOp(propertyFlag, currentValue, by);
    }

    @Override
    public ViewAnimatorCompat x(float value) {
        animateTo(X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat xBy(float value) {
        animateBy(X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat y(float value) {
        animateTo(Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat yBy(float value) {
        animateBy(Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        animateTo(TRANSLATION_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float value) {
        animateTo(TRANSLATION_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationXBy(float value) {
        animateBy(TRANSLATION_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationYBy(float value) {
        animateBy(TRANSLATION_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleXBy(float value) {
        animateBy(SCALE_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleYBy(float value) {
        animateBy(SCALE_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleX(float value) {
        animateTo(SCALE_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleY(float value) {
        animateTo(SCALE_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotation(float value) {
        animateTo(ROTATION_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationBy(float value) {
        animateBy(ROTATION_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationX(float value) {
        animateTo(ROTATION_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationXBy(float value) {
        animateBy(ROTATION_X_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationY(float value) {
        animateTo(ROTATION_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationYBy(float value) {
        animateBy(ROTATION_Y_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        animateTo(ALPHA_FLAG, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat alphaBy(float value) {
        animateBy(ALPHA_FLAG, value);
        return this;
    }

    /**
     * Cancels all running animators and drops the pending operations.
     */
    @Override
    public void cancel() {
        if (activeAnimators.size() > 0) {
            HashMap<Animator2, PendingGroup> mapCopy = (HashMap<Animator2, PendingGroup>)
                    activeAnimators.clone();
            Set<Animator2> animatorSet = mapCopy.keySet();
            for (Animator2 runningAnim : animatorSet) {
                runningAnim.cancel();
            }
        }
        pendingOps.clear();
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(animationStarter);
        }
    }

    /**
     * Starts the pending operations right away.
     */
    @Override
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(animationStarter);
        }
        startAnimation();
    }

    /**
     * @param duration The length of the animation, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    @Override
    public ViewAnimatorCompat setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        hasDuration = true;
        this.duration = duration;
        return this;
    }

    /**
     * @return The duration set on this object, or the default duration of the
     * underlying animator if none is set.
     */
    @Override
    public long getDuration() {
        if (hasDuration) {
            return duration;
        } else {
            return new ValueAnimator2().getDuration();
        }
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
        this.hasInterpolator = true;
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public ViewAnimatorCompat setListener(Animator2.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param startDelay The delay, in milliseconds, of any future animations
     * @return This object, allowing calls to methods in this class to be chained.
     */
    @Override
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        if (startDelay < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    startDelay);
        }
        hasStartDelay = true;
        this.startDelay = startDelay;
        return this;
    }

    /**
     * @return The start delay set on this object, or 0 if none is set.
     */
    @Override
    public long getStartDelay() {
        if (hasStartDelay) {
            return startDelay;
        } else {
            return 0;
        }
    }

    /**
     * Moves the pending operations into one new animator and starts it.
     */
    private void startAnimation() {
        ValueAnimator2 animator = ValueAnimator2.ofFloat(1.0f);
        final ArrayList<PendingOp> oldOperations = (ArrayList<PendingOp>) pendingOps.clone();
        pendingOps.clear();
        int mask = 0;
        int propertyCount = oldOperations.size();
        for (int i = 0; i < propertyCount; ++i) {
            PendingOp op = oldOperations.get(i);
            mask |= op.propertyId;
        }
        activeAnimators.put(animator, new PendingGroup(mask, oldOperations));
        animator.addUpdateListener(proxyListener);
        animator.addListener(proxyListener);
        if (hasStartDelay) {
            animator.setStartDelay(startDelay);
        }
        if (hasDuration) {
            animator.setDuration(duration);
        }
        if (hasInterpolator) {
            animator.setInterpolator(interpolator);
        }

        animator.start();
    }

    private void addPendingOp(int propertyFlag, float startValue, float delta) {
        if (activeAnimators.size() > 0) {
            Animator2 animatorToCancel = null;
            Set<Animator2> animatorSet = activeAnimators.keySet();
            for (Animator2 runningAnim : animatorSet) {
                PendingGroup p = activeAnimators.get(runningAnim);
                if (p.removeProperty(propertyFlag) && p.propertyMask == NONE_FLAG) {
                    // Property was handled, and there are no more properties for this animator.
                    // Cancel it.
                    animatorToCancel = runningAnim;
                    break;
                }
            }
            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
        }

        PendingOp pendingOp = new PendingOp(propertyFlag, startValue, delta);
        pendingOps.add(pendingOp);
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(animationStarter);
            view.post(animationStarter);
        }
    }

    private void applyProperty(int propertyFlag, float currentValue) {
        View view = viewRef.get();
        if (view != null) {
            if (propertyFlag == TRANSLATION_X_FLAG) {
                view.setTranslationX(currentValue);
            } else if (propertyFlag == TRANSLATION_Y_FLAG) {
                view.setTranslationY(currentValue);
            } else if (propertyFlag == SCALE_X_FLAG) {
                view.setScaleX(currentValue);
            } else if (propertyFlag == SCALE_Y_FLAG) {
                view.setScaleY(currentValue);
            } else if (propertyFlag == ROTATION_FLAG) {
                view.setRotation(currentValue);
            } else if (propertyFlag == ROTATION_X_FLAG) {
                view.setRotationX(currentValue);
            } else if (propertyFlag == ROTATION_Y_FLAG) {
                view.setRotationY(currentValue);
            } else if (propertyFlag == X_FLAG) {
                view.setX(currentValue);
            } else if (propertyFlag == Y_FLAG) {
                view.setY(currentValue);
            } else if (propertyFlag == ALPHA_FLAG) {
                view.setAlpha(currentValue);
            }
        }
    }

    /**
     * This is the proxy listener that intercepts messages from the individual animation
     * and takes the appropriate action based on the message.
     */
    private class ListenerAdapter implements Animator2.AnimatorListener,
            ValueAnimator2.AnimatorUpdateListener {

        @Override
        public void onAnimationCancel(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            activeAnimators.remove(animation);
            if (activeAnimators.isEmpty()) {
                // Clear the listener so this animator can be reused.
                listener = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animator2 animation) {

            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationStart(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator2 animation) {
            float fraction = animation.getAnimatedFraction();
            PendingGroup group = activeAnimators.get(animation);
            if ((group.propertyMask & ALL_FLAGS) != NONE_FLAG) {
                View view = viewRef.get();
                if (view != null) {
                    view.invalidate();
                }
            }
            ArrayList<PendingOp> oldOperations = group.ops;
            if (oldOperations != null) {
                int propertyCount = oldOperations.size();
                for (int i = 0; i < propertyCount; ++i) {
                    PendingOp op = oldOperations.get(i);
                    float value = op.startValue + (op.delta * fraction);

                    applyProperty(op.propertyId, value);
                }
            }
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * This class holds information about the pending setup and start operations for an
     * animation on a property.
     */
    private static class PendingOp {
        /**
         * The flag of the property being animated.
         */
        int propertyId;
        /**
         * The starting value for the animation. The ending value is the startValue + delta.
         */
        float startValue;
        /**
         * The delta value from startValue.
         */
        float delta;

        PendingOp(int propertyId, float startValue, float delta) {
            this.propertyId = propertyId;
            this.startValue = startValue;
            this.delta = delta;
        }
    }

    /**
     * This class holds information about the propertyMask and the ops in this group.
     */
    private static class PendingGroup {
        /**
         * The mask whose properties map to the properties being animated in this group
         */
        int propertyMask;
        /**
         * The list of operations associated with this group
         */
        ArrayList<PendingOp> ops;

        PendingGroup(int propertyMask, ArrayList<PendingOp> ops) {
            this.propertyMask = propertyMask;
            this.ops = ops;
        }

        /**
         * Remove property from this group. Return true if found property, false for otherwise.
         *
         * @param property
         * @return
         */
        boolean removeProperty(int property) {
            if ((propertyMask & property) != NONE_FLAG && ops != null) {
                int propertyCount = ops.size();
                for (int i = 0; i < propertyCount; ++i) {
                    PendingOp op = ops.get(i);
                    if (op.propertyId == property) {
                        ops.remove(i);
                        propertyMask &= ~property;
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
