/*
 * Runs one daemon render thread. While the view is resumed and has a surface and a renderer, the
 * thread locks the canvas, lets the renderer draw and posts the frame about every 16 ms. The
 * view's monitor guards mResumed, mHasSurface and mRenderThread. onResume, onPause and
 * surfaceCreated change these fields, and notifyAll wakes the waiting thread. onPause joins the
 * thread, so once it returns no frame is drawn until onResume starts a new thread.
 */
package com.kakao.sdk.newtone.asr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView whose render thread draws the renderer's frames while the view is resumed and its surface exists.
 * The activity calls onResume and onPause from its own.
 */
public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Draws the frames; called on the render thread.
     */
    public interface Renderer {
        void sizeChanged(int width, int height);

        void drawFrame(Canvas canvas);
    }

    /**
     * A 16 ms sleep between frames gives at most about 60 frames a second, and fewer when drawing
     * takes time.
     */
    private static final long FRAME_MS = 16;

    private Renderer mRenderer;
    private Thread mRenderThread;
    private boolean mHasSurface;
    private boolean mResumed;

    public CanvasSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
    }

    /**
     * The surface's pixel format, e.g. PixelFormat.RGBA_8888.
     */
    public void setFormat(int format) {
        getHolder().setFormat(format);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    public synchronized void onResume() {
        mResumed = true;
        // A second onResume while a thread runs only wakes that thread.
        if (mRenderThread == null) {
            mRenderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            }, "CanvasSurfaceView");
            // As a daemon, a thread left running never keeps the process alive.
            mRenderThread.setDaemon(true);
            mRenderThread.start();
        }
        notifyAll();
    }

    /**
     * Stops the render thread and waits for it to end.
     */
    public void onPause() {
        Thread thread;
        synchronized (this) {
            mResumed = false;
            thread = mRenderThread;
            // Clearing the field inside the lock lets a following onResume start a new thread
            // while the old one is still finishing.
            mRenderThread = null;
            notifyAll();
        }
        // The join happens outside the lock. The render thread needs the monitor to see mResumed
        // false and exit, so joining while holding the lock would wait forever.
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interrupt.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        notifyAll();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size goes to the renderer straight from the surface callback. A renderer set after
        // this call gets no size until the next change.
        if (mRenderer != null) {
            mRenderer.sizeChanged(width, height);
        }
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // The render loop then waits at its next check until surfaceCreated reports a new surface.
        mHasSurface = false;
    }

    private void render() {
        while (true) {
            synchronized (this) {
                // The thread waits while resumed but lacking a surface or renderer; onResume and
                // surfaceCreated wake it.
                while (mResumed && !(mHasSurface && mRenderer != null)) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Leaving the wait because of onPause ends the thread.
                if (!mResumed) {
                    return;
                }
                // lockCanvas returns null when the surface cannot be drawn on, and that frame is
                // then skipped.
                Canvas canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    try {
                        mRenderer.drawFrame(canvas);
                    } finally {
                        // The finally block posts the canvas even when drawFrame throws, so the
                        // surface is not left locked.
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                }
            }
            try {
                // Sleeping outside the lock lets onPause and the surface callbacks take the
                // monitor between frames.
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
