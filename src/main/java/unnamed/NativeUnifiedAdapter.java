/*
 * Adapts a native self-rendered ad from the com.qq.e SDK to this module's bidding ad base class.
 * onBidFinished requests one ad, and its listener stores the first result in nativeAd. It also
 * reports the ad's price, keeps a NativeUnifiedAdItem in adDataHolder, marks the adapter loaded
 * and notifies the listener. After that, loadBidAd and sendBidRequest send win or loss notices on
 * the stored ad, and showOnActivity wires a stop listener into the holder before showing. Before
 * load, every method that touches nativeAd skips its SDK call on null, except buildExtraJson.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * @description: 广点通 原生(自渲染广告)
 */
public class NativeUnifiedAdapter extends BiddingRewardAd {

    /**
     * Null until onADLoaded stores the first element of a non-empty result list; read directly or
     * through getNativeAd by the methods below.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * All arguments go straight to the superclass; this class adds no state beyond nativeAd.
     */
    public NativeUnifiedAdapter(Context context, BaseAdController config, PositionConfigBean.PositionConfigItem originItem, AdListener listener, AdCallback3 callback, String posId) {
        super(context, config, originItem, listener, callback, posId);
    }

    /**
     * Returns true in every case, whether or not an ad has loaded; callers cannot use it to tell a
     * loaded state apart.
     */
    @Override
    public boolean isReady() {
        long id = System.currentTimeMillis();
        long time2 = System.currentTimeMillis() - id;
        if (time2 > 1715155359743L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true unconditionally, so callers treat this adapter as one that shows on an
     * Activity.
     */
    @Override
    public boolean hasActivity() {
        long id = System.currentTimeMillis();
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * For a NativeAdStyle29 the app details are copied in first, so the superclass wraps an
     * already filled style; any other style goes to the superclass unchanged.
     */
    @Override
    public BaseAdContainer wrapResponse(BaseAdContainer baseAdStyle) {
        long id = System.currentTimeMillis();
        if (baseAdStyle instanceof NativeAdStyle29) {
            final NativeAdStyle29 data = (NativeAdStyle29) baseAdStyle;
            fillStyleFromAdInfo(data);
        }
        BaseAdContainer container = super.wrapResponse(baseAdStyle);
        long time2 = System.currentTimeMillis() - id;
        if (time2 > 1715155359743L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * adDataHolder is set only by setLoadedAd in onADLoaded, so before a successful load no stop
     * listener is attached and showAd is still called.
     */
    @Override
    public void showOnActivity(Activity activity) {
        long id = System.currentTimeMillis();
        NativeAdRenderer2 holder = adDataHolder;
        if (holder != null) {
            // Wraps the adapter's listener with a null second argument; onStop only delegates to
            // the superclass, so stop events reach the holder through this wrapper.
            final CompositeAdListener onAdStopListener = new CompositeAdListener(listener, null) {
                @Override
                public void onStop() {
                    long id = System.currentTimeMillis();
                    super.onStop();
                    long time2 = System.currentTimeMillis() - id;
                    if (time2 > 1715155359742L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            holder.setListener(onAdStopListener);
        }
        // Runs whether or not a holder was found, after the listener swap so the holder already
        // reports through the wrapper.
        showAd();
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies four fields from the ad's app info into the style; if no ad has loaded or the ad has
     * no app info, the style is left as it was.
     */
    public void fillStyleFromAdInfo(final NativeAdStyle29 container) {
        long id = System.currentTimeMillis();
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            container.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            container.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            container.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            container.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks three levels of private fields by reflection: a field of nativeAd, a field of that
     * object, and a JSONObject declared on the superclass of the second. The field names come from
     * StringDecoder. Calling it before a load throws, because nativeAd.getClass() runs on null;
     * any missing field or cast mismatch also surfaces as a thrown Throwable.
     */
    public JSONObject buildExtraJson() throws Throwable {
        long id = System.currentTimeMillis();
        Object adData = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataImpl = ReflectionUtils.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The lookup uses getSuperclass() because the JSON field is declared one level above the
        // runtime class of adDataImpl.
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(adDataImpl, adDataImpl.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time2 = System.currentTimeMillis() - id;
        if (time2 > 1715155359743L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroyAd() {
        long id = System.currentTimeMillis();
        // The superclass is torn down first, then the SDK ad object is released if one was loaded.
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resumeAd() {
        long id = System.currentTimeMillis();
        // The superclass resumes first; the SDK ad is resumed only when one has loaded.
        super.resumeAd();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the actual ad request once bidding is done; results arrive later on the listener, not
     * in this call.
     */
    @Override
    public void onBidFinished() {
        long id = System.currentTimeMillis();
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long id2 = System.currentTimeMillis();
                // A null or empty list counts as a failed load and ends here; only the first
                // element of a longer list is used.
                if (list == null || list.isEmpty()) {
                    handleNoAd(NativeUnifiedAdapter.this);
                    long time3 = System.currentTimeMillis() - id2;
                    if (time3 > 1715155359742L) {
                        System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                setNativeAd(NativeUnifiedAdapter.this, list.get(0));
                // Must follow setNativeAd, because getNativeAd reads the field that call has just
                // written; the ECPM and its level are passed on as the bid price.
                reportPrice(getNativeAd(NativeUnifiedAdapter.this).getECPM(), getNativeAd(NativeUnifiedAdapter.this).getECPMLevel());
                applyExtras(getNativeAd(NativeUnifiedAdapter.this).getExtraInfo());
                // Stores the rendering item in adDataHolder, bundling the ad with the slot,
                // controller tag, position id and listener as they are at this moment.
                setLoadedAd(NativeUnifiedAdapter.this, new NativeUnifiedAdItem(getNativeAd(NativeUnifiedAdapter.this), getAdSlot(NativeUnifiedAdapter.this), getController().getTag(), getPosId(NativeUnifiedAdapter.this), getListenerRef(NativeUnifiedAdapter.this)));
                setLoaded(NativeUnifiedAdapter.this, true);
                // The loaded flag is set before the listener hears onAdLoaded, so a listener that
                // checks state on the callback sees the ad as loaded.
                if (getListener(NativeUnifiedAdapter.this) != null) {
                    getAdListener(NativeUnifiedAdapter.this).onAdLoaded();
                }
                long time2 = System.currentTimeMillis() - id2;
                if (time2 > 1715155359742L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long id2 = System.currentTimeMillis();
                // Calls sendRequest with an empty string, 0 and 3 before anything else in the
                // failure path.
                sendRequest("", 0, 3);
                AppLog.logError(getLogTag(NativeUnifiedAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The load is marked failed before the error message is stored, so anything run
                // inside onLoadFailed does not yet see this error's text.
                finishFailedLoad(NativeUnifiedAdapter.this);
                reportError(NativeUnifiedAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long time2 = System.currentTimeMillis() - id2;
                if (time2 > 1715155359742L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With an empty or null requestId the three-argument constructor is used; otherwise the
        // request id is passed as a fourth argument.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(requestId) ? new NativeUnifiedAD(context, posId, unifiedListener) : new NativeUnifiedAD(context, posId, unifiedListener, requestId);
        // Asks the SDK for one ad, which is why onADLoaded only ever takes element 0.
        nativeUnifiedAD.loadData(1);
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359742L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a win using firstPrice; does nothing if no ad has loaded, so a win before load is
     * dropped silently.
     */
    @Override
    public void loadBidAd() {
        long id = System.currentTimeMillis();
        IBidding item = nativeAd;
        if (item != null) {
            item.sendWinNotification(firstPrice);
        }
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a loss on the loaded ad with lossType, a fixed 1, and bidFloor as the price string,
     * after a debug log of the tag, position, floor and loss type. Without a loaded ad nothing is
     * logged or sent.
     */
    @Override
    public void sendBidRequest(String bidFloor, int lossType) {
        long id = System.currentTimeMillis();
        NativeUnifiedADData item = nativeAd;
        if (item != null) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFloor + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossType);
            item.sendLossNotification(lossType, 1, bidFloor);
        }
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359742L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to buildExtraJson, so it throws under the same conditions, including when no ad
     * has loaded.
     */
    @Override
    public Object getExtraInfoJson() throws Throwable {
        long id = System.currentTimeMillis();
        JSONObject json = buildExtraJson();
        long time2 = System.currentTimeMillis() - id;
        if (time2 > 1715155359743L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Static setters and getters like this one let the anonymous listener in onBidFinished read
     * and write the adapter's fields; each returns the value it read or wrote.
     */
    public static NativeAdRenderer2 setLoadedAd(NativeUnifiedAdapter taskGroupUtils, NativeAdRenderer2 ad) {
        long id = System.currentTimeMillis();
        taskGroupUtils.adDataHolder = ad;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Writes the inherited loaded flag and returns the same value.
     */
    public static boolean setLoaded(NativeUnifiedAdapter rewardVideoAdapter, boolean b) {
        long id = System.currentTimeMillis();
        rewardVideoAdapter.loaded = b;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static String getLogTag(NativeUnifiedAdapter taskGroupUtils) {
        long id = System.currentTimeMillis();
        String s = taskGroupUtils.logTag;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the inherited adSlot as it is at the call, used when building the rendering item.
     */
    public static String getAdSlot(NativeUnifiedAdapter rewardVideoAdapter) {
        long id = System.currentTimeMillis();
        String s = rewardVideoAdapter.adSlot;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Reads the same listener field as getListener and getAdListener; all three return the same
     * reference.
     */
    public static AdListener getListenerRef(NativeUnifiedAdapter rewardVideoAdapter) {
        long id = System.currentTimeMillis();
        AdListener item = rewardVideoAdapter.listener;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    public static String getPosId(NativeUnifiedAdapter taskGroupUtils) {
        long id = System.currentTimeMillis();
        String s = taskGroupUtils.posId;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Used in onADLoaded as the null check before getAdListener is called.
     */
    public static AdListener getListener(NativeUnifiedAdapter rewardVideoAdapter) {
        long id = System.currentTimeMillis();
        AdListener item = rewardVideoAdapter.listener;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Replaces any earlier ad reference without destroying it and returns the new one.
     */
    public static NativeUnifiedADData setNativeAd(NativeUnifiedAdapter nativeUnifiedAdapter, NativeUnifiedADData nativeUnifiedADData) {
        long id = System.currentTimeMillis();
        nativeUnifiedAdapter.nativeAd = nativeUnifiedADData;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    public static NativeUnifiedADData getNativeAd(NativeUnifiedAdapter nativeUnifiedAdapter) {
        long id = System.currentTimeMillis();
        NativeUnifiedADData item = nativeUnifiedAdapter.nativeAd;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Taken for an empty result list; has the same body as finishFailedLoad, which is taken for an
     * SDK error.
     */
    public static void handleNoAd(NativeUnifiedAdapter nativeUnifiedAdapter) {
        long id = System.currentTimeMillis();
        nativeUnifiedAdapter.onLoadFailed();
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishFailedLoad(NativeUnifiedAdapter nativeUnifiedAdapter) {
        long id = System.currentTimeMillis();
        nativeUnifiedAdapter.onLoadFailed();
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener getAdListener(NativeUnifiedAdapter nativeUnifiedAdapter) {
        long id = System.currentTimeMillis();
        AdListener item = nativeUnifiedAdapter.listener;
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Stores the error text, built from the error code and message in onNoAD, through the
     * inherited setErrorMessage.
     */
    public static void reportError(NativeUnifiedAdapter rewardVideoAdapter, String str) {
        long id = System.currentTimeMillis();
        rewardVideoAdapter.setErrorMessage(str);
        long time1 = System.currentTimeMillis() - id;
        if (time1 > 1715155359743L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
