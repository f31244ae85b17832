/*
 * Wraps a full-screen video ad from the openadsdk library (TTAdSdk) for a bidding ad loader.
 * getBidToken asks the SDK for a bidding token built from the inherited buildAdSlot. onBidFinished
 * then requests the ad asynchronously. A successful load stores the ad, feeds its media extra info
 * to processMapParams, attaches a download tracker and a fresh interaction listener, and tells the
 * shared adListener that the ad loaded. A failed load marks the loader failed and reports the
 * error. showAd works only after a successful load and before destroyAd, because both the ad field
 * and interactionListener are set only in the load callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * The inherited members used here come from CsjBiddingAdLoader: the fields adListener, logTag,
 * adInfo, extraInfo, application and viewConfig, and the helpers buildAdSlot, createAdNative2,
 * markLoadFailed, notifyLoadError and processMapParams. The static accessors below return those
 * fields for the anonymous SDK callbacks, and several of them return the same field under
 * different names.
 */
public class TtFullScreenVideoAdapter extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores the loaded ad, and set back to null by destroyAd;
     * showAd and getMediaExtraInfo read it, and showAd does nothing while it is null.
     */
    public TTFullScreenVideoAd ad;
    /**
     * Replaced on every successful load. showAd registers it on the ad again before showing, so
     * the callbacks that fire during display are the ones built in the latest load.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go unchanged to the base loader, which keeps them in the inherited fields the
     * accessors below read.
     */
    public TtFullScreenVideoAdapter(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String bidMode) {
        super(context, baseAdController, positionConfigItem, adListener, viewConfig, bidMode);
    }

    /**
     * Returns the inherited adListener. onAdClose uses it to call onAdClosed after
     * getCloseCheckListener has checked the same field for null.
     */
    public static AdListener2 getAdListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        // The print runs only when the span between the two clock reads exceeds the constant; the
        // field read between them is the whole result of the method, and the same pattern wraps
        // every method below.
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag; onError uses it as the tag for its error log line.
     */
    public static String getErrorLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener. The load callback tests it for null and then calls onAdLoaded through
     * getLoadedListener, which reads the same field, so the test guards the call.
     */
    public static AdListener2 getLoadListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adInfo, which is placed into the load log message between decoded separators.
     */
    public static String getLoadAdInfo(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.adInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the log line written when the video bar is clicked.
     */
    public static String getBarClickLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adInfo for the message logged in onAdShow.
     */
    public static String getShowAdInfo(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.adInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdClose skips both close notifications when this is null.
     */
    public static AdListener2 getCloseCheckListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, the target of onAdLoaded once getLoadListener has found it non-null.
     */
    public static AdListener2 getLoadedListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited application. onVideoComplete passes it to ContextSingleton.get so it
     * can reset that instance.
     */
    public static Application getApplication(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        Application result = adapter.application;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the log line in the no-argument onFullScreenVideoCached.
     */
    public static String getCachedLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns extraInfo, appended at the end of the load log message.
     */
    public static String getLoadExtra(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.extraInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same application field as getApplication; onAdShow uses it to look up the
     * ContextSingleton whose track method receives the label.
     */
    public static Application getAppContext(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        Application result = adapter.application;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag, the tag of the info line logged when the ad loads.
     */
    public static String getLoadLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to the inherited markLoadFailed. onError calls it before reportError, so the
     * loader is already in its failed state when the error is reported.
     */
    public static void reportFailure(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        adapter.markLoadFailed();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener. onAdClose calls onBeforeAdClosed on it first and onAdClosed second.
     */
    public static AdListener2 getCloseCallbackHolder(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onSkippedVideo after getSkipCheckListener has checked it
     * for null.
     */
    public static AdListener2 getSkipListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdVideoBarClick calls onAdClicked only when this is non-null.
     */
    public static AdListener2 getBarClickCheckListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the message to the inherited notifyLoadError. onError builds that message from the
     * numeric error code, a decoded separator and the SDK message text.
     */
    public static void reportError(TtFullScreenVideoAdapter adapter, String message) {
        long startTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadError(message);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the log line written when the user skips the video.
     */
    public static String getSkipLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns extraInfo, the last part of the error log message before the error code.
     */
    public static String getErrorExtra(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.extraInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onAdShow calls onAdShowed only if this is non-null, but it tracks the
     * label either way.
     */
    public static AdListener2 getShowCheckListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, used as the null test before the skip notification.
     */
    public static AdListener2 getSkipCheckListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns extraInfo for the message logged in onAdShow.
     */
    public static String getShowExtra(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.extraInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the log line written when the video finishes playing.
     */
    public static String getCompleteLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the log line written when the ad is shown.
     */
    public static String getShowLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdShowed.
     */
    public static AdListener2 getShowListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited viewConfig. onAdShow tests it for null before reading the label
     * through getAdDataHolder.
     */
    public static ViewConfig getAdData(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        ViewConfig result = adapter.viewConfig;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onVideoComplete calls onVideoFinish only when this is non-null.
     */
    public static AdListener2 getVideoCompleteCheckListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdClicked when the video bar is clicked.
     */
    public static AdListener2 getBarClickListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adInfo, placed into the error log line after the callback's own toString.
     */
    public static String getErrorAdInfo(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.adInfo;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same viewConfig as getAdData; it is read only after getAdData has returned
     * non-null.
     */
    public static ViewConfig getAdDataHolder(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        ViewConfig result = adapter.viewConfig;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onVideoFinish.
     */
    public static AdListener2 getVideoCompleteListener(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the log line written when the ad closes.
     */
    public static String getCloseLogTag(TtFullScreenVideoAdapter adapter) {
        long startTimeMillis = System.currentTimeMillis();
        String result = adapter.logTag;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Walks two fields deep into the loaded ad and calls a method on the innermost object, all by
     * name through ReflectUtils. The generic result is cast to JSONObject on assignment, so a
     * method that returns another type fails there. Any reflection failure propagates out through
     * the throws Throwable clause.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTimeMillis = System.currentTimeMillis();
        // Reaches into the SDK ad's internal objects by reflection to fetch its data
        JSONObject methodValue = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ad).
                field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).
                field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).
                method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return methodValue;
    }

    /**
     * The base cleanup runs first, and then the ad reference is dropped. After this, showAd does
     * nothing until onBidFinished loads a new ad.
     */
    @Override
    public void destroyAd() {
        long startTimeMillis = System.currentTimeMillis();
        super.destroyAd();
        if (ad != null) {
            ad = null;
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh AdSlot from the inherited buildAdSlot and asks the SDK ad manager for a
     * bidding token for it. The true flag and 8 are passed to getBiddingToken unchanged.
     */
    @Override
    public String getBidToken() {
        long startTimeMillis = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates a new native loader and AdSlot on each call and starts an asynchronous load. The
     * method returns as soon as the request is made, and the result arrives later through exactly
     * one of onError or onFullScreenVideoAdLoad.
     */
    @Override
    public void onBidFinished() {
        long startTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        AdSlot adConfig = buildAdSlot();
        adNative.loadFullScreenVideoAd(adConfig, new TTAdNative.FullScreenVideoAdListener() {
            // Logs the failure with adInfo, extraInfo, code and message. It then marks the loader
            // failed and reports the code and message; ad and interactionListener keep the values
            // from any earlier load.
            @Override
            public void onError(int code, String message) {
                long startTimeMillis = System.currentTimeMillis();
                String errorLogTag = getErrorLogTag(TtFullScreenVideoAdapter.this);
                String errorMsg = this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorAdInfo(TtFullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorExtra(TtFullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(errorLogTag, errorMsg);
                reportFailure(TtFullScreenVideoAdapter.this);
                reportError(TtFullScreenVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTimeMillis = System.currentTimeMillis();
                if (endTimeMillis - startTimeMillis > 1715155359627L) {
                    long timeUse = endTimeMillis - startTimeMillis;
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The parameter shadows the field, so the field is written through
            // TtFullScreenVideoAdapter.this.ad. The order matters: the ad is stored and its
            // listeners attached before onAdLoaded fires, so a listener that calls showAd right
            // away finds a usable ad.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getLoadLogTag(TtFullScreenVideoAdapter.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadAdInfo(TtFullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadExtra(TtFullScreenVideoAdapter.this));
                TtFullScreenVideoAdapter.this.ad = ad;
                // Uses the SDK's public getMediaExtraInfo map, not this class's reflective
                // override, to give processMapParams the load-time parameters.
                processMapParams(ad.getMediaExtraInfo());
                TtFullScreenVideoAdapter.this.ad.setDownloadListener(new AppDownloadTracker());
                // A new anonymous listener is built for each load; each callback logs, forwards to
                // adListener only when it is non-null, and some also update the ContextSingleton
                // tied to the application.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getShowLogTag(TtFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowAdInfo(TtFullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowExtra(TtFullScreenVideoAdapter.this));
                        if (getShowCheckListener(TtFullScreenVideoAdapter.this) != null) {
                            getShowListener(TtFullScreenVideoAdapter.this).onAdShowed();
                        }
                        ContextSingleton instance = ContextSingleton.get(getAppContext(TtFullScreenVideoAdapter.this));
                        ViewConfig adDataHolder = getAdData(TtFullScreenVideoAdapter.this);
                        // With viewConfig null the label is the empty string, so track("") still
                        // runs; otherwise the label comes from viewConfig.getLabel().
                        String label = adDataHolder != null ? getAdDataHolder(TtFullScreenVideoAdapter.this).getLabel() : "";
                        instance.track(label);
                        long endTimeMillis = System.currentTimeMillis();
                        if (endTimeMillis - startTimeMillis > 1715155359606L) {
                            long timeUse = endTimeMillis - startTimeMillis;
                            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getBarClickLogTag(TtFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getBarClickCheckListener(TtFullScreenVideoAdapter.this) != null) {
                            getBarClickListener(TtFullScreenVideoAdapter.this).onAdClicked();
                        }
                        long endTimeMillis = System.currentTimeMillis();
                        if (endTimeMillis - startTimeMillis > 1715155359606L) {
                            long timeUse = endTimeMillis - startTimeMillis;
                            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getCloseLogTag(TtFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseCheckListener(TtFullScreenVideoAdapter.this) != null) {
                            getCloseCallbackHolder(TtFullScreenVideoAdapter.this).onBeforeAdClosed();
                            getAdListener(TtFullScreenVideoAdapter.this).onAdClosed();
                        }
                        long endTimeMillis = System.currentTimeMillis();
                        if (endTimeMillis - startTimeMillis > 1715155359606L) {
                            long timeUse = endTimeMillis - startTimeMillis;
                            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getCompleteLogTag(TtFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoCompleteCheckListener(TtFullScreenVideoAdapter.this) != null) {
                            getVideoCompleteListener(TtFullScreenVideoAdapter.this).onVideoFinish();
                        }
                        ContextSingleton.get(getApplication(TtFullScreenVideoAdapter.this)).reset();
                        long endTimeMillis = System.currentTimeMillis();
                        if (endTimeMillis - startTimeMillis > 1715155359606L) {
                            long timeUse = endTimeMillis - startTimeMillis;
                            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getSkipLogTag(TtFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipCheckListener(TtFullScreenVideoAdapter.this) != null) {
                            getSkipListener(TtFullScreenVideoAdapter.this).onSkippedVideo();
                        }
                        long endTimeMillis = System.currentTimeMillis();
                        if (endTimeMillis - startTimeMillis > 1715155359606L) {
                            long timeUse = endTimeMillis - startTimeMillis;
                            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // Registers the listener built above, and showAd registers it again at display
                // time.
                TtFullScreenVideoAdapter.this.ad.setFullScreenVideoAdInteractionListener(interactionListener);
                if (getLoadListener(TtFullScreenVideoAdapter.this) != null) {
                    getLoadedListener(TtFullScreenVideoAdapter.this).onAdLoaded();
                }
                long endTimeMillis = System.currentTimeMillis();
                if (endTimeMillis - startTimeMillis > 1715155359627L) {
                    long timeUse = endTimeMillis - startTimeMillis;
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(getCachedLogTag(TtFullScreenVideoAdapter.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTimeMillis = System.currentTimeMillis();
                if (endTimeMillis - startTimeMillis > 1715155359627L) {
                    long timeUse = endTimeMillis - startTimeMillis;
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long startTimeMillis = System.currentTimeMillis();
                long endTimeMillis = System.currentTimeMillis();
                if (endTimeMillis - startTimeMillis > 1715155359627L) {
                    long timeUse = endTimeMillis - startTimeMillis;
                    System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTimeMillis = System.currentTimeMillis();
        AdSourceType result = AdSourceType.INTERACTION;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady6() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        if (ad != null && activity != null) {
            ad.setDownloadListener(new AppDownloadTracker());
            ad.setFullScreenVideoAdInteractionListener(interactionListener);
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1715155359600L) {
            long timeUse = endTimeMillis - startTimeMillis;
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
