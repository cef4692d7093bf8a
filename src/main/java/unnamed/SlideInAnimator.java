/*
 * Builds a single ObjectAnimator on the given view that runs a float property from the root view's
 * width, read when the animator is created, down to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.obraren.app.StringCipher;

public class SlideInAnimator implements AnimatorProvider {

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[] {
                ObjectAnimator.ofFloat(view, StringCipher.encrypt(""), view.getRootView().getWidth(), 0)
        };
    }
}
