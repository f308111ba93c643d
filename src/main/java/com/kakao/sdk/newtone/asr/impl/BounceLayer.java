/*
 * Draws a ring around a center point given as fractions of the canvas size. setBounceWidth raises
 * the ring's stroke width, and each draw paints it once and then shrinks the stored width by about
 * 1.5dp until it reaches zero.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.kakao.sdk.newtone.asr.ASR;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 애니메이션이 중심에서 부터 점점 커지면서 사라지는 layer
 *
 */
public class BounceLayer {

	/**
	 * Pixels per draw: 1.5dp truncated to int, so 3 at density 2.
	 */
	private final int mBounceDecrement; // 애니메이션의 두께가 점점 변하는 양

	private AtomicInteger mBounceWidth = new AtomicInteger(0);  // 애니메이션을 화면에 그릴 때의 넓이 값
    private float mStartXRatio = 0.5f;
    private float mStartYRatio = 0.5f;
	private float mRadius;

    private int mOpacity; // 투명도. 0 ~ 255, 255가 완전 불투명

	// UI_Theme에서 정의한 SPARK 이면 UI_type을 SPARK로 아니면 DEFAULT로 넣는다.
	private static String mUI_type = ASR.UI_TYPE_DEFAULT;

	public BounceLayer(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mBounceDecrement = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, metrics);
	}

	public void setCenterPositionRatio(float startXRatio, float startYRatio) {
		this.mStartXRatio = startXRatio;
		this.mStartYRatio = startYRatio;
	}

	public void setRadius(float radius) {
		this.mRadius = radius;
	}

	public void setBounceWidth(int bounceWidth) {
		int prevBounceWidth = mBounceWidth.get();
		// Only a larger width is kept: with 20 stored, a call with 10 does nothing.
		if (prevBounceWidth < bounceWidth) {
			mBounceWidth.set(bounceWidth);
		}
	}

	// 입력 인자값은 UI_THEME에서 정의한 것
	public void setUIType(String UI_type) {
		// The field is static, so this changes the type for every BounceLayer.
		mUI_type = UI_type;
	}

    public void setOpacity(int opacity) {
        this.mOpacity = opacity;
    }

	public void draw(Canvas canvas) {
		if (canvas == null || mRadius <= 0) {
			return;
		}

		int bounceWidth = mBounceWidth.get();
		if (bounceWidth <= 0) {
			return;
		}

		// With a decrement of 3, a width of 10 draws at 10, 7, 4 and 1, then drops to -2 and the
		// next call returns early.
		mBounceWidth.set(bounceWidth - mBounceDecrement);

		Paint paint = new Paint();
		int startXPos = (int) (canvas.getWidth() * mStartXRatio);
		int startYPos = (int) (canvas.getHeight() * mStartYRatio);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(bounceWidth);
		paint.setAntiAlias(true);

		switch (mUI_type) {
			case ASR.UI_TYPE_SPARK :
				paint.setColor(0xFF87CEFA); //135, 206, 250
                paint.setAlpha(mOpacity);
                paint.setStyle(Paint.Style.FILL);
				break;
			case ASR.UI_TYPE_DEFAULT : default :
				paint.setColor(0xFFF2F2F2);
				break;
		}
		// Half the stroke lies on each side of the path, so adding bounceWidth/2 keeps the ring's
		// inner edge at mRadius; the SPARK type fills this whole circle instead.
		canvas.drawCircle(startXPos, startYPos, mRadius + bounceWidth / 2, paint);
	}

	public void clearBounceWidth() {
		mBounceWidth.set(0);
	}
}
