/*
 * Provides one animator that moves a view property, named by a ciphered string, from the view's
 * measured height down to zero.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

public class SlideInAnimatorProvider implements AnimatorProvider {

    @Override
    public Animator[] createAnimators(View targetView) {
        // getMeasuredHeight is 0 before measurement, so the view should be measured first or the
        // animation has no range.
        return new Animator[]{ObjectAnimator.ofFloat(targetView, StringCipher.encrypt(""), targetView.getMeasuredHeight(), 0)};
    }

}
