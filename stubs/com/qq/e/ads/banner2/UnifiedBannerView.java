// Stand-in for the GDT ad SDK's UnifiedBannerView: not served; loading succeeds and the banner is a plain placeholder
// that reports its exposure when attached and its click when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import com.qq.e.comm.pi.IBidding;

import standin.ads.AdStandIn;

/**
 * setRefresh ignores its value, so the banner never rotates, while GDT's banner takes it as its
 * auto-refresh interval in seconds; the win and loss notices send nothing, while GDT reports the
 * bid outcome.
 */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        View placeholder = AdStandIn.placeholder(activity, "GDT", Color.rgb(25, 118, 210));
        if (placeholder != null) {
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (listener != null) {
            AdStandIn.post(listener::onADReceive);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null) {
            exposed = true;
            AdStandIn.post(listener::onADExposure);
        }
    }

    public int getECPM() {
        return AdStandIn.ECPM;
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
