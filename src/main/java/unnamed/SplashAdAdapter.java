/*
 * Adapts a splash ad from the com.qq.e SDK to the BiddingRewardAd bidding flow. onBidFinished
 * creates the SplashAD with an anonymous listener and calls fetchAdOnly, so the ad loads without
 * being shown. The listener reports price and extras on load, falls back to the next source when
 * loading fails, and forwards present, click, tick and dismiss events to the shared adListener.
 * loadBidAd and sendBidRequest send the win or loss result back through the SDK. showAd then draws
 * the loaded ad into the container from viewConfig, and getResponse digs the raw ad JSON out of
 * the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdAdapter extends BiddingRewardAd {

    /**
     * Null until onBidFinished builds it, so every method that reads it before that point either
     * checks for null or fails.
     */
    private SplashAD splashAd;

    /**
     * Set to true only in onADLoaded; onNoAD reads it to tell a failure after loading from a
     * failure during loading.
     */
    private boolean loaded;

    /**
     * Guards the near-end tick so onTick fires at most once per ad; it is set to true after the
     * first qualifying tick and never reset here.
     */
    private boolean expired;

    public SplashAdAdapter(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem
            positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String s) {
        super(context, controller, positionConfigItem, adListener2, viewConfig, s);
    }


    /**
     * The static accessors below let the anonymous SplashADListener in onBidFinished reach this
     * adapter's fields and methods by passing SplashAdAdapter.this; each getter returns one field
     * as it is.
     */
    public static boolean isExpired(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        boolean result = adapter.expired;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Every listener getter in this class returns the same adListener field, whatever its name, so
     * a null check through one getter also covers a call through another.
     */
    public static AdListener2 getPresentListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getClickListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static boolean isLoaded(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        boolean result = adapter.loaded;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Every tag getter returns the same inherited tag field, used as the log tag for the matching
     * SDK event.
     */
    public static String getExposureTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getPresentTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getExposureListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getClickTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getDismissListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getTickListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Writes the inherited requesting flag and returns the value it was given, not the previous
     * one; the same pattern holds for setLoaded and setExpired.
     */
    public static boolean setRequesting(SplashAdAdapter adapter, boolean requesting) {
        long start = System.currentTimeMillis();
        adapter.requesting = requesting;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requesting;
    }


    public static AdListener2 getAdClickListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 展示开屏广告，当 container 为 null、未附加到窗口或者 Activity 无效时展示失败
     */
    private void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The container check must come first: && short-circuits, so isAttachedToWindow on the
        // next line is only reached once viewConfig and its container are known to be non-null.
        boolean isValidReq = viewConfig != null && viewConfig.getContainer() != null;
        boolean isValidAct = activity != null && !activity.isFinishing();
        // All three conditions must hold; for example a non-null, attached container with an
        // Activity that is finishing still gives false and takes the failure branch.
        boolean isValid = isValidReq && viewConfig.getContainer().isAttachedToWindow() && isValidAct;
        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isValid);
        if (isValid) {
            // Shows the ad that fetchAdOnly loaded earlier; this needs onBidFinished to have run,
            // since splashAd is null before that.
            splashAd.showAd(viewConfig.getContainer());
        } else {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reports the fixed code -500 to the error listener and then calls onFailure, so both
            // the error notice and the failure path run for one failed show.
            notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }


    /**
     * Called from onADLoaded with true; there is no path here that sets it back to false.
     */
    public static boolean setLoaded(SplashAdAdapter adapter, boolean loaded) {
        long start = System.currentTimeMillis();
        adapter.loaded = loaded;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }


    /**
     * Called from onADTick with true once the remaining time first drops to 900 ms or less.
     */
    public static boolean setExpired(SplashAdAdapter adapter, boolean expired) {
        long start = System.currentTimeMillis();
        adapter.expired = expired;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }


    /**
     * Passes the message to the inherited onFailure, used by onNoAD when the ad had already
     * loaded.
     */
    public static void notifyFailure(SplashAdAdapter adapter, String errorMsg) {
        long start = System.currentTimeMillis();
        adapter.onFailure(errorMsg);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }


    public static SplashAD getSplashAd(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        SplashAD result = adapter.splashAd;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getDismissTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getCloseListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getTickAdListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getLoadListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getLoadedListener(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Passes the message to the inherited recordError, used by onNoAD when loading itself failed,
     * before falling back.
     */
    public static void reportFailure(SplashAdAdapter adapter, String errorMsg) {
        long start = System.currentTimeMillis();
        adapter.recordError(errorMsg);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }


    public static String getTickTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getNoAdTag(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        String result = adapter.tag;
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Calls the inherited loadNext so the next configured source is tried after this one returns
     * no ad.
     */
    public static void fallbackToNext(SplashAdAdapter adapter) {
        long start = System.currentTimeMillis();
        adapter.loadNext();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }


    /**
     * Walks a chain of private fields inside the SDK's splash ad object to reach the raw ad JSON.
     */
    public JSONObject getRawJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Each step reads one named field through ReflectionUtils and uses the result's class to
        // find the next field; if splashAd or any link is null, the next getClass() call throws
        // NullPointerException, which propagates to the caller.
        SplashAD ad = splashAd;
        // The first field is looked up on the grandparent class of SplashAD, not on SplashAD
        // itself, so the lookup depends on that class hierarchy.
        Object delegate = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object implementation = ReflectionUtils.getFieldValue(delegate, delegate.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object controller = ReflectionUtils.getFieldValue(implementation, implementation.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(controller, controller.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectionUtils.getFieldValue(adInfo, adInfo.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the model's class and cast to
        // JSONObject; if it holds another type, the cast throws ClassCastException.
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(adModel, adModel.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Object getResponse() throws Throwable {
        long start = System.currentTimeMillis();
        // Returns the JSON from getRawJson unchanged, with its exceptions passed through as
        // Throwable.
        JSONObject result = getRawJson();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void sendBidRequest(String reason, int score) {
        long l = System.currentTimeMillis();
        // The loss notice is skipped when no SplashAD exists yet, that is, before onBidFinished
        // has run.
        if (splashAd != null) {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfig().getTag()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + score);
            // Passes score as the first argument, the constant 1 as the second and the reason
            // string as the third, in the order the SDK's sendLossNotification takes them.
            splashAd.sendLossNotification(score, 1, reason);
        }
        long diff = System.currentTimeMillis() - l;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void loadBidAd() {
        long start = System.currentTimeMillis();
        // Reads splashAd through its LiteAbstractAD supertype, which declares sendWinNotification,
        // and sends the win with the inherited firstPrice only when an ad object exists.
        LiteAbstractAD ad = splashAd;
        if (ad != null) {
            ad.sendWinNotification(firstPrice);
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void onBidFinished() {
        long start = System.currentTimeMillis();
        // The listener is created before the SplashAD because the SDK constructor takes it; every
        // callback reaches adapter state through the static accessors above.
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                // Checks the listener through getDismissListener but calls it through
                // getCloseListener; both return adListener, so the check covers the call.
                AppLog.logInfo(getDismissTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getDismissListener(SplashAdAdapter.this) != null) {
                    getCloseListener(SplashAdAdapter.this).onAdClosed();
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();
                // When the SDK gives no AdError, the defaults apply: code 500 and an empty
                // message.
                int code = 500;
                String msg = "";
                if (error != null) {
                    code = error.getErrorCode();
                    msg = error.getErrorMsg();
                }
                AppLog.logError(getNoAdTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // requesting is cleared before either branch, so it is false on both the
                // failure-after-load path and the fallback path.
                setRequesting(SplashAdAdapter.this, false);
                // If the ad had already loaded, the failure concerns this ad, so the error and
                // failure are reported; otherwise loading failed, and the adapter reports a
                // request result, records the error and moves on to the next source.
                if (isLoaded(SplashAdAdapter.this)) {
                    notifyError(code, msg);
                    notifyFailure(SplashAdAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                } else {
                    // Reports the failed request with an empty first argument, 0 and 3, before
                    // recording the error and calling loadNext.
                    sendRequest("", 0, 3);
                    reportFailure(SplashAdAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    fallbackToNext(SplashAdAdapter.this);
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getExposureTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getClickTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdClickListener(SplashAdAdapter.this) != null) {
                    getClickListener(SplashAdAdapter.this).onAdClicked();
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(getPresentTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPresentListener(SplashAdAdapter.this) != null) {
                    getExposureListener(SplashAdAdapter.this).onExposure();
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // Fires only when the remaining time is 900 ms or less, a listener exists, and no
                // earlier tick has fired; for example, ticks at 1900, 880 and 0 trigger onTick
                // only at 880.
                if (millisUntilFinished <= 900L && getTickListener(SplashAdAdapter.this) != null && !isExpired(SplashAdAdapter.this)) {
                    AppLog.logInfo(getTickTag(SplashAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    getTickAdListener(SplashAdAdapter.this).onTick();
                    // Marking the adapter expired after the first qualifying tick keeps later
                    // ticks, such as the one at 0, from calling onTick again.
                    setExpired(SplashAdAdapter.this, true);
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long start = System.currentTimeMillis();
                // The SDK's eCPM and eCPM level are reported before loaded is set and before the
                // load listener runs, so bidding sees the price first.
                reportPrice(getSplashAd(SplashAdAdapter.this).getECPM(), getSplashAd(SplashAdAdapter.this).getECPMLevel());
                setLoaded(SplashAdAdapter.this, true);
                // Extra info from the SDK is applied before onAdLoaded is sent, so the listener
                // sees the ad with those extras already in place.
                applyExtras(getSplashAd(SplashAdAdapter.this).getExtraInfo());
                if (getLoadListener(SplashAdAdapter.this) != null) {
                    getLoadedListener(SplashAdAdapter.this).onAdLoaded();
                }
                long diff = System.currentTimeMillis() - start;
                if (diff > 1715155359743L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        };
        // TextUtils.isEmpty is true for both null and an empty requestId; in that case the
        // constructor without a request id is used, and both branches pass the same 5000 value.
        if (TextUtils.isEmpty(requestId)) {
            splashAd = new SplashAD(appContext, getPosId(), adListener, 5000);
        } else {
            splashAd = new SplashAD(appContext, getPosId(), adListener, 5000, requestId);
        }
        // Only fetches the ad; it is shown later when showAd calls doShow, which passes the
        // container to splashAd.showAd.
        splashAd.fetchAdOnly();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true on every call without checking loaded or expired.
        return true;
    }

    @Override
    public boolean hasActivity() {
        long start = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true on every call, so callers are told this ad needs an Activity; showAd passes
        // that Activity on to doShow.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // All checks and the failure reporting happen in doShow; this method only passes the
        // Activity through.
        doShow(activity);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715155359744L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }
}
