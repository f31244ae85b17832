/*
 * Wraps an interstitial ad from the com.qq.e SDK in the app's bidding ad base class. onBidFinished
 * builds a UnifiedInterstitialAD bound to the current activity and starts loading it. The
 * anonymous listener turns SDK callbacks into price reports, the loaded flag, errors and calls on
 * the inherited adListener. The unifiedAd field is the state every other method works on. showAd,
 * loadBidAd, sendBidRequest and destroy do nothing while it is null, and the reflection lookup
 * fails then. The mute setting from muteMode is applied both before loading and before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Fields used here without a declaration, such as firstPrice, requestId, placementId, muteMode,
 * loaded, tag, adPosition and adListener, are inherited from BiddingRewardAd. This class reads and
 * writes them directly.
 */
public class GdtInterstitial extends BiddingRewardAd {
    /**
     * Null until onBidFinished gets past its activity check, and replaced by a new SDK instance
     * each time it does.
     */
    private UnifiedInterstitialAD unifiedAd;

    /**
     * Passes every argument to the base class unchanged; no SDK object exists until onBidFinished
     * runs.
     */
    public GdtInterstitial(Context context, BaseAdController config, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, AdCallback3 callback, String tag) {
        super(context, config, positionConfig, adListener, callback, tag);
    }

    @Override
    public void loadBidAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Tells the SDK this slot won the bid, at the price held in firstPrice. Skipped when no ad
        // was created, for example when onBidFinished returned early for lack of an activity.
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(this.firstPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad needs an activity, so without one the slot is cleared and given the same
        // error message that was logged. The method then returns before any listener or SDK object
        // is created.
        if (getActivity() == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(tag, str);
            clearAd();
            setError(str);
            // Shown only when the app config enables toasts. Duration 0 is Toast.LENGTH_SHORT, and
            // the text carries the ad position followed by the error message.
            if (AppContext.getAppConfig().isToastEnabled()) {
                Toast.makeText(AppContextHolder, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + " " + str, 0).show();
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK calls these methods on its own schedule once loadAD has started. The receive,
        // exposure, click, close and no-ad callbacks log and then forward to the base class or
        // adListener. The cached, left-application, opened, render-success and render-fail
        // callbacks forward nothing.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(GdtInterstitial.getReceiveTag(GdtInterstitial.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                GdtInterstitial gdtInterstitial = GdtInterstitial.this;
                // Price and price level are read from the SDK ad and passed to reportPrice. This
                // happens before the loaded flag is set, so reportPrice has already run when
                // onAdLoaded fires.
                gdtInterstitial.reportPrice(GdtInterstitial.getUnifiedAd(gdtInterstitial).getECPM(), GdtInterstitial.getUnifiedAd(GdtInterstitial.this).getECPMLevel());
                GdtInterstitial gdtInterstitial2 = GdtInterstitial.this;
                // The SDK's extra info is handed to applyExtras exactly as getExtraInfo returns
                // it.
                gdtInterstitial2.applyExtras(GdtInterstitial.getUnifiedAd(gdtInterstitial2).getExtraInfo());
                // Marks the slot as loaded through the static bridge, since this code runs inside
                // the anonymous listener.
                GdtInterstitial.setLoaded(GdtInterstitial.this, true);
                // getLoadListener and getLoadedAdListener both return the same adListener field,
                // so the null check guards the object that is then called.
                if (GdtInterstitial.getLoadListener(GdtInterstitial.this) != null) {
                    GdtInterstitial.getLoadedAdListener(GdtInterstitial.this).onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(GdtInterstitial.getExposureTag(GdtInterstitial.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both getters return adListener, so onAdExposure is called only when a listener
                // was supplied.
                if (GdtInterstitial.getExposureAdListener(GdtInterstitial.this) != null) {
                    GdtInterstitial.getExposureListener(GdtInterstitial.this).onAdExposure();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(GdtInterstitial.getClickTag(GdtInterstitial.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both getters read adListener; a null listener means the click is only logged.
                if (GdtInterstitial.getClickListener(GdtInterstitial.this) != null) {
                    GdtInterstitial.getClickAdListener(GdtInterstitial.this).onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // This callback logs with a null tag, while the other callbacks use the instance's
                // tag.
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getCloseListener and getCloseAdListener read the same field, so the check and
                // the call see the same object.
                if (GdtInterstitial.getCloseListener(GdtInterstitial.this) != null) {
                    GdtInterstitial.getCloseAdListener(GdtInterstitial.this).onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // On load failure the SDK message is logged first, then sendRequest is called with
                // fixed arguments. After that the slot is cleared, and the error code joined to
                // the message is stored as the error.
                AppLog.logInfo(GdtInterstitial.getErrorTag(GdtInterstitial.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitial.this.sendRequest("", 0, 3);
                // Clearing happens before the error is recorded; both go through static bridges
                // because this is inner-class code.
                GdtInterstitial.releaseAd(GdtInterstitial.this);
                GdtInterstitial.reportError(GdtInterstitial.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1715155359744L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity is read again here, after the null check passed, and the new SDK ad is
        // bound to it.
        Activity activity = getActivity();
        // With an empty or null requestId the three-argument constructor is used. Otherwise the
        // request id goes in as the last argument and the fourth argument is passed as null.
        if (TextUtils.isEmpty(this.requestId)) {
            unifiedAd = new UnifiedInterstitialAD(activity, placementId, listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, placementId, listener, null, requestId);
        }
        // Mute settings are applied to the new ad before loadAD starts the request.
        updateVideoOption();
        unifiedAd.loadAD();
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing if no SDK ad was created. Otherwise mute settings are applied again so the
        // current muteMode is in force at show time, and the SDK shows the ad over the given
        // activity.
        if (unifiedAd != null) {
            updateVideoOption();
            unifiedAd.show(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();
        // A muteMode of 0 leaves the SDK's video defaults untouched, and a null unifiedAd also
        // skips the whole block.
        if (unifiedAd != null && this.muteMode != 0) {
            VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
            boolean z = true;
            // Only 1 mutes. Any other nonzero value, for example 2, leaves z false and so unmutes
            // playback.
            if (this.muteMode != 1) {
                z = false;
            }
            // Auto-play and the detail page always get the same mute flag, since both take z.
            unifiedAd.setVideoOption(videoOptionBuilder.setAutoPlayMuted(z).setDetailPageMuted(z).build());
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad if one exists. The unifiedAd field
        // keeps its reference afterwards.
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendBidRequest(String failedInfo, int lossPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs only when an SDK ad exists. It logs the config tag, placement id, failure info and
        // loss price at debug level. It then sends a loss notification with lossPrice, the fixed
        // value 1 and failedInfo.
        if (unifiedAd != null) {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfig().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failedInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);
            unifiedAd.sendLossNotification(lossPrice, 1, failedInfo);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the reflection lookup below. Any Throwable it raises, such as a missing
        // field or a failed cast, goes to the caller unchanged.
        Object obj = findExtraInfoJson();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    // Follows a chain of the SDK's private fields by reflection down to a JSON object.
    public JSONObject findExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The first hop reads a field declared two classes above the ad's runtime class. A null
        // unifiedAd throws NullPointerException here, before any field is read.
        Object fieldValue = ReflectionUtils.getFieldValue(unifiedAd, unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Hops two to six look up the field on each value's own runtime class. A null at any step
        // throws NullPointerException at the next getClass() call.
        Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectionUtils.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectionUtils.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectionUtils.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two hops look up the field on the value's superclass rather than its own class.
        Object fieldValue7 = ReflectionUtils.getFieldValue(fieldValue6, fieldValue6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the final field holds something other than a
        // JSONObject; a null value passes the cast and is returned.
        JSONObject jSONObject = (JSONObject) ReflectionUtils.getFieldValue(fieldValue7, fieldValue7.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * A static bridge the anonymous listener uses to reach instance members. This one only
     * forwards the message to setError.
     */
    public static void reportError(GdtInterstitial gdtInterstitial, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitial.setError(error);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every listener getter below returns the same adListener field; they differ only in which
     * callback calls them.
     */
    public static AdListener getExposureListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used by onADClosed for the null check before onAdClosed is called.
     */
    public static AdListener getCloseListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Used by onADReceive as the null check that guards onAdLoaded.
     */
    public static AdListener getLoadListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Every tag getter below returns the same tag field that the constructor passed to the base
     * class.
     */
    public static String getClickTag(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitial.tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used by onADClicked for the null check.
     */
    public static AdListener getClickListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Forwards to the inherited clearAd; onNoAD calls it before recording the error.
     */
    public static void releaseAd(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitial.clearAd();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that onADClosed calls once getCloseListener found it non-null.
     */
    public static AdListener getCloseAdListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the listener that receives onAdClicked.
     */
    public static AdListener getClickAdListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Supplies the log tag for onADReceive.
     */
    public static String getReceiveTag(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitial.tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the current unifiedAd; onADReceive calls it three times to read price, level and
     * extra info. It is null before onBidFinished creates the ad.
     */
    public static UnifiedInterstitialAD getUnifiedAd(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = gdtInterstitial.unifiedAd;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unifiedInterstitialAD;
    }

    /**
     * Supplies the log tag for onADExposure.
     */
    public static String getExposureTag(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitial.tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies the log tag for onNoAD's failure message.
     */
    public static String getErrorTag(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = gdtInterstitial.tag;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener that receives onAdLoaded.
     */
    public static AdListener getLoadedAdListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Sets the inherited loaded flag and returns the value passed in, not the previous one;
     * onADReceive ignores the result.
     */
    public static boolean setLoaded(GdtInterstitial gdtInterstitial, boolean loaded) {
        long currentTimeMillis = System.currentTimeMillis();
        gdtInterstitial.loaded = loaded;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Used by onADExposure for its null check before onAdExposure is called.
     */
    public static AdListener getExposureAdListener(GdtInterstitial gdtInterstitial) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener adListener = gdtInterstitial.adListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1715155359745L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
}
