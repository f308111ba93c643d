/*
 * Draws a circular progress indicator: a light full-circle track of mRadius around a center given
 * as canvas fractions, then a blue arc from 12 o'clock whose sweep follows the percentage stored
 * by setProgress.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 원형 Progress 애니메이션을 그려주는 layer
 *
 */
public class CircleProgressLayer {
    private float mStartXRatio = 0.5f;
    private float mStartYRatio = 0.5f;
    private float mRadius;
    private int mCircleWidth;
    /**
     * Percentage of a full turn; 0 draws only the track.
     */
    private AtomicInteger mProgress = new AtomicInteger(0);

    public void setCenterPositionRatio(float startXRatio, float startYRatio) {
        this.mStartXRatio = startXRatio;
        this.mStartYRatio = startYRatio;
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
    }

    public void setCircleWidth(int circleWidth) {
        this.mCircleWidth = circleWidth;
    }

    public void setProgress(int progress) {
        this.mProgress.set(progress);
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn until setRadius gives a positive radius.
        if (canvas == null || mRadius <= 0) {
            return;
        }

        Paint progress_paint = new Paint();

        progress_paint.setAntiAlias(true);
        progress_paint.setStyle(Paint.Style.STROKE);
        // The track and the arc use the same stroke width, so the arc covers the track exactly.
        progress_paint.setStrokeWidth(mCircleWidth);
        progress_paint.setColor(0xFFEBEBEB);

        int startXPos = (int) (canvas.getWidth() * mStartXRatio);
        int startYPos = (int) (canvas.getHeight() * mStartYRatio);

        canvas.drawCircle(startXPos, startYPos, mRadius, progress_paint);

        int progress = mProgress.get();

        if (progress == 0) {
            return;
        }

        progress_paint.setColor(0xFF4384F0);

        // Bounds of the circle the track was drawn on, so the arc lies on top of it.
        RectF progress_wrap = new RectF(
                startXPos  - mRadius,
                startYPos  - mRadius,
                startXPos  + mRadius,
                startYPos  + mRadius
        );
        // 270 degrees is the 12 o'clock position. The sweep is 360 * progress / 100, so 50 gives
        // 180 degrees and 100 closes the circle.
        canvas.drawArc(progress_wrap, 270, 360 * progress / 100f, false, progress_paint);
    }
}
