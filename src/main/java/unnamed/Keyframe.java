/*
 * Holds one animation keyframe: a fraction along the timeline, a value and an optional
 * interpolator. Three nested subclasses store the value as a float, an int or an Object, and the
 * static factories pick the subclass, with a value or without one. hasValue records whether a
 * value was supplied, so callers can tell an unset keyframe from one holding zero. clone copies
 * the fraction, value and interpolator into a new instance of the same subclass.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {

    /**
     * Position along the timeline; nothing here limits its range, and setFraction can change it
     * after creation.
     */
    float fraction;

    /**
     * Set by each constructor: float.class or int.class for the primitive kinds, and for object
     * keyframes the value's runtime class, or Object.class when there is no value.
     */
    Class valueType;

    /**
     * Stays false until a constructor with a value, or a setValue call of an accepted type,
     * supplies one.
     */
    boolean hasValue = false;

    /**
     * Null means no interpolator; clone passes the same instance to the copy.
     */
    private Interpolator interpolator = null;

    /**
     * Creates a float keyframe without a value: floatValue reads as 0 and hasValueSet is false
     * until setValue succeeds.
     */
    public static Keyframe ofFloat(float fraction) {
        return new FloatKeyframe(fraction);
    }

    static class FloatKeyframe extends Keyframe {

        float floatValue;

        FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.floatValue = value;
            this.valueType = float.class;
            this.hasValue = true;
        }

        FloatKeyframe(float fraction) {
            this.fraction = fraction;
            valueType = float.class;
        }

        @Override
        public Object getValue() {
            // The float is boxed to a Float on each call.
            return floatValue;
        }

        public float getFloatValue() {
            return floatValue;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Float is accepted. A Double such as 1.0, or null, is ignored without
            // error and leaves the old value and flag in place.
            if (value != null && value.getClass() == Float.class) {
                floatValue = ((Float) value).floatValue();
                hasValue = true;
            }
        }

        @Override
        public Keyframe.FloatKeyframe clone() {
            FloatKeyframe kf = new FloatKeyframe(getFraction(), floatValue);
            kf.setInterpolator(getInterpolator());
            return kf;
        }
    }

    static class ObjectKeyframe extends Keyframe {

        Object objectValue;

        ObjectKeyframe(float fraction, Object value) {
            this.fraction = fraction;
            this.objectValue = value;
            // A null value counts as unset, and the type falls back to Object.class. For example,
            // ofObject(0.5f, "a") gives String.class with hasValue true.
            this.hasValue = value != null;
            valueType = hasValue ? value.getClass() : Object.class;
        }

        @Override
        public Object getValue() {
            return objectValue;
        }

        @Override
        public void setValue(Object value) {
            // A value of any class is stored, and null clears hasValue; valueType stays as the
            // constructor set it.
            objectValue = value;
            hasValue = (value != null);
        }

        @Override
        public Keyframe.ObjectKeyframe clone() {
            ObjectKeyframe kf = new ObjectKeyframe(getFraction(), objectValue);
            kf.setInterpolator(getInterpolator());
            return kf;
        }
    }

    public static Keyframe ofObject(float fraction, Object value) {
        return new ObjectKeyframe(fraction, value);
    }

    public static Keyframe ofUnspecified(float fraction) {
        // An object keyframe with no value: its type is Object.class and hasValueSet is false.
        return new ObjectKeyframe(fraction, null);
    }

    public static Keyframe ofFloatValues(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe ofIntValues(float fraction, int value) {
        return new IntKeyframe(fraction, value);
    }

    public static Keyframe ofInt(float fraction) {
        // An int keyframe without a value; intValue reads as 0 until setValue receives an Integer.
        return new IntKeyframe(fraction);
    }

    public abstract Object getValue();

    public Class getType() {
        return valueType;
    }

    public float getFraction() {
        return fraction;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public boolean hasValueSet() {
        return hasValue;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public abstract void setValue(Object paramObject);

    public abstract Keyframe clone();

    static class IntKeyframe extends Keyframe {

        int intValue;

        IntKeyframe(float fraction, int value) {
            this.fraction = fraction;
            this.intValue = value;
            this.valueType = int.class;
            this.hasValue = true;
        }

        IntKeyframe(float fraction) {
            this.fraction = fraction;
            valueType = int.class;
        }

        @Override
        public Object getValue() {
            // The int is boxed to an Integer on each call.
            return intValue;
        }

        public int getIntValue() {
            return intValue;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Integer is accepted; a Long, a Short or null is ignored.
            if (value != null && value.getClass() == Integer.class) {
                intValue = ((Integer) value).intValue();
                hasValue = true;
            }
        }

        @Override
        public Keyframe.IntKeyframe clone() {
            IntKeyframe kf = new IntKeyframe(getFraction(), intValue);
            kf.setInterpolator(getInterpolator());
            return kf;
        }
    }
}
