/*
 * Supplies a single float property animator for a view, running from a start value to 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

/**
 * @Description: 浮点数 属性动画
 */
public class PropertyFloatAnimation implements AnimatorProvider{

    /**
     * The no-argument constructor starts the animation at 0.
     */
    private static final float DEFAULT_START_VALUE = 0f;


    private final float startValue;

    public PropertyFloatAnimation() {
        this(DEFAULT_START_VALUE);
    }

    public PropertyFloatAnimation(float startValue) {
        this.startValue = startValue;
    }

    @Override
    public Animator[] createAnimators(View target) {
        // The property name is a ciphered constant. The animator goes from startValue to 1 and is
        // returned as a one-element array.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, StringCipher.encrypt(""), startValue, 1f);
        Animator[] animators = new Animator[1];
        animators[0] = animator;
        return animators;
    }
}
