/*
 * Supplies a pair of animators that grow a view from a starting scale up to full size.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

public class ScaleAnimatorProvider implements AnimatorProvider {

    /**
     * This is the starting scale for the no-argument constructor, so the view begins at half size.
     */
    private static final float defaultScale = 0.5f;
    private final float scale;

    public ScaleAnimatorProvider() {
        this(defaultScale);
    }

    public ScaleAnimatorProvider(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Both animators run from scale to 1f, and their property names come from
        // StringCipher.encrypt.
        ObjectAnimator scalex = ObjectAnimator.ofFloat(view, StringCipher.encrypt("QVZXXFBr"), scale, 1f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, StringCipher.encrypt("QVZXXFBq"), scale, 1f);
        return new ObjectAnimator[]{scalex, scaley};
    }
}
