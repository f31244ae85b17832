package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's video view over DKPlayer: a VideoView whose state listener the app names StateListener.
 */
public class BaseVideoView extends VideoView {

    /** Player state (normal / full screen) and play state (idle, playing, paused, completed, error) changes. */
    public interface StateListener extends xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener {
    }

    public BaseVideoView(@NonNull Context context) {
        super(context);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
