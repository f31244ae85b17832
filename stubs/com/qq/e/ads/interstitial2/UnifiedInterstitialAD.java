// Stand-in for the GDT ad SDK's UnifiedInterstitialAD: not served; loading succeeds (received, cached, rendered);
// showing reports opened, exposure, video start and complete, and closed, posted on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import java.util.Map;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

import standin.ads.AdStandIn;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private static final long VIDEO_DURATION_MS = 15_000L;

    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        AdStandIn.remember(activity);
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    public void show(Activity activity) {
        showAd();
    }

    public void showFullScreenAD(Activity activity) {
        showAd();
    }

    /** Win notice with the price as the app keeps it (a Double); like the int one, the stand-in sends nothing. */
    public void sendWinNotification(double price) {
    }

    public void destroy() {
    }

    private void load() {
        final UnifiedInterstitialADListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onADReceive, l::onVideoCached, l::onRenderSuccess);
        }
    }

    private void showAd() {
        final UnifiedInterstitialADListener l = listener;
        if (l == null) {
            return;
        }
        AdStandIn.post(l::onADOpened, l::onADExposure, () -> {
            UnifiedInterstitialMediaListener m = mediaListener;
            if (m != null) {
                m.onVideoInit();
                m.onVideoReady(VIDEO_DURATION_MS);
                m.onVideoStart();
            }
        }, () -> {
            UnifiedInterstitialMediaListener m = mediaListener;
            if (m != null) {
                m.onVideoComplete();
            }
        }, l::onADClosed);
    }
}
