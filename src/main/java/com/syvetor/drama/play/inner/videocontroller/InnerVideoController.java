/*
 * Builds the tap-only controller for the inner player from the gz_inner_video_controller layout.
 * The constructor configures nothing, so init() must run once before use. It enables the
 * controller in normal mode, switches off gestures and double-tap toggling, and adds the
 * VodControlView progress bar.
 */
package com.syvetor.drama.play.inner.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of the inner drama player: tap to pause / resume, with the progress bar of VodControlView.
 */
public class InnerVideoController extends GestureVideoController {

    public InnerVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gz_inner_video_controller;
    }

    public void init() {
        setEnableInNormal(true);
        setGestureEnabled(false);
        setDoubleTapTogglePlayEnabled(false);
        addControlComponent(new VodControlView(getContext()));
    }

    @Override
    public boolean onSingleTapConfirmed(android.view.MotionEvent e) {
        if (mControlWrapper != null) {
            mControlWrapper.togglePlay();
        }
        // Consumes every tap, even when no control wrapper is attached.
        return true;
    }
}
