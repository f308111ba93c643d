/*
 * Animates bitmaps flying out from a center point toward the canvas edges.
 * addIncrementalRandomFlyingImage queues an item with a random bitmap, direction and optional
 * rotation, but only after setRandomBitmaps. Each draw places new items at the center, moves the
 * others one step, and removes those within a step of an edge.
 */
package com.kakao.sdk.newtone.asr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 이미지가 날라가는 layer
 *
 */
public class FlyingImageLayer {

	private final int mMoveSize; // 이미지가 한번 그려질 때 이동하는 거리 (3dp)
	/**
	 * Ten steps, so edge fading starts 30dp from the edge.
	 */
	private final int mFadeRange; // 이미지가 사라지기 시작하는 거리 (화면 가장자리의 mFadeRange 픽셀에서 알파값 조정)

	private ConcurrentLinkedQueue<FlyingImageItem> mFlyingImageItems;

	private float mStartXRatio = 0.5f;
	private float mStartYRatio = 0.5f;

	private final Matrix mMatrix;
	private final Paint mPaint;

	private List<Bitmap> mRandomBitmaps;

    public FlyingImageLayer(final Context context) {
		mFlyingImageItems = new ConcurrentLinkedQueue<FlyingImageItem>();

		mMoveSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.getResources().getDisplayMetrics());
		mFadeRange = mMoveSize * 10;

		mMatrix = new Matrix();
		mPaint = new Paint();
	}

	public void setCenterPositionRatio(float startXRatio, float startYRatio) {
		this.mStartXRatio = startXRatio;
		this.mStartYRatio = startYRatio;
	}

	public void draw(Canvas canvas) {
		if (canvas == null) {
			return;
		}

		// The queue's weakly consistent iterator lets drawFlyingImage remove the current item
		// during this loop.
		for (FlyingImageItem item : mFlyingImageItems) {
			drawFlyingImage(canvas, item);
		}
	}

	/**
	 * 이미지 뿌린다
	 */
	private void drawFlyingImage(Canvas canvas, FlyingImageItem item) {

		// createdTime 0 marks an item not yet drawn, so its first frame is spent at the center
		// without moving.
		if (item.createdTime == 0) {
			item.x = (int) (canvas.getWidth() * mStartXRatio);
			item.y = (int) (canvas.getHeight() * mStartYRatio);

			item.createdTime = System.currentTimeMillis();
		} else {
				// angle is an int handed to Math.cos and Math.sin, which read it as radians.
				item.x += Math.cos(item.angle) * mMoveSize;
				item.y += Math.sin(item.angle) * mMoveSize;
		}

		float distance_x = Math.min(item.x, Math.abs(item.x - canvas.getWidth())); // 왼쪽과 오른쪽에 대한 거리 중 최소값 찾음
		float distance_y = Math.min(item.y, Math.abs(item.y - canvas.getHeight())); // 위와 아래에 대한 거리 중 최소값 찾음

		float stop_distance = Math.min(distance_x, distance_y);

		// Items closer than one step to the nearest edge are dropped instead of drawn.
		if (mMoveSize > stop_distance) {
			mFlyingImageItems.remove(item);
		} else {
			mMatrix.reset();

			mMatrix.preTranslate(item.x - item.bitmap.getWidth() * item.size / 2, item.y - item.bitmap.getHeight() * item.size / 2);
			mMatrix.preScale(item.size, item.size);

			// Rotate
			if (item.rotation > 0) {
				mMatrix.postRotate(item.rotation, item.x, item.y);
			}

			mPaint.reset();

			if (item.incremental) {
				item.size += 0.01f;
				if (item.size > 1.0f) {
					item.size = 1.0f;
				}

				// Size grows by 0.01 per frame from 0.2, so alpha starts near 158 and reaches the
				// floor of 50 once size reaches 0.75.
				int alpha = (int) (200 * (1.0f - item.size));
				if (alpha < 50) {
					alpha = 50;
				}
				mPaint.setAlpha(alpha);
			} else {
				// Non-incremental items stay opaque until they are within mFadeRange of an edge,
				// then fade linearly: half that distance gives 127.
				mPaint.setAlpha((int) (stop_distance > mFadeRange ? 255 : 255 * stop_distance / mFadeRange));
			}

			canvas.drawBitmap(item.bitmap, mMatrix, mPaint);
		}
	}

	public void setRandomBitmaps(List<Bitmap> randomBitmaps) {
		mRandomBitmaps = randomBitmaps;
	}

	public void addIncrementalRandomFlyingImage(boolean randomRotation) {
		if (mRandomBitmaps == null) {
			return;
		}

		FlyingImageItem item = new FlyingImageItem();
		item.size = 0.2f;
		item.incremental = true;

		// random moving angle
		item.angle = new Random().nextInt(360);

		if (randomRotation) {
			// random rotation
			item.rotation = new Random().nextInt(360);
		}

		item.bitmap = mRandomBitmaps.get(new Random().nextInt(mRandomBitmaps.size()));

		mFlyingImageItems.add(item);
	}

	public void clearFlyingImage() {
		mFlyingImageItems.clear();
	}

	public void clearBitmaps() {
		// This clears the same list given to setRandomBitmaps, not a copy.
		if (mRandomBitmaps != null) {
			mRandomBitmaps.clear();
			mRandomBitmaps = null;
		}
	}

	private class FlyingImageItem {
		private Bitmap bitmap;

		// 이동 방향 (Math.cos / Math.sin 에 그대로 전달됨)
		private int angle;
        private int rotation;
		private float size;

		private long createdTime;

		private boolean incremental;

		private float x;
		private float y;
	}
}
