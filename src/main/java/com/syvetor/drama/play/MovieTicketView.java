package com.syvetor.drama.play;

import android.app.Activity;

import unnamed.DramaPlayView;

/**
 * The play page as DramaPlayPresenter sees it: the page's callbacks plus the activity that hosts its ads.
 */
public interface MovieTicketView extends DramaPlayView {
    Activity getActivity();
}
