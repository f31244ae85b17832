// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd: not served; render succeeds with a plain placeholder
// view, which reports its exposure when attached; an interaction ad reports shown then dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import standin.ads.AdStandIn;

/**
 * Rendering never fails: render posts onRenderSuccess with the requested size and a placeholder
 * view, which reports onAdShow on first attach and clicks when tapped. Dislike, download and
 * video-interrupt settings are ignored. An interaction ad shows nothing; it only posts shown, then
 * dismissed when the listener is an AdInteractionListener.
 */
public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 3;

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdStandIn.placeholder(context, "Pangle", Color.rgb(230, 81, 0));
            final View shown = view;
            if (shown != null) {
                shown.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, INTERACTION_TYPE);
                    }
                });
                AdStandIn.onFirstAttach(shown, () -> {
                    if (listener != null) {
                        listener.onAdShow(shown, INTERACTION_TYPE);
                    }
                });
            }
        }
        return view;
    }

    public void render() {
        AdStandIn.post(() -> {
            View v = getExpressAdView();
            if (listener != null) {
                listener.onRenderSuccess(v, widthDp, heightDp);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        AdStandIn.post(() -> l.onAdShow(getExpressAdView(), INTERACTION_TYPE), () -> {
            if (l instanceof AdInteractionListener) {
                ((AdInteractionListener) l).onAdDismiss();
            }
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
