/*
 * Draws a light gray ring around a circle whose thickness jumps up with input and then shrinks
 * frame by frame. setBounceWidth raises the stored thickness, and each draw paints it and lowers
 * it by 1.5dp until it reaches zero. Nothing is drawn until setRadius gives a positive radius.
 */
package com.kakao.sdk.newtoneapi.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.concurrent.atomic.AtomicInteger;

public class BounceLayer {

    /**
     * Current ring thickness in pixels; zero or below means draw paints nothing.
     */
    private AtomicInteger mBounceWidth = new AtomicInteger(0);
    private float mStartXRatio = 0.5f;
    private float mStartYRatio = 0.5f;
    private float mRadius;

    private final int mBounceDecrement;
    // 렌더링할 객체들
    private Paint paint;

    public BounceLayer(Context context) {
        paint = new Paint();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // bounce layer 에서는 한번에 1.5dp 만 감소한다.
        mBounceDecrement = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, displayMetrics);

        paint.setColor(0xfff2f2f2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public void setCenterPositionRatio(final float startXRatio, final float startYRatio) {
        mStartXRatio = startXRatio;
        mStartYRatio = startYRatio;
    }

    public void setRadius(final float radius) {
        mRadius = radius;
    }

    public void setBounceWidth(final int bounceWidth) {
        int width = mBounceWidth.get();
        // The width only ever rises here, so a smaller value arriving while the ring is still
        // shrinking is ignored and each peak decays smoothly.
        if (width < bounceWidth) {
            mBounceWidth.set(bounceWidth);
        }
    }

    public void draw(final Canvas canvas) {
        if (canvas == null || mRadius <= 0) return;

        int bounceWidth = mBounceWidth.get();
        if (bounceWidth <= 0) return;
        // The next frame's width is lowered before this frame paints. At density 2 the step is
        // 3px, so a width of 40 draws 40, then 37, and so on; a negative result makes the check
        // above return.
        mBounceWidth.set(bounceWidth - mBounceDecrement);

        paint.setStrokeWidth(bounceWidth);

        int cx = (int) (canvas.getWidth() * mStartXRatio);
        int cy = (int) (canvas.getHeight() * mStartYRatio);
        // The stroke is centered on the path, so adding half the width puts the ring's inner edge
        // on mRadius and the ring grows outward only.
        canvas.drawCircle(cx, cy, mRadius + bounceWidth / 2, paint);
    }

    public void clearBounceWidth() {
        mBounceWidth.set(0);
    }
}
