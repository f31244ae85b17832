/*
 * Loads one native ad through TTAdSdk for a bidding position and wraps it for the renderer.
 * getBidToken and onBidFinished build the request with the same buildAdSlot8, so the token and the
 * load describe the same slot. The load callback either marks the loader failed and reports an
 * error, or keeps the first returned ad, stores a CsjNativeAd as the ad data and tells the
 * listener. The static helpers give the anonymous callback access to inherited members and make no
 * changes of their own. destroy releases the SDK ad before the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class PangleNativeAd extends CsjBiddingAdLoader {

    /**
     * 广告加载数据
     */
    public TTNativeAd ttNativeAd;

    /**
     * All arguments go unchanged to the base loader, which holds the listener, slot id, code id
     * and bid markup read later in this class.
     */
    public PangleNativeAd(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ViewConfig viewConfig, String mCodeId) {
        super(context, adController, item, adListener, viewConfig, mCodeId);
    }

    // 供加载监听器使用的静态访问方法
    public static AdListener2 getAdListener(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        AdListener2 out = ad.adListener;
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Called only from the empty-list branch of the load callback, always before reportEmptyError,
     * so the loader is marked failed before the error is reported.
     */
    public static void resetOnEmpty(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        ad.markLoadFailed();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stores, so a caller can assign and use the renderer in one expression.
     */
    public static NativeAdRenderer2 setAdData(PangleNativeAd ad, NativeAdRenderer2 data) {
        long token = System.currentTimeMillis();
        ad.adData = data;
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Called from onError before reportError, in the same order as the empty-result path.
     */
    public static void resetOnError(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        ad.markLoadFailed();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has the same body as reportError; the two differ only in which callback path calls them.
     */
    public static void reportEmptyError(PangleNativeAd ad, String message) {
        long token = System.currentTimeMillis();
        ad.onLoadError(message);
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(PangleNativeAd ad, String message) {
        long token = System.currentTimeMillis();
        ad.onLoadError(message);
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read after a successful load as the tag for the info log line.
     */
    public static String getSlotId(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        String out = ad.slotId;
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Returns the same field as getAdListener and hasAdListener.
     */
    public static AdListener2 getAdListenerRef(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        AdListener2 out = ad.adListener;
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Returns the listener itself rather than a boolean; a non-null result means a listener is
     * present.
     */
    public static AdListener2 hasAdListener(PangleNativeAd ad) {
        long token = System.currentTimeMillis();
        AdListener2 out = ad.adListener;
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Builds the slot for both the bid token and the load, so a change here affects both calls.
     */
    public final AdSlot buildAdSlot8() {
        long token = System.currentTimeMillis();
        // Asks for one native ad of type 1 with an accepted image size of 600 by 257 and deep
        // links allowed.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(1).setAdCount(1);
        // Bid markup is attached only when the base loader holds a non-empty value; otherwise the
        // slot is built without a bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the bid is attached and before build, so the base class can add or override
        // builder settings.
        applyBuilderExtras(builder);
        AdSlot out = builder.build();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Reaches into the loaded ad by reading one field, then a field of that result, then calling a
     * method on the second result, and casts what it returns to JSONObject. Any failed lookup or
     * cast is thrown to the caller, and ttNativeAd must already be set by a successful load.
     */
    @Override
    public Object getRawExtraInfo() throws Throwable {
        long token = System.currentTimeMillis();
        JSONObject out = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(ttNativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method((StringDecoder.decode(new byte[]{}, new byte[]{}))).get();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * The SDK ad is destroyed first and the base cleanup follows; the null check covers loaders
     * whose load never succeeded.
     */
    @Override
    public void destroy() {
        long token = System.currentTimeMillis();
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * bidding需要传递token给上层统一调用
     */
    @Override
    public String getBidToken() {
        long token = System.currentTimeMillis();
        // The false and 1 arguments go straight to getBiddingToken; the slot matches the one
        // onBidFinished later loads.
        String out = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), false, 1);
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * 加载原生广告
     */
    @Override
    public void onBidFinished() {
        long token = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                long token = System.currentTimeMillis();
                // Marks the loader failed before the error is reported, so any code the report
                // reaches already sees the failure.
                resetOnError(PangleNativeAd.this);
                // The SDK error code and message are joined into a single string for onLoadError.
                reportError(PangleNativeAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long after = System.currentTimeMillis();
                long original = 1715155359580l;
                if ((after - token) > original) {
                    System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long token = System.currentTimeMillis();
                // A null list and an empty list are handled the same way, as a failed load with
                // its own error message.
                if (list == null || list.isEmpty()) {
                    resetOnEmpty(PangleNativeAd.this);
                    reportEmptyError(PangleNativeAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long after = System.currentTimeMillis();
                    long original = 1715155359580l;
                    if ((after - token) > original) {
                        System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the ad count of 1 requested in
                // buildAdSlot8.
                ttNativeAd = list.get(0);
                // The ad's media extra info goes to the base loader before the renderer is built
                // and the listener is told.
                processMapParams(ttNativeAd.getMediaExtraInfo());

                // The wrapper gets the ad, the current listener and this loader, and becomes the
                // ad data that the base class renders.
                setAdData(PangleNativeAd.this, new CsjNativeAd(ttNativeAd, getAdListener(PangleNativeAd.this), PangleNativeAd.this));
                AppLog.logInfo(getSlotId(PangleNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is notified only if one exists; the ad data stays set either way.
                if (hasAdListener(PangleNativeAd.this) != null) {
                    getAdListenerRef(PangleNativeAd.this).onAdLoaded();
                }
                long after = System.currentTimeMillis();
                long original = 1715155359580l;
                if ((after - token) > original) {
                    System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing starts as soon as an Activity is attached, with no check here on whether a load
     * succeeded.
     */
    @Override
    public void onActivityAttached(Activity activity) {
        long token = System.currentTimeMillis();
        doShow();
        long after = System.currentTimeMillis();
        long original = 1715155359616l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
