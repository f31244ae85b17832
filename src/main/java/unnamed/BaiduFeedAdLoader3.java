/*
 * Loads one Baidu feed ad through BaiduNativeManager, keeps the first returned NativeResponse, and
 * wraps it in a BaiduNativeAd presenter that showAd later binds to the displaying Activity. The
 * anonymous SDK listener reaches loader state through the static accessors, which read or write
 * tag, listener, context, appSid, nativeResponse and adPresenter. Both onNativeFail and onNoAd
 * record an error message and then call handleLoadFailure. nativeResponse is set only by a
 * successful load, so showAd, loadSource and reportBiddingFailure rely on loadAd having delivered
 * at least one ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度广告加载。
 *
 */
public class BaiduFeedAdLoader3 extends ReflectiveAdLoader {

    /**
     * 原生广告管理者。
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First ad from the latest successful load; null until onNativeLoad receives a non-empty list,
     * and kept unchanged when a later load returns nothing.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader3(Context context,
                              BaseAdController baseAdController,
                              PositionConfigBean.PositionConfigItem positionConfig,
                              AdListener2 listener, ViewConfig requestAdConfig, String appSid) {
        super(context, baseAdController, positionConfig, listener, requestAdConfig, appSid);
        // Built once per loader from the appSid stored by the superclass, so every loadAd call
        // reuses this manager.
        nativeManager = new BaiduNativeManager(context, this.appSid);
    }

    // 供匿名监听器使用的静态访问方法

    public static void invokeLoadFailed(BaiduFeedAdLoader3 loader) {
        // These static pass-throughs let the anonymous listeners touch loader members; several are
        // identical, each used from one specific callback.
        loader.handleLoadFailure();
    }

    public static void applyErrorMessage(BaiduFeedAdLoader3 loader, String message) {
        loader.setErrorMessage(message);
    }

    public static String getLogTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static NativeAdRenderer2<?> setAdPresenter(BaiduFeedAdLoader3 loader, NativeAdRenderer2<?> adPresenter) {
        loader.adPresenter = adPresenter;
        return adPresenter;
    }

    public static AdListener2 getAdConfig(BaiduFeedAdLoader3 loader) {
        return loader.listener;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAdLoader3 loader, NativeResponse nativeResponse) {
        loader.nativeResponse = nativeResponse;
        return nativeResponse;
    }

    public static String getClickTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static void applyLoadErrorMessage(BaiduFeedAdLoader3 loader, String message) {
        loader.setErrorMessage(message);
    }

    public static String getVideoTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static AdListener2 getListenerConfig(BaiduFeedAdLoader3 loader) {
        return loader.listener;
    }

    public static String getFailTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static void invokeLoadFailedQuietly(BaiduFeedAdLoader3 loader) {
        loader.handleLoadFailure();
    }

    public static String getLoadSuccessTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static Context getContext(BaiduFeedAdLoader3 loader) {
        return loader.context;
    }

    public static void applyEcpm(BaiduFeedAdLoader3 loader, Double ecpm) {
        loader.setEcpm(ecpm);
    }

    public static void applyNoAdMessage(BaiduFeedAdLoader3 loader, String message) {
        loader.setErrorMessage(message);
    }

    public static AdListener2 getConfigForLoad(BaiduFeedAdLoader3 loader) {
        return loader.listener;
    }

    public static String getAppSid(BaiduFeedAdLoader3 loader) {
        return loader.appSid;
    }

    public static String getDownloadFailTag(BaiduFeedAdLoader3 loader) {
        return loader.tag;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdLoader3 loader) {
        return loader.nativeResponse;
    }

    public static void notifyLoadFailed(BaiduFeedAdLoader3 loader) {
        loader.handleLoadFailure();
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports INTERACTION as the source type, regardless of the feed-style request made in
        // loadAd.
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        // Request parameters come from the superclass builder and are built fresh on each load.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration()); // 设置app_id
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int reason, String message) {
                // The message joins the numeric reason code, a runtime-decoded string and the SDK
                // text, and is stored before handleLoadFailure runs so the failure carries it.
                String errorMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getFailTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                applyErrorMessage(BaiduFeedAdLoader3.this, errorMessage);
                invokeLoadFailedQuietly(BaiduFeedAdLoader3.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.logInfo(getLoadSuccessTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and returns before nativeResponse is
                // touched, so no presenter is created for this load.
                if (list == null || list.size() == 0) {
                    applyLoadErrorMessage(BaiduFeedAdLoader3.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed(BaiduFeedAdLoader3.this);
                    return;
                }
                // Only the first ad is used; any further entries in the list are ignored.
                setNativeResponse(BaiduFeedAdLoader3.this, list.get(0));
                if (isLoaded()) {
                    // The SDK's eCPM level string is converted by parseRatio and stored only when
                    // isLoaded() holds; otherwise the loader's eCPM is left as it was.
                    double ratio = parseRatio(getNativeResponse(BaiduFeedAdLoader3.this).getECPMLevel());
                    applyEcpm(BaiduFeedAdLoader3.this, ratio);
                }
                // The presenter starts with the loader's Context; showAd later replaces it with
                // the Activity that shows the ad.
                setAdPresenter(BaiduFeedAdLoader3.this, new BaiduNativeAd(getContext(BaiduFeedAdLoader3.this), getNativeResponse(BaiduFeedAdLoader3.this), getAdConfig(BaiduFeedAdLoader3.this)));
                // getConfigForLoad and getListenerConfig both return the same listener field, so
                // this check guards the onAdLoaded call against a null listener.
                if (getConfigForLoad(BaiduFeedAdLoader3.this) != null) {
                    getListenerConfig(BaiduFeedAdLoader3.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                String errorMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getLogTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                applyNoAdMessage(BaiduFeedAdLoader3.this, errorMessage);
                invokeLoadFailed(BaiduFeedAdLoader3.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and change no loader state.
                AppLog.logError(getDownloadFailTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfo(getVideoTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
            }

        });
    }

    @Override
    public void showAd(Activity panelAdActivity) {
        // With no presenter, because no load succeeded, the listener wiring is skipped but
        // resumeWithActivity still runs.
        if (adPresenter != null) {
            if (adPresenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adPresenter).setContext(panelAdActivity);
            }
            // Wraps the loader's listener so that every callback still reaches it, while onStop
            // adds the bidding report.
            adPresenter.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onStop() {
                    super.onStop();
                    // When the ad stops, bidding success is reported using the ad's own eCPM level
                    // as the price, but only when the loader is loaded and holds a response.
                    if (BaiduFeedAdLoader3.this.isLoaded() && getNativeResponse(BaiduFeedAdLoader3.this) != null) {
                        AppLog.logDebug(getClickTag(BaiduFeedAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader3.this.getAdHolder().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppSid(BaiduFeedAdLoader3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAdLoader3.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAdLoader3.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader3.this).getECPMLevel());
                    }
                }
            });
        }
        // Runs whether or not a presenter exists, after any listener has been attached.
        resumeWithActivity(panelAdActivity);
    }

    @Override
    public Object loadSource() throws Throwable {
        // Reads a field of the stored NativeResponse by reflection, with the field name decoded at
        // runtime; any reflection error propagates as a Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFailure(AdLoader winner) {
        // The superclass handling always runs first, even when no ad was ever loaded.
        super.reportBiddingFailure(winner);
        if (nativeResponse != null) {
            // The state description and the winner-derived map are built only when a response
            // exists, logged, then handed to biddingFail.
            String description = describeState();
            HashMap strings = buildReportMap(winner);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdHolder().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSid + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}) + strings.toString());
            nativeResponse.biddingFail(description, strings);
        }
    }
}
