/*
 * Maps animation progress through a curve that rises steeply and then flattens, scaled so that an
 * input of 1 comes out at about 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 指数插值器
 */
public class ExponentialInterpolator implements Interpolator {

    private static final float SCALE = 8;
    /**
     * expoCurve(1) is about 0.9994, so NORMALIZER is about 1.0006 and OFFSET comes out near zero.
     */
    private static final float NORMALIZER = 1/expoCurve(1);
    private static final float OFFSET = 1 - NORMALIZER * expoCurve(1);

    private static float expoCurve(float x) {
        // At x = 1/8 both branches give about 0.3679, so the two pieces meet without a jump; at x
        // = 0 the result is 0.
        return  x * SCALE < 1 ? x * SCALE - (1 - (float) Math.exp(-x * SCALE)) :
                0.36787945f + 0.63212055f * (1 - (float) Math.exp(1 - x * SCALE));
    }

    @Override
    public float getInterpolation(float v) {
        float y = NORMALIZER * expoCurve(v);
        return  y > 0 ? y + OFFSET : y;
    }

}
