/*
 * Animates properties of a weakly held View. Each property call records the property's current
 * value and the change to apply as a PendingProperty, then re-posts flushRunnable to the view, so
 * every call made before the posted flush runs shares one animator; start() flushes at once. flush
 * moves the queue into a new ValueAnimator2 tracked in runningAnimators with an AnimatorInfo
 * bitmask, and on every update ListenerAdapter writes startValue plus delta times fraction through
 * ViewPropertyAccessor. Queuing a property again removes it from any running animator and cancels
 * that animator when it is left with nothing to animate.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

class ViewPropertyAnimatorImpl extends ViewAnimatorCompat {

    // Create constant to define each property
    private static final int FLAG_NONE = 0;
    /**
     * Each property is one bit, so a set of properties fits in an int mask, while setPropertyValue
     * and getPropertyValue switch on single bits.
     */
    private static final int FLAG_ALPHA = 1 << 0;
    private static final int FLAG_TRANSLATION_X = 1 << 1;
    private static final int FLAG_TRANSLATION_Y = 1 << 2;
    private static final int FLAG_SCALE_X = 1 << 3;
    private static final int FLAG_SCALE_Y = 1 << 4;
    private static final int FLAG_ROTATION = 1 << 5;
    private static final int FLAG_ROTATION_X = 1 << 6;
    private static final int FLAG_ROTATION_Y = 1 << 7;
    private static final int FLAG_X = 1 << 8;
    private static final int FLAG_Y = 1 << 9;
    private static final int FLAG_ALL = 0x1FF;
    /**
     * The view is held weakly; each use of viewRef checks for null and skips posting, unposting or
     * invalidating once the view is gone.
     */
    private final WeakReference<View> viewRef;
    private final ViewPropertyAccessor accessor;
    /**
     * The has* flags record whether the caller set a value, so flush overrides the ValueAnimator2
     * defaults only for settings that were given.
     */
    private boolean hasDuration = false;
    private long duration;
    private boolean hasStartDelay = false;
    private long startDelayValue = 0;
    private boolean hasInterpolator = false;
    private Interpolator interpolator;
    /**
     * One listener serves every animator this instance starts, and ListenerAdapter clears it once
     * the last running animator ends.
     */
    private Animator2.AnimatorListener listener = null;
    private ListenerAdapter listenerAdapter = new ListenerAdapter();
    /**
     * Filled by enqueueProperty; flush and cancel empty it.
     */
    ArrayList<PendingProperty> pendingProperties = new ArrayList<>();
    /**
     * Posted by enqueueProperty so that several property calls made before it runs end up in a
     * single animator.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            ViewPropertyAnimatorImpl.this.flush();
        }
    };
    /**
     * Maps each started animator to the properties it drives; onAnimationEnd removes its entry.
     */
    private HashMap<Animator2, AnimatorInfo> runningAnimators = new HashMap<>();

    ViewPropertyAnimatorImpl(View view) {
        viewRef = new WeakReference<>(view);
        accessor = ViewPropertyAccessor.create(view);
    }


    @Override
    public ViewAnimatorCompat setDuration(long duration) {
        // Zero is accepted; only negative values throw.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        hasDuration = true;
        this.duration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        // Without an explicit duration, reports the default of a fresh ValueAnimator2, which is
        // what flush leaves the animator with.
        return hasDuration ? duration : new ValueAnimator2().getDuration();
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        if (startDelay < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    startDelay);
        }
        hasStartDelay = true;
        this.startDelayValue = startDelay;
        return this;
    }


    @Override
    public long getStartDelay() {

        return hasStartDelay ? startDelayValue : 0;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator value) {
        // The flag is set even for a null interpolator, and flush passes that null on to the
        // animator.
        hasInterpolator = true;
        this.interpolator = value;
        return this;
    }


    @Override
    public ViewAnimatorCompat setListener(Animator2.AnimatorListener listener) {
        // Replaces any earlier listener, and the new one also receives callbacks from animators
        // that are already running.
        this.listener = listener;
        return this;
    }

    @Override
    public void start() {
        View v = viewRef.get();
        if (v != null) {
            // Removing the posted flush first stops the same queue from being flushed a second
            // time, which would start another animator with no properties.
            v.removeCallbacks(flushRunnable);
        }
        flush();
    }

    @Override
    public ViewAnimatorCompat x(float value) {
        // animateTo queues the change from the current value to the target; each *By variant
        // queues the given change directly.
        animateTo(FLAG_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat xBy(float value) {
        animateBy(FLAG_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat y(float value) {
        animateTo(FLAG_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat yBy(float value) {
        animateBy(FLAG_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotation(float value) {
        animateTo(FLAG_ROTATION, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationBy(float value) {
        animateBy(FLAG_ROTATION, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationX(float value) {
        animateTo(FLAG_ROTATION_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationXBy(float value) {
        animateBy(FLAG_ROTATION_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationY(float value) {
        animateTo(FLAG_ROTATION_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat rotationYBy(float value) {
        animateBy(FLAG_ROTATION_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        animateTo(FLAG_TRANSLATION_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationXBy(float value) {
        animateBy(FLAG_TRANSLATION_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float value) {
        animateTo(FLAG_TRANSLATION_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat translationYBy(float value) {
        animateBy(FLAG_TRANSLATION_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleX(float value) {
        animateTo(FLAG_SCALE_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleXBy(float value) {
        animateBy(FLAG_SCALE_X, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleY(float value) {
        animateTo(FLAG_SCALE_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat scaleYBy(float value) {
        animateBy(FLAG_SCALE_Y, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        animateTo(FLAG_ALPHA, value);
        return this;
    }

    @Override
    public ViewAnimatorCompat alphaBy(float value) {
        animateBy(FLAG_ALPHA, value);
        return this;
    }

    @Override
    public void cancel() {


        if (runningAnimators.size() > 0) {
            // A clone of the map is iterated so that callbacks fired by cancel can remove entries
            // from runningAnimators without disturbing this loop.
            for (Animator2 animator : ((HashMap<Animator2, AnimatorInfo>) runningAnimators.clone()).keySet()) {
                animator.cancel();
            }
        }
        // Queued properties and the posted flush are dropped as well, so nothing starts after
        // cancel returns.
        pendingProperties.clear();
        View v = viewRef.get();
        if (v != null) {
            v.removeCallbacks(flushRunnable);
        }
    }


    /**
     * flush registers this single instance as both the update listener and the lifecycle listener
     * of every animator it starts; lifecycle events are forwarded to the user's listener when one
     * is set.
     */
    private class ListenerAdapter implements Animator2.AnimatorListener, ValueAnimator2.AnimatorUpdateListener {
        @Override
        public void onAnimationEnd(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            // Once no animator remains, the user listener is dropped, so a later animation needs
            // setListener again.
            runningAnimators.remove(animation);
            if (runningAnimators.isEmpty()) {
                listener = null;
            }
        }

        @Override
        public void onAnimationStart(Animator2 animation) {

            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator2 animation) {
            float fraction = animation.getAnimatedFraction();
            // Relies on the animator still being in runningAnimators, which holds from flush until
            // onAnimationEnd removes it.
            AnimatorInfo info = runningAnimators.get(animation);
            if ((info.propertyMask & FLAG_ALL) != 0) {
                View view = viewRef.get();
                if (view != null) {
                    view.invalidate();
                }
            }
            ArrayList<PendingProperty> propertyList = info.properties;
            if (propertyList != null) {
                int count = propertyList.size();
                for (int i = 0; i < count; ++i) {
                    PendingProperty property = propertyList.get(i);
                    // At fraction 0.25, a property queued with startValue 10 and delta 40 is set
                    // to 10 + 40 × 0.25 = 20.
                    float value = property.startValue + (property.delta * fraction);
                    setPropertyValue(property.property, value);
                }
            }

            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

        @Override
        public void onAnimationRepeat(Animator2 animation) {
            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }
    }

    /**
     * Dispatches on one flag bit; a value that is not exactly one of the ten flags is ignored.
     */
    private void setPropertyValue(int property, float value) {
        switch (property) {
            case FLAG_ALPHA:
                accessor.setAlpha(value);
                break;
            case FLAG_TRANSLATION_X:
                accessor.setTranslationX(value);
                break;
            case FLAG_TRANSLATION_Y:
                accessor.setTranslationY(value);
                break;
            case FLAG_SCALE_X:
                accessor.setScaleX(value);
                break;
            case FLAG_SCALE_Y:
                accessor.setScaleY(value);
                break;
            case FLAG_ROTATION:
                accessor.setRotation(value);
                break;
            case FLAG_ROTATION_X:
                accessor.setRotationX(value);
                break;
            case FLAG_ROTATION_Y:
                accessor.setRotationY(value);
                break;
            case FLAG_X:
                accessor.setX(value);
                break;
            case FLAG_Y:
                accessor.setY(value);
                break;
        }
    }


    private void animateTo(int property, float value) {
        // For example, alpha(1) on a view at alpha 0.4 queues start 0.4 and delta 0.6.
        float currentValue = getPropertyValue(property);
        enqueueProperty(property, currentValue, value - currentValue);
    }


    /**
     * Any unrecognised property reads as 0.
     */
    private float getPropertyValue(int property) {
        switch (property) {
            case FLAG_ALPHA:
                return accessor.getAlpha();

            case FLAG_TRANSLATION_X:
                return accessor.getTranslationX();

            case FLAG_TRANSLATION_Y:
                return accessor.getTranslationY();

            case FLAG_SCALE_X:
                return accessor.getScaleX();

            case FLAG_SCALE_Y:
                return accessor.getScaleY();

            case FLAG_ROTATION:
                return accessor.getRotation();

            case FLAG_ROTATION_X:
                return accessor.getRotationX();

            case FLAG_ROTATION_Y:
                return accessor.getRotationY();

            case FLAG_X:
                return accessor.getX();

            case FLAG_Y:
                return accessor.getY();

            default:
                return 0;
        }
    }


    private void animateBy(int property, float value) {
        // The start value is read when the call is queued, not when the animator begins; for
        // example, translationXBy(50) from 20 animates from 20 to 70.
        enqueueProperty(property, getPropertyValue(property), value);
    }


    private void enqueueProperty(int property, float startValue, float deltaValue) {

        // First, cancel any existing animations on this property
        if (runningAnimators.size() > 0) {
            // The property is removed from running animators so the new animation alone drives it;
            // the search stops at the first animator that the removal leaves empty.
            Animator2 animatorToCancel = null;
            for (Animator2 runningAnim : runningAnimators.keySet()) {
                AnimatorInfo info = runningAnimators.get(runningAnim);
                if (info.removeProperty(property) && info.propertyMask == FLAG_NONE) {
                    // Empty now - cancel associated animator after leaving the loop
                    animatorToCancel = runningAnim;
                    break;
                }
            }
            if (null != animatorToCancel) {
                animatorToCancel.cancel();
            }
        }

        PendingProperty pendingProperty = new PendingProperty(property, startValue, deltaValue);
        pendingProperties.add(pendingProperty);

        View v = viewRef.get();
        if (v != null) {
            // Removing and then posting again keeps exactly one pending flush, which runs after
            // all property calls made before it.
            v.removeCallbacks(flushRunnable);
            v.post(flushRunnable);
        }
    }

    private void flush() {
        // The animator is used only for its fraction; each property computes its own value from
        // its start and delta.
        float[] values = new float[]{1.0f};
        ValueAnimator2 animator = ValueAnimator2.ofFloat(values);

        // The queue is copied and then cleared, so the copy belongs to this animator's
        // AnimatorInfo and properties queued later go to the next flush.
        ArrayList<PendingProperty> properties = (ArrayList<PendingProperty>) pendingProperties.clone();
        pendingProperties.clear();
        // For example, queued alpha and x give the mask 1 | 256 = 257.
        int propertyMask = 0;
        int propertyCount = properties.size();
        for (int i = 0; i < propertyCount; ++i) {
            propertyMask |= properties.get(i).property;
        }
        runningAnimators.put(animator, new AnimatorInfo(propertyMask, properties));
        animator.addUpdateListener(listenerAdapter);
        animator.addListener(listenerAdapter);
        if (hasStartDelay) {
            animator.setStartDelay(startDelayValue);
        }
        if (hasDuration) {
            animator.setDuration(duration);
        }
        if (hasInterpolator) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }

    private static class PendingProperty {
        /**
         * One flag bit, the value when the property was queued, and the total change to reach by
         * the end.
         */
        int property;
        float startValue, delta;

        PendingProperty(int property, float startValue, float delta) {
            this.property = property;
            this.startValue = startValue;
            this.delta = delta;
        }
    }


    private static class AnimatorInfo {
        // Bitfield representing the properties currently animating
        int propertyMask;

        // Tracking of the animating properties
        ArrayList<PendingProperty> properties;


        AnimatorInfo(int propertyMask, ArrayList<PendingProperty> properties) {
            this.propertyMask = propertyMask;
            this.properties = properties;
        }

        /**
         * Removes the first entry for property and clears its bit, returning true; returns false
         * when the bit is not set or the list is null.
         */
        boolean removeProperty(int property) {
            if ((propertyMask & property) != 0 && properties != null) {
                int count = properties.size();
                for (int i = 0; i < count; ++i) {
                    PendingProperty prop = properties.get(i);
                    if (prop.property == property) {
                        properties.remove(i);
                        propertyMask &= ~property;
                        return true;
                    }
                }
            }
            return false;
        }
    }


}
