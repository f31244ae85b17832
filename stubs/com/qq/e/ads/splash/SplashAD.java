// Stand-in for the GDT ad SDK's SplashAD: not served; fetching succeeds; showing puts a placeholder in the container
// and reports present, exposure, the last tick and dismissed, posted on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

import standin.ads.AdStandIn;

/**
 * The fetch delay, posId and token are ignored and no countdown runs: showAd posts a single tick
 * of 0 right after exposure, and onNoAD is never called.
 */
public class SplashAD extends LiteAbstractAD {
    private static final long EXPIRE_AFTER_MS = 30L * 60L * 1000L;

    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = AdStandIn.context(context);
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        final SplashADListener l = listener;
        if (l != null) {
            final long expireTimestamp = System.currentTimeMillis() + EXPIRE_AFTER_MS;
            AdStandIn.post(() -> l.onADLoaded(expireTimestamp));
        }
    }

    public void showAd(ViewGroup container) {
        final SplashADListener l = listener;
        View view = AdStandIn.placeholder(container != null ? container.getContext() : context, "GDT splash",
                Color.rgb(25, 118, 210));
        if (view != null && l != null) {
            view.setOnClickListener(v -> l.onADClicked());
        }
        AdStandIn.addTo(container, view);
        if (l != null) {
            AdStandIn.post(l::onADPresent, l::onADExposure, () -> l.onADTick(0L), l::onADDismissed);
        }
    }
}
