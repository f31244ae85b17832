package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import unnamed.DramaRequest;
import unnamed.TubeInfo;

/**
 * The Kuaishou short-drama ("tube") pages as the app sees them: a page hosting one drama's episodes
 * with its page, video and unlock listeners, and the tube list page.
 */
public final class GZKsContentPage {

    private GZKsContentPage() {
    }

    /** A page made by the Kuaishou SDK, shown through its fragment. */
    public interface ContentPage {
        Fragment getFragment();
    }

    /** Episode pages entered / left / paused / resumed. */
    public interface PageListener {
        void onPageEnter(DramaRequest item);

        void onPageLeave(DramaRequest item);

        void onPagePause(DramaRequest item);

        void onPageResume(DramaRequest item);
    }

    /** Episode video playback. */
    public interface VideoListener {
        void onVideoPlayStart(DramaRequest item);

        void onVideoPlayPaused(DramaRequest item);

        void onVideoPlayResume(DramaRequest item);

        void onVideoPlayCompleted(DramaRequest item);

        void onVideoPlayError(DramaRequest item, int what, int extra);
    }

    /** Locked episodes: whether one needs an ad, and showing it. */
    public interface InteractListener {

        /** Told when the reward for a locked episode arrived, which unlocks it. */
        interface RewardCallback {
            void onRewardArrived();

            /** The unlock failed (the play page gives up on the locked episode); the Kuaishou stand-in has no failure path. */
            default void onRewardFail(int errorCode) {
            }
        }

        boolean needShowAd(DramaRequest item);

        void showAdIfNeeded(Activity activity, DramaRequest item, RewardCallback callback);
    }

    /** A drama picked on the tube list page. */
    public interface TubeInteractListener {
        void onTubeClick(TubeInfo drama);
    }
}
