/*
 * Holds an animated value running from one endpoint to another over a fixed duration; subclasses
 * supply calcRange() and evaluate(). Chained setters choose the interpolator and a sub-window of
 * the timeline. The clock starts on the first getFraction() call, which also marks the holder
 * expired once the duration has passed.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.support.annotation.NonNull;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Generic value holder for layer animation
 */
public abstract class ValueHolder<T> {
    boolean          expired    = false; //기본값: false. getFraction()에서 바꿔줌.
    long             duration;  // animate 지속시간. caller: constructor
    long             startTime  = -1;
    T              from;
    T              to;
    T              range;     // 처음값(from)에서 끝값(to)까지의 범위.
    /**
     * Start and stop of the active window as fractions of the whole duration; {0, 1} uses the full
     * timeline.
     */
    float[]          position   = {0, 1};
    boolean          isFinishing     = false;  // default false
    boolean          reversible = false;
    Interpolator     interpolator = new LinearInterpolator();

    public ValueHolder(long invokeDuration, T from, T to) {
        this.duration = invokeDuration;
        this.from = from;
        this.to = to;
        // Computed once here, so later changes to from or to do not update it.
        this.range = calcRange();
    }

    public T getFrom() {
        return from;
    }

    public T getTo() {
        return to;
    }

    public T getRange() {
        return range;
    }

    protected abstract T calcRange();

    /**
     * Returns the raw type, so callers cast back to the subclass to keep chaining, as SparkLayer
     * does.
     */
    public ValueHolder setScalePosition(float start, float stop) {
        position[0] = start;
        position[1] = stop;
        return this;
    }

    public ValueHolder setInterpolator(@NonNull Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ValueHolder setReversible() {
        reversible = true;
        return this;
    }

    public boolean canReverse() {
        return reversible;
    }

    public ValueHolder setFinishing() {
        isFinishing = true;
        return this;
    }

    public boolean isFinishing() {
        return isFinishing;
    }

    public abstract T evaluate();

    public boolean hasExpired() {
        return expired;
    }

    protected final long getElapsed() {
        if (startTime < 0) {
            return 0;
        }
        return AnimationUtils.currentAnimationTimeMillis() - startTime;
    }
    protected float getScaledFraction(float fraction) {
        if (position[0] == position[1]) // zero-width range: step at position[0]
            return ((fraction < position[0]) ? 0.f : 1.f);

        // Maps the window onto 0..1 without clamping; with window 0.7 to 1, fraction 0.85 gives
        // 0.5 and fraction 0.5 gives about -0.67.
        return (fraction - position[0]) / (position[1] - position[0]);
    }
    /**
     @return the interpolated fraction of invoke duration since the animation starts
     (from 0 to 1)
     */
    protected final float getFraction() {
        if (startTime < 0) {
            // The clock starts on the first call rather than at construction, so a holder created
            // early does not skip ahead.
            startTime = AnimationUtils.currentAnimationTimeMillis();
        }
        final long elapsed = getElapsed();
        if (elapsed > duration) {
            // The comparison is strict, so expiry is noticed only on a call after the full
            // duration has passed; by then the returned fraction is already capped at 1.
            expired = true;
        }
        if (duration == 0)
            return 1f;
        // E.g. a duration of 1000 ms with 250 ms elapsed and the default linear interpolator gives
        // 0.25.
        return interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
    }
}
