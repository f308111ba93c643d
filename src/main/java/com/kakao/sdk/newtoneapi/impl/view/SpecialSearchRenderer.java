/*
 * Combines the three layers into one animated speech-input frame for a
 * SpeechRecognizerSurfaceView. The constructor turns fixed dp sizes into pixels and gives the
 * bounce and progress layers the same radius. The public setters pass volume, progress, center
 * position and bitmaps on to the layers. drawFrame fills the background, then paints the bounce
 * ring, the flying images and the progress circle, with each later layer drawn on top.
 * clearRendering resets the animation but keeps the bitmaps, which clearRandomBitmaps drops.
 */
package com.kakao.sdk.newtoneapi.impl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.kakao.sdk.newtoneapi.SpeechRecognizerSurfaceView;

import java.util.List;

public class SpecialSearchRenderer implements SpeechRecognizerSurfaceView.Renderer {

    private final int mRadius;
    private final int mCircleWidth;
    private final int mMaxBounceWidth;
    private final BounceLayer mBounceLayer;
    private final CircleProgressLayer mCircleProgressLayer;

    private FlyingImageLayer mFlyingImageLayer;
    private int mBackgroundColor = 0xffffffff;

    public SpecialSearchRenderer(Context context) {
        mBounceLayer = new BounceLayer(context);
        mFlyingImageLayer = new FlyingImageLayer(context);
        mCircleProgressLayer = new CircleProgressLayer();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A 41dp radius shared by both circles, so the bounce ring starts exactly at the progress
        // circle's outer line.
        mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41, displayMetrics);
        mBounceLayer.setRadius(mRadius);
        mCircleProgressLayer.setRadius(mRadius);

        mCircleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        mCircleProgressLayer.setCircleWidth(mCircleWidth);

        // The ring thickness at full volume, 40dp.
        mMaxBounceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
    }

    /**
     * No work is needed on resize, because every layer derives its positions from the canvas size
     * on each draw.
     */
    @Override
    public void sizeChanged(int width, int height) {
        //do nothing.
    }

    @Override
    public void drawFrame(Canvas canvas) {
        // A full fill each frame erases the previous frame before the layers paint again.
        canvas.drawColor(mBackgroundColor);

        mBounceLayer.draw(canvas);
        mFlyingImageLayer.draw(canvas);
        mCircleProgressLayer.draw(canvas);
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setStartPositionRatio(float startXRatio, float startYRatio) {
        mBounceLayer.setCenterPositionRatio(startXRatio, startYRatio);
        mFlyingImageLayer.setCenterPositionRatio(startXRatio, startYRatio);
        mCircleProgressLayer.setCenterPositionRatio(startXRatio, startYRatio);
    }

    public void setRandomBitmaps(List<Bitmap> bitmaps) {
        mFlyingImageLayer.setRandomBitmaps(bitmaps);
    }

    public void addIncrementalRandomFlyingImage(boolean enableRotation) {
        mFlyingImageLayer.addIncrementalRandomFlyingImage(enableRotation);
    }

    public void setBounce(float volumeLevel) {
        // volumeLevel scales the maximum width; at density 2 the maximum is 80px, so 0.5 gives
        // 40px. The bounce layer keeps only increases, so a quieter level does not cut a ring
        // short.
        mBounceLayer.setBounceWidth((int) (mMaxBounceWidth * volumeLevel));
    }

    public void setProgress(final int progress) {
        mCircleProgressLayer.setProgress(progress);
    }

    public void clearRendering() {
        mBounceLayer.clearBounceWidth();
        // Progress 0 hides the blue arc; the gray circle is still drawn.
        mCircleProgressLayer.setProgress(0);
        mFlyingImageLayer.clearFlyingImage();
    }

    public void clearRandomBitmaps() {
        mFlyingImageLayer.clearBitmaps();
    }

}
