/*
 * Requests one native feed ad through BaiduNativeManager, wraps the first returned NativeResponse
 * in a BaiduNativeAd renderer, and reports load, failure, close and bidding outcomes to the
 * AdListener2 and to the ReflectiveAdLoader base. loadAd has to run first, because its
 * asynchronous callback is what fills nativeResponse and adWrapper, which showAd, loadSource and
 * reportBiddingFail later read. The many static helpers each read one loader field, write one
 * field, or forward one base call, and the anonymous callbacks go through them instead of touching
 * fields directly. Every method except the constructor wraps its body in the same elapsed-time
 * check against a fixed threshold.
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

public class BaiduFeedAdLoader2 extends ReflectiveAdLoader {
    /**
     * Created once per loader and reused by every loadAd call, so repeated loads share one manager
     * and its app id.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first ad from the most recent non-empty onNativeLoad; null until then. The failure
     * callbacks never clear it, so after a later failed load it still points at the older
     * response.
     */
    private NativeResponse nativeResponse;

    /**
     * Must run super first: the manager is built from this.appId, the value the base constructor
     * stored, not directly from the appId parameter.
     */
    public BaiduFeedAdLoader2(Context context, BaseAdController adPresenter,
                             PositionConfigBean.PositionConfigItem adPosItem, AdListener2 listener, ViewConfig adConfig, String appId) {
        super(context, adPresenter, adPosItem, listener, adConfig, appId);
        nativeManager = new BaiduNativeManager(context, this.appId);
    }

    /**
     * Forwards to the base onLoadFailed; onNoAd calls it right after failNoAd so the error text is
     * recorded before the failure is signalled.
     */
    public static void loadNextAd(BaiduFeedAdLoader2 loader) {
        // every method times itself; the threshold can never be reached
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the message through recordError without signalling failure; onNativeFail pairs it
     * with retryLoad to do that.
     */
    public static void failLoad(BaiduFeedAdLoader2 loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.recordError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared tag field; getSlotTag, getVideoTag, getFailTag, getLoadTag, getBidTag and
     * getVideoFailTag return the very same value.
     */
    public static String getLogTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Assigns the renderer and hands back the same instance, so a caller can store and use it in
     * one expression.
     */
    public static NativeAdRenderer2 setAdWrapper(BaiduFeedAdLoader2 loader, NativeAdRenderer2 adRenderer) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.adWrapper = adRenderer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRenderer;
    }

    /**
     * Despite its name this returns the listener field, exactly like getBidConfig, getAdListener,
     * getSlotConfig and getRequestConfig.
     */
    public static AdListener2 getLoaderConfig(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the app id the base stored, which is also the id nativeManager was built with.
     */
    public static String getAppId(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = loader.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Writes nativeResponse and returns the argument unchanged; onNativeLoad assigns the field
     * directly instead.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 loader, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static String getSlotTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Records the message via recordError; onNativeLoad uses it for a null or empty result list,
     * followed by fallbackLoad.
     */
    public static void failNoFill(BaiduFeedAdLoader2 loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.recordError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getBidConfig(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListener(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the context given at construction, which the renderer is first built with before
     * showAd replaces it with an Activity.
     */
    public static Context getAppContext(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = loader.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getFailTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same forwarding to onLoadFailed as loadNextAd and fallbackLoad; each failure callback uses
     * its own one of the three.
     */
    public static void retryLoad(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getBidTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes the ratio to the base updateEcpm; the primitive double from parseRatio is boxed to
     * Double at the call.
     */
    public static void reportEcpm(BaiduFeedAdLoader2 loader, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.updateEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the no-ad message via recordError; the caller signals the failure afterwards.
     */
    public static void failNoAd(BaiduFeedAdLoader2 loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.recordError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null when no ad has loaded, which is why the onStop handler in showAd checks the
     * result.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = loader.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static AdListener2 getSlotConfig(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoFailTag(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getRequestConfig(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void fallbackLoad(BaiduFeedAdLoader2 loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing to the base decision beyond the timing check.
     */
    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * This loader always reports itself as a feed source, whatever the position config says.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Returns as soon as the request is issued; the result arrives later through one of the
     * FeedAdListener callbacks, which set nativeResponse and adWrapper or signal failure.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters parameters = buildRequestParameters().build();
        // The SID is read from the AdCoreConfig singleton on every load rather than at
        // construction, so a changed config value applies to the next request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getSlotTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both helpers return the same listener field, so this null check protects the
                // onAdClosed call.
                if (getSlotConfig(BaiduFeedAdLoader2.this) != null) {
                    getRequestConfig(BaiduFeedAdLoader2.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorMessage) {
                long currentTimeMillis = System.currentTimeMillis();
                // errorCode is turned into text by string concatenation, so code 1003 and message
                // "m" give "1003", then the decoded separator, then "m".
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errorMessage;
                AppLog.logError(getFailTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The error is stored first and the failure signalled second, so whatever reacts
                // to the failure can already see the message.
                failLoad(BaiduFeedAdLoader2.this, errorMsg);
                retryLoad(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> adResponses) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getLoadTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as no fill and take the same
                // failure path as onNoAd.
                if (adResponses == null || adResponses.size() == 0) {
                    failNoFill(BaiduFeedAdLoader2.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallbackLoad(BaiduFeedAdLoader2.this);
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    nativeResponse = adResponses.get(0);
                    // eCPM is pushed to the base only when isLoaded() holds; the response's ECPM
                    // level string goes through parseRatio first.
                    if (isLoaded()) {
                        double ratio = parseRatio(nativeResponse.getECPMLevel());
                        reportEcpm(BaiduFeedAdLoader2.this, ratio);
                    }
                    // Built with the application context and the listener; showAd later swaps in
                    // the Activity before display.
                    NativeAdRenderer2 adRenderer = new BaiduNativeAd(getAppContext(BaiduFeedAdLoader2.this), nativeResponse, getLoaderConfig(BaiduFeedAdLoader2.this));
                    // Direct assignment, same effect as setAdWrapper, which must happen before
                    // onAdLoaded so a listener reacting to it finds the renderer set.
                    adWrapper = adRenderer;
                    // getBidConfig and getAdListener both return listener, so the check guards the
                    // callback that follows.
                    if (getBidConfig(BaiduFeedAdLoader2.this) != null) {
                        getAdListener(BaiduFeedAdLoader2.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Same sequence as onNativeFail: build the message, log it, record it with failNoAd,
            // then signal failure through loadNextAd.
            @Override
            public void onNoAd(int errorCode, String errorMessage) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + errorMessage;
                AppLog.logError(getLogTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                failNoAd(BaiduFeedAdLoader2.this, errorMsg);
                loadNextAd(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Video download outcomes are only logged; they never change load state or reach the
            // listener.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(getVideoFailTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getVideoTag(BaiduFeedAdLoader2.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359799L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the renderer the Activity and a listener whose onStop also reports a bidding win, then
     * sets biddingState to 2 and calls dispatchResult. Those last two steps run even when
     * adWrapper is null, so calling this before a successful load still dispatches.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adWrapper != null) {
            // Only a BaiduNativeAd can take a new context; other renderer types keep the one they
            // were built with.
            if (adWrapper instanceof BaiduNativeAd) {
                BaiduNativeAd nativeAdWrapper = (BaiduNativeAd) adWrapper;
                nativeAdWrapper.setContext(activity);
            }
            // The renderer's listener is replaced on every showAd call, wrapping the loader's
            // listener with null as the second argument.
            adWrapper.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onStop() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Delegating first keeps the wrapped listener's own stop handling ahead of the
                    // bidding report.
                    super.onStop();
                    // A win is reported only for a loaded ad with a response present; a stop
                    // before any successful load reports nothing.
                    if (BaiduFeedAdLoader2.this.isLoaded()) {
                        NativeResponse response = getNativeResponse(BaiduFeedAdLoader2.this);
                        if (response != null) {
                            AppLog.logDebug(getBidTag(BaiduFeedAdLoader2.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + BaiduFeedAdLoader2.this.getAdHolder().getAdId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + getAppId(BaiduFeedAdLoader2.this)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + response.getECPMLevel());
                            // The response's own ECPM level is passed back as the winning price,
                            // so the reported price equals the one the SDK supplied.
                            response.biddingSuccess(response.getECPMLevel());
                        }
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359806L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        this.biddingState = 2;
        dispatchResult();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field of nativeResponse by name through ReflectUtils; any reflection failure
     * propagates to the caller because the method declares Throwable.
     */
    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // reads an internal field of the SDK's response object
        Object source = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * The base report always runs; the SDK is told of the loss only when a response exists, so a
     * loader that never loaded sends nothing to it.
     */
    @Override
    public void reportBiddingFail(AdLoader topLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFail(topLoader);
        if (nativeResponse != null) {
            // The state text and the map from buildReportMap(topLoader) are each built once and
            // used both for the log line and for biddingFail, so the log shows exactly what was
            // sent.
            String ext = describeState();
            HashMap data = buildReportMap(topLoader);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getAdHolder().getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
            // Sends the loss to the SDK with the raw HashMap from buildReportMap.
            nativeResponse.biddingFail(ext, data);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359798L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
