/*
 * Counts down from count to 0 with an RxJava interval and delivers each remaining value, any error
 * and completion to callbacks on the Android main thread. subscribeNow starts a fresh run. start
 * cancels that run, adds the ticks seen so far into offset and raises running to mark a stop that
 * can be resumed. resume then opens a shorter interval that continues from offset. restart and
 * reset zero both counters. Builder supplies the settings and defaults to 60 ticks of 1 second
 * with no delay.
 */
package com.obraren.business.module.innerplaque;

import com.obraren.app.StringCipher;
import com.obraren.toolutil.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxCountdown {

    private final long count;
    private final long period;
    private final long initialDelay;
    private final TimeUnit unit;
    private final Action onComplete;
    private final Consumer<Long> onNext;
    private final Consumer<Throwable> onError;

    private Disposable disposable;
    /**
     * elapsed is the index of the last tick in the current interval, and offset is the sum of
     * ticks from earlier runs. running means stopped and resumable, and subscribed means
     * subscribeNow has subscribed.
     */
    private long elapsed = 0;
    private long offset = 0;
    private volatile boolean running = false;
    private volatile boolean subscribed = false;


    private RxCountdown(final Builder builder) {
        count = builder.count;
        period = builder.period;
        initialDelay = builder.initialDelay;
        unit = builder.unit;

        onComplete = builder.onComplete;
        onNext = builder.onNext;
        onError = builder.onError;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters take int but store long, and each returns the builder for chaining.
     */
    public static final class Builder {
        private long count = 60;
        private long period = 1;
        private long initialDelay = 0;
        private TimeUnit unit = TimeUnit.SECONDS;

        private Action onComplete;
        private Consumer<Long> onNext;
        private Consumer<Throwable> onError;

        Builder() {

        }

        public Builder setPeriod(int period) {
            this.period = period;
            return this;
        }

        public Builder setOnError(Consumer<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setOnNext(Consumer<Long> onNext) {
            this.onNext = onNext;
            return this;
        }

        public Builder setOnComplete(Action onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder setUnit(TimeUnit unit) {
            this.unit = unit;
            return this;
        }

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public RxCountdown build() {
            return new RxCountdown(this);
        }



    }

    public void start() {
        // Acts only after subscribeNow has subscribed and when not already stopped. cancel
        // disposes without resetting here because running is still false.
        if (!running && subscribed) {
            cancel();
            // 停止当前订阅，并累计已走过的时长，供 resume() 继续计时
            running = true;
            // Example: with count 60, a run that reached tick 10 (value 50) leaves offset 10, and
            // a later stop adds the next run's ticks on top.
            offset += elapsed;
            // Logs the accumulated offset after a fixed StringCipher string.
            Logger.log(this, StringCipher.encrypt("") + offset);
        }
    }

    /**
     * 重新开始
     *
     * @return RxCountdown
     */
    public RxCountdown restart() {
        cancel();
        reset();
        return subscribeNow();
    }

    /**
     * 重置状态
     */
    public void reset() {
        running = false;
        elapsed = offset = 0;
        subscribed = false;
    }

    /**
     * 订阅
     */
    public RxCountdown subscribeNow() {
        // A stopped countdown is first cleared through restart, which calls back here with running
        // false.
        if (running) {
            return restart();
        }

        // A live subscription is kept, so a second call while counting does not start another
        // stream.
        if (disposable == null || disposable.isDisposed()) {
            disposable = Observable.interval(initialDelay, period, unit)
                    .subscribeOn(Schedulers.single())
                    .take(count + 1)
                    .map(along -> {
                        // elapsed is written before observeOn hands the value to the main thread,
                        // so start can read how far the run got.
                        elapsed = along;
                        return count - along;
                    })
                    .doOnSubscribe(disposable -> {
                        subscribed = true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(along -> {
                        if (along == 0) offset = 0;
                        if (onNext != null) onNext.accept(along);
                    }, throwable -> {
                        if (onError != null) onError.accept(throwable);
                    }, () -> {
                        if (onComplete != null) onComplete.run();
                    });
        }
        return this;
    }

    /**
     * 从停止处继续计时
     */
    public void resume() {
        // Does nothing unless start has stopped the countdown. running is cleared first so a later
        // start can stop this run too.
        if (!running) return;
        running = false;

        if (disposable == null || disposable.isDisposed()) {
            disposable = Observable.interval(initialDelay, period, unit)
                    .subscribeOn(Schedulers.single())
                    .take(count + 1 - offset)
                    .map(along -> {
                        elapsed = along;
                        return count - along - offset;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(along -> {
                        if (along == 0) offset = 0;
                        if (onNext != null) onNext.accept(along);
                    }, throwable -> {
                        // Unlike subscribeNow, this run's error and completion reset all state,
                        // which also clears subscribed until the next subscribeNow.
                        reset();
                        if (onError != null) onError.accept(throwable);
                    }, () -> {
                        reset();
                        if (onComplete != null) onComplete.run();
                    });
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 取消订阅
     */
    public void cancel() {
        // A stopped countdown is also reset, which drops its offset, so a cancel after start turns
        // resume into a no-op.
        if (disposable != null) {
            disposable.dispose();
        }
        if (running) {
            reset();
        }
    }

}
