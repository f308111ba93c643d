/*
 * Animates bitmaps that fly out from a center point in random directions while changing size and
 * fading. addIncrementalRandomFlyingImage queues an item holding a random bitmap and direction.
 * Each draw moves every queued item one step, removes those within one step of a canvas edge, and
 * paints the rest through a matrix for position, scale and rotation. Items are placed on their
 * first draw, once canvas size is known. setRandomBitmaps must supply a non-empty list before
 * items are added.
 */
package com.kakao.sdk.newtoneapi.impl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FlyingImageLayer {

    private float mStartXRatio = 0.5f;
    private float mStartYRatio = 0.5f;
    /**
     * The distance each item moves per frame: 3dp in pixels.
     */
    private final int mMoveSize;
    /**
     * Items that do not grow fade linearly over the last ten steps before an edge.
     */
    private final int mFadeRange;
    /**
     * A concurrent queue, so items can be added or removed while draw iterates over it.
     */
    private ConcurrentLinkedQueue<FlyingImageItem> mFlyingImageItems;
    private List<Bitmap> mRandomBitmaps;
    // 렌더링할 객체들
    private final Matrix mMatrix;
    private final Paint mPaint;

    public FlyingImageLayer(Context context) {
        mFlyingImageItems = new ConcurrentLinkedQueue<>();
        mMoveSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        mFadeRange = mMoveSize * 10;
        mMatrix = new Matrix();
        mPaint = new Paint();
    }

    public void setCenterPositionRatio(final float startXRatio, final float startYRatio) {
        mStartXRatio = startXRatio;
        mStartYRatio = startYRatio;
    }

    public void draw(final Canvas canvas) {
        if (canvas == null) return;

        // 순회 중에 항목이 제거될 수 있으므로
        // ConcurrentLinkedQueue에서 제공되는 weakly consistent 한 iterator를 이용해서 처리한다.
        for (FlyingImageItem item : mFlyingImageItems) {
            drawFlyingImage(canvas, item);
        }
    }

    private void drawFlyingImage(final Canvas canvas, FlyingImageItem item) {
        //초기 위치 계산 및 생성 시각 저장
        if (item.createdTime == 0) {
            item.x = (int) (canvas.getWidth() * mStartXRatio);
            item.y = (int) (canvas.getHeight() * mStartYRatio);
            item.createdTime = System.currentTimeMillis();
        } else {
            item.x += Math.cos(item.angle) * mMoveSize;
            item.y += Math.sin(item.angle) * mMoveSize;
        }

        // The distance to the nearest vertical and the nearest horizontal edge; for example, x =
        // 100 on a 1080px-wide canvas gives min(100, 980) = 100.
        float distanceFromX = Math.min(item.x, Math.abs(item.x - canvas.getWidth()));
        float distanceFromY = Math.min(item.y, Math.abs(item.y - canvas.getHeight()));
        float distanceFromBorder = Math.min(distanceFromX, distanceFromY);

        // An item closer to any edge than one step is dropped and not painted this frame.
        if (mMoveSize > distanceFromBorder) {
            mFlyingImageItems.remove(item);
            return;
        }

        mMatrix.reset();
        // With pre-concatenation the bitmap is scaled first and then shifted so its scaled center
        // lands on (x, y); a 100px bitmap at size 0.2 is shifted by 10px.
        mMatrix.preTranslate(item.x - item.bitmap.getWidth() * item.size / 2, item.y - item.bitmap.getHeight() * item.size / 2);
        mMatrix.preScale(item.size, item.size);
        // Rotation is applied last, around the item's center; 0 (the value when rotation is
        // disabled) skips it.
        if (item.rotation > 0) {
            mMatrix.postRotate(item.rotation, item.x, item.y);
        }

        // The Paint is shared by all items, so it is reset to drop the previous item's alpha.
        mPaint.reset();

        // Growing items gain 0.01 scale per frame, from 0.2 up to 1.0 in 80 frames, after this
        // frame's matrix is built. Alpha starts at 200 × (1 − 0.2) = 160 and stays at the floor of
        // 50 once size passes 0.75.
        if (item.incremental) {
            item.size += 0.01f;
            if (item.size > 1.0f) {
                item.size = 1.0f;
            }

            int alpha = (int) (200 * (1 - item.size));
            if (alpha < 50) alpha = 50;
            mPaint.setAlpha(alpha);
        } else {
            // Other items stay opaque until within mFadeRange of an edge; with a 60px range and a
            // distance of 30px, alpha is 127.
            mPaint.setAlpha((int) (distanceFromBorder > mFadeRange ? 255 : 255.f * distanceFromBorder / mFadeRange));
        }

        canvas.drawBitmap(item.bitmap, mMatrix, mPaint);
    }

    /**
     * Per-image state, changed in place by drawFlyingImage on every frame.
     */
    private static class FlyingImageItem {
        private float x;
        private float y;
        private float size;
        private Bitmap bitmap;
        private int angle;
        private int rotation;
        private boolean incremental;
        private long createdTime;
    }

    public void setRandomBitmaps(List<Bitmap> bitmaps) {
        mRandomBitmaps = bitmaps;
    }

    public void addIncrementalRandomFlyingImage(boolean enableRotation) {
        // Only null is checked; the list must also be non-empty, because nextInt(0) throws.
        if (mRandomBitmaps == null) {
            Log.e("FlyingImageLayer", "random bitmaps is null");
            return;
        }

        FlyingImageItem item = new FlyingImageItem();
        // Every queued item starts at 20% scale and grows in drawFlyingImage.
        item.size = 0.2f;
        item.incremental = true;
        item.angle = new Random().nextInt(360);
        if (enableRotation) {
            item.rotation = new Random().nextInt(360);
        }
        int index = new Random().nextInt(mRandomBitmaps.size());
        item.bitmap = mRandomBitmaps.get(index);

        mFlyingImageItems.add(item);
    }

    public void clearFlyingImage() {
        mFlyingImageItems.clear();
    }

    /**
     * setRandomBitmaps keeps the caller's list itself, so clearing it here also empties that list.
     */
    public void clearBitmaps() {
        if (mRandomBitmaps != null) {
            mRandomBitmaps.clear();
            mRandomBitmaps = null;
        }
    }
}
