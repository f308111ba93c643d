/*
 * Adds nothing to CanvasSurfaceView. This two-argument constructor exists so the view can be
 * inflated from a layout, and all drawing is inherited.
 */
package com.kakao.sdk.newtoneapi;

import android.content.Context;
import android.util.AttributeSet;

import com.kakao.sdk.newtone.asr.CanvasSurfaceView;

/**
 * The surface the speech-recognition screen draws its animation on (CANVAS_SURFACE_VIEW in the layout): a render
 * thread draws its {@link Renderer} between onResume and onPause.
 */
public class SpeechRecognizerSurfaceView extends CanvasSurfaceView {

    public SpeechRecognizerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
