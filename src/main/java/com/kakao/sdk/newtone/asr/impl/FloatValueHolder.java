/*
 * Animates a Float from from to to inside the fraction window position[0]..position[1], and can
 * shrink that window in proportion to how much of a fullRange the value really travels.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.util.Log;
import android.view.animation.LinearInterpolator;

public class FloatValueHolder extends ValueHolder<Float> {

    public FloatValueHolder(long duration, Float from, Float to) {
        super(duration, from, to);
    }

    @Override
    protected final Float calcRange() {
        return to - from;
    }

    Float fullRange;

    public FloatValueHolder setFullRange(Float fullRange) {
        // fullRange takes the sign of range so their ratio is positive: from 0 to -30 with
        // fullRange 100 stores -100, a ratio of 0.3.
        this.fullRange = Math.copySign(fullRange, range);
        return this;
    }

    public void adjustDuration() {
        // Only a linear interpolator is handled; setFullRange must come first because fullRange is
        // unboxed in the next check.
        if (!(interpolator instanceof LinearInterpolator)) {
            throw new UnsupportedOperationException();    //TODO support cluster interpolator
        }
        // Nothing to adjust in these cases.
        if (range == 0 || fullRange == 0 || duration == 0 || position[0] >= position[1]) {
            Log.d("jack", "return");
            return;
        }
        long rangedDuration = 0;
        long startDuration = 0;
        long endDuration = 0;
        rangedDuration = (long) (duration * (position[1] - position[0]));
        if (position[0] > 0) {
            startDuration = (long) (duration * position[0]);
        }

        if (position[1] < 1) {
            endDuration = (long) (duration * (1 - position[1]));
        }
        // adjusted rangedDuration = (range / fullRange) * rangedDuration
        // adjusted newTotalDuration = startDuration + (range / fullRange) * rangedDuration  + endDuration
        long newTotalDuration = startDuration
                + (long) (rangedDuration * range / fullRange)
                + endDuration;

        if (newTotalDuration == 0) {
            return;
        }
        // Duration 1000, window 0.2..0.8 and ratio 0.3 give 200 + 180 + 200 = 580, and the window
        // becomes about 0.345..0.655, so the lead and tail stay 200 each.
        duration = newTotalDuration;
        position[0] = (float) startDuration / (float) duration;
        position[1] = (float) (duration - endDuration) / (float) duration;
    }

    @Override
    public Float evaluate() {
        final float fraction = getFraction();
        // Before the window the value holds at from; from its end onward it holds at to.
        if (fraction < position[0]) {
            return from;
        }
        if (fraction >= position[1]) {
            return to;
        }
        final float res = from + range * getScaledFraction(fraction);
        Log.d("jack", "Float evaluate : " + res);
        return from + range * getScaledFraction(fraction);
    }

}
