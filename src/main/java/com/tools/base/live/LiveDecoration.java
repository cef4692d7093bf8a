/*
 * Adds a one-shot forever observer to Live. The caller's observer is wrapped, and after it handles
 * one value the wrapper unregisters itself and drops its references to the Live and to the
 * observer.
 */
package com.tools.base.live;

import androidx.lifecycle.Observer;

import com.obraren.tool.base.live.Live;

import org.jetbrains.annotations.NotNull;

public class LiveDecoration<T> extends Live<T> {
    public void observeForeverOnce(@NotNull Observer<? super T> observer) {
        // Passing true makes the wrapper detach after its first onChanged call.
        super.observeForever(new OnceObserver<T>(this, observer, true));
    }

    private static class OnceObserver<T> implements Observer<T> {
        /**
         * When false, the wrapper forwards every value and stays registered.
         */
        private final boolean once;
        private Live<T> liveData;
        private Observer<? super T> observer;

        public OnceObserver(Live<T> liveData, Observer<? super T> observer) {
            this(liveData, observer, false);
        }

        public OnceObserver(Live<T> liveData, Observer<? super T> observer, boolean once) {
            this.liveData = liveData;
            this.observer = observer;
            this.once = once;
        }

        @Override
        public void onChanged(T t) {
            observer.onChanged(t);
            if (once) {
                // the registered observer is this wrapper, not the wrapped one
                liveData.removeObserver(this);
                liveData = null;
                observer = null;
            }
        }
    }
}
