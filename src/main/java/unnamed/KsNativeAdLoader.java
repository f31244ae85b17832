/*
 * Loads one self-rendered native feed ad from the Kuaishou ad SDK once bidding ends, and hands it
 * to the shared ad listener through a wrapper. onBidFinished defers requestNativeAd through
 * runWhenReady; the SDK then calls back asynchronously with either an error or a list, of which
 * only the first ad is kept in nativeAd and wrapped into adDataHolder. getAdInfo reads that stored
 * ad by reflection, so it depends on a successful load having happened first. The static helpers
 * give the anonymous listener access to the loader's fields and inherited methods, and every
 * method times itself, printing the duration only when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @desc : 快手自渲染信息流广告
 */
public class KsNativeAdLoader extends BidLoader {

    /**
     * The first ad from the latest successful load; null until onNativeAdLoad stores one, and
     * replaced on each later successful load.
     */
    private KsNativeAd nativeAd;

    /**
     * Passes every argument unchanged to BidLoader, which holds slotId, adListener and the loading
     * state used below.
     */
    public KsNativeAdLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewConfig config, String slotId) {
        super(context, baseAdController, positionConfigItem, listener, config, slotId);
    }

    /**
     * Builds the request from buildScene() and returns right after handing it to the SDK, so the
     * result arrives only through one of the two listener callbacks; the timing here covers just
     * the hand-off, not the load itself.
     */
    private void requestNativeAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            // On failure, logs against the slot, clears the loading state first and then reports
            // an error string made of the numeric code, a decoded separator and the SDK message.
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(KsNativeAdLoader.getSlotId(KsNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                KsNativeAdLoader.hideLoading(KsNativeAdLoader.this);
                KsNativeAdLoader.reportError(KsNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359689L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAds) {
                long startTime = System.currentTimeMillis();
                // A null list, an empty list and a list whose first element is null all count as
                // an empty result; in that case nativeAd keeps whatever value it had before.
                if (ksNativeAds == null || ksNativeAds.isEmpty() || ksNativeAds.get(0) == null) {
                    KsNativeAdLoader.resetLoadState(KsNativeAdLoader.this);
                    KsNativeAdLoader.reportEmptyResult(KsNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only element 0 is used; any further ads in the list are dropped.
                    KsNativeAdLoader.setNativeAd(KsNativeAdLoader.this, ksNativeAds.get(0));
                    // The media extra info of the kept ad goes to handleExtraMap before the
                    // wrapper is built, so it is applied before onAdLoaded fires.
                    handleExtraMap(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this).getMediaExtraInfo());
                    KsNativeAdLoader.setAdData(KsNativeAdLoader.this, new KuaishouNativeAdWrapper(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this), KsNativeAdLoader.getListener(KsNativeAdLoader.this)));
                    // getAdListener and getLoadListener read the same adListener field, so this
                    // null check guards the call that follows; with no listener the ad stays
                    // stored but nobody is told. Unlike the empty branch, this path does not clear
                    // the loading state.
                    if (KsNativeAdLoader.getAdListener(KsNativeAdLoader.this) != null) {
                        KsNativeAdLoader.getLoadListener(KsNativeAdLoader.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359689L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reads the SDK's AdInfo from the stored ad by reflection on a field of the ad's runtime
     * class; if no ad has loaded, nativeAd is null and getClass throws NullPointerException, and a
     * field name that does not match surfaces as NoSuchFieldException through the Throwable
     * clause.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the SDK keeps the ad info in a private field of the native ad
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast throws ClassCastException if that field holds anything other than an AdInfo.
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * The request is not sent at once but queued through runWhenReady, so the load begins only
     * when that inherited helper runs the task.
     */
    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        runWhenReady(() -> {
            requestNativeAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports ready, whether or not an ad has loaded.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Delegates to the inherited resumeAd; the activity argument is not used.
     */
    @Override
    public void onActivityResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        resumeAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessors like this one let the anonymous listener in requestNativeAd reach the
     * loader's private and inherited state through KsNativeAdLoader.this.
     */
    public static KsNativeAd getNativeAd(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        KsNativeAd ad = loader.nativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static String getSlotId(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String id = loader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Stores and returns the same ad, so callers may use the result inline.
     */
    public static KsNativeAd setNativeAd(KsNativeAdLoader loader, KsNativeAd nativeAd) {
        long startTime = System.currentTimeMillis();
        loader.nativeAd = nativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * Writes the wrapper into the inherited adDataHolder and returns it unchanged.
     */
    public static NativeAdRenderer2 setAdData(KsNativeAdLoader loader, NativeAdRenderer2 value) {
        long startTime = System.currentTimeMillis();
        loader.adDataHolder = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * hideLoading and resetLoadState both just call clearLoading; they differ only in which
     * callback uses them.
     */
    public static void hideLoading(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.clearLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reportError and reportEmptyResult both forward to notifyError, so the error and empty paths
     * reach the listener the same way.
     */
    public static void reportError(KsNativeAdLoader loader, String msg) {
        long startTime = System.currentTimeMillis();
        loader.notifyError(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetLoadState(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.clearLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportEmptyResult(KsNativeAdLoader loader, String msg) {
        long startTime = System.currentTimeMillis();
        loader.notifyError(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getListener, getAdListener and getLoadListener all return the same adListener field.
     */
    public static AdListener2 getListener(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListener(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListener(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359689L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
