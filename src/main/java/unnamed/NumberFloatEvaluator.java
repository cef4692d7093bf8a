/*
 * Linear interpolation of any Number as a float: fraction 0.25 from 10 to 30 gives 15.
 */
package unnamed;

public class NumberFloatEvaluator implements TypeEvaluator<Number> {

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        return start + fraction * (endValue.floatValue() - start);
    }
}
