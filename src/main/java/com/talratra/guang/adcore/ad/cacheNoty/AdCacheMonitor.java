package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

import unnamed.BottomAdPoolManager;

/**
 * While the server's cache config switches it on, checks the ad cache at a fixed interval and has the bottom
 * ad pool refill the positions that ran short.
 */
public class AdCacheMonitor {

    /** Interval between two checks of the cache. */
    private static final long CHECK_INTERVAL_MS = 60_000L;

    private Handler handler;
    private boolean running;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            BottomAdPoolManager.getInstance().loadPools();
            if (handler != null) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public AdCacheMonitor() {
    }

    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void start() {
        if (handler == null || running) {
            return;
        }
        running = true;
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(check);
        }
    }

    public void release() {
        stop();
        handler = null;
    }
}
