// Stand-in for the Baidu ad SDK's ExpressResponse: not served; a template ad whose view is a plain placeholder;
// render reports render success, attaching the view reports the exposure and tapping it the click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

import standin.ads.AdStandIn;

public class ExpressResponse {
    private static final int STYLE_FEED = 1;

    private final Context context;
    private View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Real rendering builds the template and can fail; here it always succeeds, reporting a size
     * of 0 by 0.
     */
    public void render() {
        AdStandIn.post(() -> {
            View v = getExpressAdView();
            if (listener != null) {
                listener.onAdRenderSuccess(v, 0f, 0f);
            }
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdStandIn.placeholder(context, "Baidu", Color.rgb(41, 98, 255));
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                });
                AdStandIn.onFirstAttach(view, () -> {
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                });
            }
        }
        return view;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return STYLE_FEED;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    /**
     * This is a fixed price, where the real SDK gives the price level the server set for this ad.
     */
    public String getECPMLevel() {
        return String.valueOf(AdStandIn.ECPM);
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
