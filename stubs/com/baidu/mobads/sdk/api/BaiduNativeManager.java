// Stand-in for the Baidu ad SDK's BaiduNativeManager: not served; feed and express loads succeed with one plain
// stand-in ad each, delivered on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.AdStandIn;

public class BaiduNativeManager {
    private final Context context;
    private String appSid;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = AdStandIn.context(context);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this(context, adPlaceId);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * A real load requests ads over the network and may fail or find none; here the parameters are
     * ignored and exactly one ad always loads.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        final List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse());
        AdStandIn.post(() -> listener.onNativeLoad(ads), listener::onVideoDownloadSuccess);
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        final List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(context));
        AdStandIn.post(() -> listener.onNativeLoad(ads), listener::onVideoDownloadSuccess);
    }
}
