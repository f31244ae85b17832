package com.syvetor.main.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SplashEventSubscriber;

/** The launch screen's cover: shown or hidden by the splash setting (the sticky SplashEventSubscriber event). */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSplashEvent(SplashEventSubscriber event) {
        setVisibility(event.value ? View.VISIBLE : View.GONE);
    }
}
