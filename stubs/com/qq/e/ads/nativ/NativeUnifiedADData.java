// Stand-in for the GDT ad SDK's NativeUnifiedADData: not served; a self-rendered ad with plain texts and no images
// (pattern: image, not video). Binding it to views reports the exposure and forwards clicks; a bound media view
// gets a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import standin.ads.AdStandIn;

public class NativeUnifiedADData implements IBidding {
    /** Ad pattern of a plain image ad (2 would be a video ad). */
    private static final int PATTERN_IMAGE = 1;

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    /** The app-compliance details of an app-download ad; the stand-in ads are no app ads and have none. */
    public static class AppMiitInfo {
        public String getAppName() {
            return null;
        }

        public String getVersionName() {
            return null;
        }

        public String getAuthorName() {
            return null;
        }

        public String getPrivacyAgreement() {
            return null;
        }

        public String getPermissionsUrl() {
            return null;
        }
    }

    public String getTitle() {
        return "GDT stand-in ad";
    }

    public String getDesc() {
        return "A placeholder in place of a GDT ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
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

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        AdStandIn.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        if (mediaView != null && mediaView.getChildCount() == 0) {
            View placeholder = AdStandIn.placeholder(mediaView.getContext(), "GDT", Color.rgb(25, 118, 210));
            AdStandIn.addTo(mediaView, placeholder);
        }
        if (listener != null) {
            AdStandIn.post(listener::onVideoInit, listener::onVideoReady, listener::onVideoStart);
        }
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
