/*
 * Float version of a keyframe set. Given an overall animation fraction, it finds the pair of float
 * keyframes around it, applies the upper keyframe's interpolator, rescales the fraction into that
 * pair's interval and blends the two values, either linearly or through the set's evaluator. Sets
 * of exactly two keyframes take a fast path that caches the start value, end value and their
 * difference on first use. Fractions at or below 0, or at or above 1, extrapolate from the first
 * or last pair. clone deep-copies the keyframes into a fresh set.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

class KeyframeSetFloat extends KeyframeSet {
    /**
     * These are filled by the two-keyframe path on its first call and never refreshed afterwards.
     */
    private float startValue;
    private float endValue;
    private float delta;
    private boolean firstCall = true;
    public KeyframeSetFloat(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);

    }

    /**
     * Boxes the float result to fit the base type's Object signature.
     */
    @Override
    public Object getValue(float fraction) {
        return interpolate(fraction);
    }

    /**
     * Outside the open range (0, 1), indexes 0 and 1 or the last two are read unconditionally, so
     * there the set needs at least two FloatKeyframe entries.
     */
    public float interpolate(float fraction) {
        int numKeyframes = keyframeCount;
        // The fast path uses the set-level interpolator and treats the two keyframes as spanning
        // the whole range, ignoring their stored fractions. For example, values 10 and 30 with no
        // interpolator or evaluator give 10 + 0.25 * 20 = 15 at fraction 0.25.
        if (numKeyframes == 2) {
            if (firstCall) {
                firstCall = false;
                startValue = ((Keyframe.FloatKeyframe)keyframes.get(0)).getFloatValue();
                endValue = ((Keyframe.FloatKeyframe)keyframes.get(1)).getFloatValue();
                delta = endValue - startValue;
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            if (evaluator == null) {
                return startValue + fraction * delta;
            } else {
                return ((Number)evaluator.evaluate(fraction, startValue, endValue)).floatValue();
            }
        }
        // Below the start, the result is extrapolated from the first pair. For example, with
        // fractions 0 and 0.5, values 0 and 100 and no interpolator, fraction -0.1 gives
        // intervalFraction -0.2 and a value of -20.
        if (fraction <= 0f) {
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            // Adjacent keyframes need distinct fractions, because equal ones make this float
            // division yield infinity or NaN rather than throw.
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            final Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(numKeyframes - 2);
            final Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(numKeyframes - 1);
            final float prevValue = prevKeyframe.getFloatValue();
            final float nextValue = nextKeyframe.getFloatValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        }
        Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
        // A linear scan stops at the first keyframe whose fraction is greater than the input, and
        // that upper keyframe's interpolator shapes the segment. For example, fractions 0, 0.4 and
        // 1 with input 0.7 stop at i = 2, giving intervalFraction (0.7 - 0.4) / 0.6 = 0.5.
        for (int i = 1; i < numKeyframes; ++i) {
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                // Apply the interpolator to the overall fraction before mapping it into this range.
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) / (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                final float prevValue = prevKeyframe.getFloatValue();
                final float nextValue = nextKeyframe.getFloatValue();
                // Interpolate between the start and end values for this range.
                if (evaluator == null) {
                    return prevValue + intervalFraction * (nextValue - prevValue);
                } else {
                    return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;

        }

        // shouldn't reach here
        return ((Number)keyframes.get(keyframeCount - 1).getValue()).floatValue();
    }

    @Override
    public KeyframeSetFloat clone() {
        // Each keyframe is cloned, so the copy shares no keyframe objects with this set. The
        // cached start, end and difference are not copied, and the new set computes them on its
        // first call.
        ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = this.keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.FloatKeyframe) keyframes.get(i).clone();
        }
        KeyframeSetFloat newSet = new KeyframeSetFloat(newKeyframes);
        return newSet;

    }

}
