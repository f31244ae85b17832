package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The inner drama player: one video view reused by every page of InnerDramaPlayView.
 */
public class InnerVideoView extends BaseVideoView {

    public InnerVideoView(@NonNull Context context) {
        super(context);
    }

    public InnerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }

    /** Plays the current video again from its start. */
    public void replay() {
        if (mMediaPlayer == null) {
            return; // nothing started yet (first resume before an episode is set)
        }
        replay(true);
    }

    /** Stops the current video and returns to the idle state; release() frees the player. */
    public void stopPlayback() {
        if (mMediaPlayer != null && isInPlaybackState()) {
            mMediaPlayer.stop();
            setPlayState(STATE_IDLE);
        }
    }
}
