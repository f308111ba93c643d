/*
 * Renders a voice-input animation on a canvas surface, choosing its layers by the UI type string
 * passed to the constructor. drawFrame() paints the background and the first bounce layer. It then
 * draws either the flying image layer (default and bubble types) or a second, larger bounce layer
 * (spark type), and finally the circle progress layer on top. The public setters forward bounce
 * ratio, progress, center ratios and bitmaps to whichever layers that type uses. The spark layer
 * is kept apart: startSpark() arms it, and sparkDraw() locks the surface and draws it directly,
 * outside drawFrame().
 */
package com.kakao.sdk.newtone.asr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import com.kakao.sdk.newtone.asr.ASR;
import com.kakao.sdk.newtone.asr.CanvasSurfaceView;

import java.util.List;

public class SpecialSearchRenderer implements CanvasSurfaceView.Renderer {
    private int                 mBackgroundColor = Color.WHITE;

    private final BounceLayer       mBounceLayer1;
    private final BounceLayer       mBounceLayer2;
    private final SparkLayer        mSparkLayer;

    private FlyingImageLayer mFlyingImageLayer;
    private final CircleProgressLayer mCircleProgressLayer;


    /**
     * Radius in pixels, 41dp converted for the screen density; at density 2 it is 82 px.
     */
    private final int         mRadius;
    private final int         mCircleWidth;
    private final int         mMaxBounceWidth;

    private static final int FINISH_MODE_NONE = 0;
    private static final int FINISH_MODE_SUCCESS = 1;
    private static final int FINISH_MODE_FAIL = 2;
    private int mFinishMode = FINISH_MODE_NONE;
    /**
     * Each renderer keeps the type it was constructed with. A null type throws in the switch below.
     */
    private final String UI_type;

    /**
     * Center as fractions of the canvas size, stored for sparkDraw(); both stay 0, the top-left
     * corner, until setStartPositionRatio() is called.
     */
    private float xCorRatio, yCorRatio;

    private boolean isFinishMode() {
        return mFinishMode != FINISH_MODE_NONE;
    }

    private boolean isFinishMode(int mode) {
        return mFinishMode == mode;
    }

    private State mState = State.NONE;
    private State mNextState = State.NONE;

    private enum State {
        NONE, NORMAL, FINISH
    }

    public SpecialSearchRenderer(Context context, String UIType) {
        UI_type = UIType;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // 만들어야 하는 객체들
        mBounceLayer1 = new BounceLayer(context);  // 바운스 레이어 1
        mBounceLayer2 = new BounceLayer(context);  // 바운스 레이어 2
        mSparkLayer = new SparkLayer();
        mCircleProgressLayer = new CircleProgressLayer();  // 프로그레스 원형 레이어

        mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41f, metrics);  // 원형 바운스 레이어 radius 설정
        mBounceLayer1.setUIType(UIType);
        mBounceLayer1.setRadius(mRadius);
        mCircleProgressLayer.setRadius(mRadius);  // circle progress 레이어도 radius 설정

        mCircleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics);
        mCircleProgressLayer.setCircleWidth(mCircleWidth);  // 프로그레스 원 굵기 설정

        mMaxBounceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, metrics);

        // Only the spark type leaves mFlyingImageLayer null; every method that touches it first
        // checks for the default or bubble type, so the spark path never dereferences it.
        switch(UI_type) {
            case ASR.UI_TYPE_DEFAULT:  // FlyingImage
                mFlyingImageLayer = new FlyingImageLayer(context);
                break;

            case ASR.UI_TYPE_BUBBLE:  // FlyingImage
                mFlyingImageLayer = new FlyingImageLayer(context);
                break;

            case ASR.UI_TYPE_SPARK:
                mBounceLayer1.setOpacity(255);
                mBounceLayer2.setUIType(UIType);
                // The second layer sits outside the first at 1.5 times the radius, 123 px at
                // density 2, and is drawn at lower opacity.
                mBounceLayer2.setRadius(mRadius*1.5f);
                mBounceLayer2.setOpacity(150);
                break;

            // An unrecognized type still gets the flying image layer, but the type checks in the
            // other methods match none of the three names. Such a renderer only draws the
            // background, the first bounce layer and the progress circle.
            default:  // DEFAULT, FlyingImage
                mFlyingImageLayer = new FlyingImageLayer(context);
                break;

        }

    }
    @Override
    public void sizeChanged(int width, int height) {
    }

    /**
     * Later draws cover earlier ones, so this order sets the stacking; nothing here draws the
     * spark layer.
     */
    @Override
    public void drawFrame(Canvas canvas) {

        // 배경색 집어넣어.
        canvas.drawColor(mBackgroundColor);

        // 제일 밑에깔리는 레이어
        mBounceLayer1.draw(canvas);

        // 그 위에 깔리는 레이어
        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.draw(canvas);
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.draw(canvas);
        } else if(UI_type.equals(ASR.UI_TYPE_SPARK)){
            mBounceLayer2.draw(canvas);
        }

        // 가장 위에 깔리는 레이어
        mCircleProgressLayer.draw(canvas);


    }

    public void startSpark() {
        // Only creates the spark holders; nothing is drawn until sparkDraw() is called.
        mSparkLayer.start();
    }
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }


    /**
     * Call this before drawing, since every layer and sparkDraw() position themselves from the
     * ratios set here.
     */
    public void setStartPositionRatio(float xRatio, float yRatio) {
        xCorRatio = xRatio;
        yCorRatio = yRatio;
        mBounceLayer1.setCenterPositionRatio(xRatio, yRatio);
        mCircleProgressLayer.setCenterPositionRatio(xRatio, yRatio);

        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.setCenterPositionRatio(xRatio, yRatio);
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.setCenterPositionRatio(xRatio, yRatio);
        } else if(UI_type.equals(ASR.UI_TYPE_SPARK)){
            mBounceLayer2.setCenterPositionRatio(xRatio, yRatio);
        }

    }

    public void setRandomBitmaps(List<Bitmap> bitmapList) {
        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.setRandomBitmaps(bitmapList);
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.setRandomBitmaps(bitmapList);
        }


    }
    public void addIncrementalRandomFlyingImage(boolean randomRotation) {
        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.addIncrementalRandomFlyingImage(randomRotation);
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.addIncrementalRandomFlyingImage(randomRotation);
        }
    }
    public void setBounce(float ratio) {
        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            // The ratio scales the 40dp maximum; e.g. ratio 0.5 at density 2 gives (int)(80 * 0.5)
            // = 40 px. An unknown type ignores this call.
            mBounceLayer1.setBounceWidth((int) (mMaxBounceWidth * ratio));
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)) {
            mBounceLayer1.setBounceWidth((int) (mMaxBounceWidth * ratio));
        } else if(UI_type.equals(ASR.UI_TYPE_SPARK)) {
            mBounceLayer1.setBounceWidth((int) (mMaxBounceWidth * ratio));
            // Both spark-type layers get the same width, so they pulse together.
            mBounceLayer2.setBounceWidth((int) (mMaxBounceWidth * ratio));
        }
    }



    public void setProgress(int progress) {
        mCircleProgressLayer.setProgress(progress);
    }

    public void clearRendering() {

        mBounceLayer1.clearBounceWidth();
        // Progress returns to 0 while bitmaps stay loaded; clearRandomBitmaps() drops those
        // separately.
        mCircleProgressLayer.setProgress(0);


        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.clearFlyingImage();
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.clearFlyingImage();
        } else if(UI_type.equals(ASR.UI_TYPE_SPARK)){
            mBounceLayer2.clearBounceWidth();
        }
    }

    public void clearRandomBitmaps() {

        if(UI_type.equals(ASR.UI_TYPE_DEFAULT)){
            mFlyingImageLayer.clearBitmaps();
        } else if(UI_type.equals(ASR.UI_TYPE_BUBBLE)){
            mFlyingImageLayer.clearBitmaps();
        } else if(UI_type.equals(ASR.UI_TYPE_SPARK)){
            // For the spark type this resets the spark layer instead, leaving isRunning() false so
            // sparkDraw() stops drawing segments.
            mSparkLayer.reset();
        }
    }

    /**
     * Draws straight to the surface instead of going through drawFrame. The spark is drawn only
     * while the spark layer is running; the canvas is posted back either way.
     */
    public void sparkDraw(SurfaceHolder surfaceHolder){
        Canvas canvas = surfaceHolder.lockCanvas();

        int save = canvas.save();
        // Center pixels are the stored ratios times the current canvas size.
        int sparkCenterX = (int) (canvas.getWidth() * xCorRatio);
        int sparkCenterY = (int) (canvas.getHeight() * yCorRatio);
        // 화면의 비율로 정한다.
        float sparkPosition = yCorRatio*canvas.getHeight()*0.0035f;

        // The position grows with the center's vertical placement; e.g. yCorRatio 0.5 on a 1000 px
        // canvas gives 0.5 * 1000 * 0.0035 = 1.75, which SparkLayer.draw() uses in place of its
        // animated position.
        if (mSparkLayer.isRunning()){
            mSparkLayer.draw(canvas,sparkCenterX, sparkCenterY, sparkPosition);
        }
        // Restoring to the saved count undoes any canvas state changes before the frame is posted.
        canvas.restoreToCount(save);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

}
