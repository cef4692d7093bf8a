/*
 * Base for animations. Subclasses supply the interpolator, duration, start delay and started
 * state. This class keeps an optional listener list that is created on the first add and set back
 * to null once emptied, so getListeners can return null. The lifecycle hooks start, pause, end,
 * cancel and onStart do nothing unless a subclass overrides them. clone gives each copy its own
 * listener list.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class Animator2 implements Cloneable {
    ArrayList<AnimatorListener> listeners = null;

    public void start() {
    }

    @Override
    public Animator2 clone() {
        try {
            // super.clone copies fields shallowly, so without the copy below the two animators
            // would share one listener list.
            Animator2 anim = (Animator2) super.clone();
            if (listeners != null) {
                anim.listeners = new ArrayList<>(listeners);
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, since the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public void setTarget(Object target) {
    }

    public abstract void setInterpolator(Interpolator value);

    public abstract boolean isStarted();

    public boolean isRunning() {
        // Running counts as the same as started unless a subclass overrides this.
        return isStarted();
    }

    public abstract Animator2 setDuration(long duration);

    public abstract long getDuration();

    public abstract void setStartDelay(long startDelay);

    public abstract long getStartDelay();

    public void onStart() {
    }

    public void pause() {
    }

    public void end() {
    }

    public void cancel() {
    }

    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        // Going back to null keeps the rule that an empty list is never stored, so removing the
        // last listener makes getListeners return null.
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public interface AnimatorListener {

        void onAnimationStart(Animator2 animation);

        void onAnimationEnd(Animator2 animation);

        void onAnimationRepeat(Animator2 animation);

        void onAnimationCancel(Animator2 animation);
    }
}
