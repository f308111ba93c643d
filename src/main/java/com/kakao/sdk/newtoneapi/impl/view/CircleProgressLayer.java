/*
 * Draws a light gray circle outline with a blue arc over it showing progress. Setters store the
 * center ratios, radius, stroke width and progress, and draw reads them anew each frame. Nothing
 * is drawn until the radius is positive.
 */
package com.kakao.sdk.newtoneapi.impl.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.concurrent.atomic.AtomicInteger;

public class CircleProgressLayer {

    private float mStartXRatio = 0.5f;
    private float mStartYRatio = 0.5f;
    private float mRadius;
    private int mCircleWidth;
    /**
     * A percentage, 0 to 100 by the sweep formula below; 0 hides the arc and leaves only the gray
     * circle.
     */
    private AtomicInteger mProgress = new AtomicInteger(0);
    // 렌더링할 객체들
    private Paint paint;
    private RectF arcRegion;

    public CircleProgressLayer() {
        paint = new Paint();

        arcRegion = new RectF();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCenterPositionRatio(final float startXRatio, final float startYRatio) {
        mStartXRatio = startXRatio;
        mStartYRatio = startYRatio;
    }

    public void setRadius(final float radius) {
        mRadius = radius;
    }

    public void setCircleWidth(final int circleWidth) {
        mCircleWidth = circleWidth;
    }

    public void setProgress(final int progress) {
        mProgress.set(progress);
    }

    public void draw(final Canvas canvas) {
        if (canvas == null || mRadius <= 0) return;

        // One Paint serves both passes, so its color is set before each one.
        paint.setColor(0xffebebeb);
        paint.setStrokeWidth(mCircleWidth);

        // The center is a fraction of the canvas size; with the default 0.5 on a 1080px-wide
        // canvas, cx is 540.
        int cx = (int) (canvas.getWidth() * mStartXRatio);
        int cy = (int) (canvas.getHeight() * mStartYRatio);
        canvas.drawCircle(cx, cy, mRadius, paint);

        int progress = mProgress.get();
        if (progress == 0) return;

        paint.setColor(0xff4384f0);
        // The arc uses the circle's own bounds and stroke width, so it lies exactly over the gray
        // outline.
        arcRegion.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        // Progress is read as a percentage. The arc starts at the top (270°) and sweeps clockwise
        // up to the full 360° at 100; for example, progress 50 sweeps 180°.
        canvas.drawArc(arcRegion, 270, 360 * progress / 100.f, false, paint);
    }
}
