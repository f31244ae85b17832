package com.syvetor.drama.video;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.syvetor.drama.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of the vertical video feed: a tap pauses or resumes, the page's own control view shows the progress.
 */
public class TikTokController extends GestureVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
        setEnableInNormal(true);
        setGestureEnabled(false);
        setDoubleTapTogglePlayEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drama_tiktok_controller;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mControlWrapper != null) {
            mControlWrapper.togglePlay();
        }
        return true;
    }
}
