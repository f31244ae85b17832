// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative: not served; every load succeeds with one ad whose view is a
// plain placeholder, delivered on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = AdStandIn.context(context);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Every loader here ignores the slot's code id and ad count and delivers exactly one ad
     * without ever calling onError. The real SDK requests ads from its server and can fail.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        AdStandIn.post(() -> listener.onFullScreenVideoAdLoad(ad),
                listener::onFullScreenVideoCached,
                () -> listener.onFullScreenVideoCached(ad));
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        AdStandIn.post(() -> listener.onRewardVideoAdLoad(ad),
                listener::onRewardVideoCached,
                () -> listener.onRewardVideoCached(ad));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpress(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        deliverExpress(adSlot, listener);
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        final List<TTFeedAd> ads = Collections.singletonList(new TTFeedAd(context));
        AdStandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
        final List<TTNativeAd> ads = Collections.singletonList(new TTNativeAd(context));
        AdStandIn.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
        final List<TTDrawFeedAd> ads = Collections.singletonList(new TTDrawFeedAd(context));
        AdStandIn.post(() -> listener.onDrawFeedAdLoad(ads));
    }

    /**
     * timeoutMillis is ignored. Load success and render success are both posted, so a splash never
     * fails or times out.
     */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMillis) {
        final CSJSplashAd ad = new CSJSplashAd(context);
        AdStandIn.post(listener::onSplashLoadSuccess, () -> listener.onSplashRenderSuccess(ad));
    }

    private void deliverExpress(AdSlot adSlot, final NativeExpressAdListener listener) {
        // Only the express size is taken from the slot; a null slot gives a 0 by 0 ad.
        final List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context,
                adSlot == null ? 0 : adSlot.getExpressViewAcceptedWidth(),
                adSlot == null ? 0 : adSlot.getExpressViewAcceptedHeight()));
        AdStandIn.post(() -> listener.onNativeExpressAdLoad(ads));
    }
}
