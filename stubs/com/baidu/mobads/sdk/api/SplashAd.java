// Stand-in for the Baidu ad SDK's SplashAd: not served; loading succeeds (loaded, cached); showing puts a placeholder
// over the activity's content and reports present then dismissed, posted on the main looper.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import standin.ads.AdStandIn;

/**
 * Shows a colored placeholder instead of a fetched ad; load never fails, and the placeholder is
 * dismissed without any user action.
 */
public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private String appSid;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        this.context = AdStandIn.context(context);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        final SplashInteractionListener l = listener;
        if (l != null) {
            AdStandIn.post(l::onADLoaded, l::onAdCacheSuccess);
        }
    }

    public void show(Activity activity) {
        ViewGroup content = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        show(content);
    }

    public void show(ViewGroup container) {
        view = AdStandIn.placeholder(container != null ? container.getContext() : context, "Baidu splash",
                Color.rgb(41, 98, 255));
        final SplashInteractionListener l = listener;
        if (view != null && l != null) {
            view.setOnClickListener(v -> l.onAdClick());
        }
        AdStandIn.addTo(container, view);
        if (l != null) {
            AdStandIn.post(l::onAdPresent, () -> {
                destroy();
                l.onAdDismissed();
            });
        }
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
