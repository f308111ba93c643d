/*
 * Draws a burst of short radial strokes around a center: one segment is built on the positive x
 * axis and copied at equal angle steps into a single path that is stroked once. start() creates
 * two FloatValueHolders, one for segment length over the last 30% of the duration and one for
 * outward position over the first 70%. evaluate() reads them into mCurrentLength and mPosition,
 * and reset() restores both and drops the holders. draw() uses the stored length but takes its
 * position from the caller, replacing whatever evaluate() stored.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Spark layer drawing rotated stroke segments around a center point
 */
public class SparkLayer {
    private static final Interpolator SPARK_INTERPOLATOR = new DecelerateInterpolator();

    private long          mDuration = 1000;
    private float         mInset = 10;

    private FloatValueHolder mLengthHolder;  // Spark 길이 변화용 holder
    private FloatValueHolder mPositionHolder; // Spark 번개 위치 변화용 holder

    private float mStartRadius = 1.f;  // Spark 반짝거리는 거리 최소
    private float mEndRadius = 250.f;  // Spark 반짝거리는 거리 최대

    private float mMaxLength = 15.f;   // Spark 길이 최대값
    private float mMinLength = 2.f;    // Spark 길이 최소값
    /**
     * Starts at the maximum, so the first frames, and any frame after reset(), draw full-length
     * segments.
     */
    private float mCurrentLength = mMaxLength;   // Spark 현재 길이

    private float mPosition;  // Spark 번개 위치 계산

    private int   mSparkCount = 45;   // spark 개수

    private Paint mPaint = new Paint();
    private int   mStrokeColor = Color.BLUE; // Spark 색 지정 예정
    private float mStrokeWidth = 6;  // Spark 두께

    private Path mPath;
    private Path mRenderPath;
    private final Matrix mFinalPathMatrix = new Matrix();

    SparkLayer() {
        mPath = new Path();
        mRenderPath = new Path();

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mStrokeColor);
        mPaint.setAlpha(255);
    }



    public void reset() {
        mCurrentLength = mMaxLength;
        mPosition = 0.f;
        mLengthHolder = null;
        mPositionHolder = null;
    }

    public void start() {
        // Spark 길이가 줄다가 끝나는 70%~100% 사이에 실행
        mLengthHolder = (FloatValueHolder) new FloatValueHolder(mDuration, mMaxLength - mMinLength, 0.f).setScalePosition(0.7f, 1.f).setInterpolator(SPARK_INTERPOLATOR);
        // 반지름만큼 커지면서 0%~70% 사이에 실행
        mPositionHolder = (FloatValueHolder) new FloatValueHolder(mDuration, 0.f, 1.f).setScalePosition(0.f, 0.7f).setInterpolator(SPARK_INTERPOLATOR);
    }

    public boolean isRunning() {
        // True from start() until reset(); it does not turn false when the animation expires.
        return mPositionHolder != null;
    }

    public boolean hasEnded () {
        return mPositionHolder != null && mPositionHolder.hasExpired();
    }

    public void evaluate() {
        if(mLengthHolder != null) {
            // Adds the minimum back, so the length runs between mMinLength and mMaxLength, 2 to 15
            // with the defaults.
            mCurrentLength = mMinLength + mLengthHolder.evaluate();
            Log.d("jack","mCurrent=" + mCurrentLength + " mMinLength=" + mMinLength + " mLengthHolder=" + mLengthHolder.evaluate());
        }
        if(mPositionHolder != null) {
            mPosition = mPositionHolder.evaluate();
            Log.d("jack","position = " + mPosition);
        }
    }

    public void draw(Canvas canvas, int cx, int cy, float position){
        mPosition = position;

        // Slides the segment outward so its tip reaches mEndRadius at position 1; e.g. length 15
        // and position 0.5 give (250 - 1 - 15) * 0.5 = 117, drawing from cx + 118 to cx + 133.
        float offset = (mEndRadius - mStartRadius - mCurrentLength) * mPosition;
        mPath.reset();
        mPath.moveTo(cx + mStartRadius + offset, cy);
        mPath.lineTo(cx + mStartRadius + offset + mCurrentLength, cy);
        mPath.close();

        // Path를 360/mSparkCount 도 간격으로 회전시키면서 mRenderPath 준비
        mRenderPath.reset();
        mFinalPathMatrix.reset();
        Log.d("jack","mPosition:" + mPosition);
        //애니메이션을 줄때 이곳을 만지면 될것같습니다.
        float sparkDegree = 360.f/mSparkCount;

        for(int i = 0 ; i <= mSparkCount ; i++){
            // postRotate accumulates on the same matrix, so each pass turns the copy a further 8
            // degrees (360 / 45) about the center.
            mFinalPathMatrix.postRotate(sparkDegree,cx,cy);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
        }

        mPaint.setColor(mStrokeColor);
        // One drawPath call strokes every copy with the round caps and joins set in the
        // constructor.
        canvas.drawPath(mRenderPath, mPaint);
        Log.d("jack", "inside of sparklayer2");


    }

}
