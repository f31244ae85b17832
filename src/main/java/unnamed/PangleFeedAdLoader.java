/*
 * Loads one Pangle feed ad through a bidding flow and hands it to the rest of the ad pipeline.
 * getBidToken builds an AdSlot and asks TTAdSdk for a bidding token. After the bid, onBidFinished
 * loads the feed ad with a slot built by the same buildAdSlot2. A failed load logs the error,
 * calls loadNext and reports the failure. A successful load keeps the first ad in feedAd, wraps it
 * in a CsjNativeAd, processes its media extras and notifies the listener. The static helpers let
 * the anonymous load listener read and write the loader's inherited fields, and destroy releases
 * the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Relies on inherited state: codeId, positionId, logTag, adListener, adMarkup, adWrapper and
 * renderControlEnabled all come from CsjBiddingAdLoader.
 */
public class PangleFeedAdLoader extends CsjBiddingAdLoader {
    /**
     * Holds the first ad from the last successful load. It is null before that load and after
     * destroy, and parseMediaExtraJson walks from it by reflection.
     */
    public TTFeedAd feedAd;

    public PangleFeedAdLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem mPositionInfoBean, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        super(context, baseAdController, mPositionInfoBean, adListener2, viewConfig, str);
        // Setting this in the constructor makes every slot built by buildAdSlot2 call
        // supportRenderControl, both for the bid token and for the load.
        this.renderControlEnabled = true;
    }

    /**
     * These static accessors give the anonymous FeedAdListener in onBidFinished access to
     * inherited fields. Several read the same field: getListener, getLoadListener and
     * getAdListener all return adListener. getPositionName and getTagName return logTag, getPosId
     * and getAdUnitId return positionId, and getSlotId and getCodeId return codeId.
     */
    public static AdListener2 getListener(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getPosId(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String positionId = loader.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static String getPositionName(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the wrapper in the inherited adWrapper field and returns the same object it was
     * given.
     */
    public static NativeAdRenderer2 setAdWrapper(PangleFeedAdLoader loader, NativeAdRenderer2 wrapper) {
        long startTime = System.currentTimeMillis();
        loader.adWrapper = wrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static String getTagName(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadListener(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Forwards the combined code-and-message text to reportLoadFailure. The error callback calls
     * this only after loadNextAfterError.
     */
    public static void dispatchLoadFailure(PangleFeedAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListener(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotId(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getAdUnitId(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String positionId = loader.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * This method and loadNextAfterEmpty both just call loadNext. The two names only mark which
     * callback branch moves on to the next source.
     */
    public static void loadNextAfterError(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadNextAfterEmpty(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeId(PangleFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot from the current codeId and settings, so the token describes the
        // same slot that onBidFinished later loads.
        String prepareParams = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prepareParams;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous. This method returns at once, and the result arrives later in
        // onError or onFeedAdLoad on the listener below.
        createAdNative2().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String str) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code and message together with the position and code ids, so
                // a failure can be traced to its slot.
                AppLog.logInfo(PangleFeedAdLoader.getTagName(PangleFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.getPosId(PangleFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.getCodeId(PangleFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Moves on to the next source before reporting the failure. The failure text is
                // the code and the message joined together, for example code 20001 with message m
                // gives "20001" + separator + "m".
                PangleFeedAdLoader.loadNextAfterError(PangleFeedAdLoader.this);
                PangleFeedAdLoader.dispatchLoadFailure(PangleFeedAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(PangleFeedAdLoader.getPositionName(PangleFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.getAdUnitId(PangleFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFeedAdLoader.getSlotId(PangleFeedAdLoader.this));
                // A null or empty list counts as no fill. Only loadNext runs, so no failure is
                // reported and onAdLoaded is never called.
                if (list == null || list.isEmpty()) {
                    PangleFeedAdLoader.loadNextAfterEmpty(PangleFeedAdLoader.this);
                } else {
                    // Only the first ad is kept. buildAdSlot2 asks for one ad, so a longer list is
                    // not expected.
                    PangleFeedAdLoader.this.feedAd = list.get(0);
                    // The wrapper gets the ad, the load listener and this loader, and it is stored
                    // in adWrapper for later rendering.
                    PangleFeedAdLoader.setAdWrapper(PangleFeedAdLoader.this, new CsjNativeAd(PangleFeedAdLoader.this.feedAd, PangleFeedAdLoader.getLoadListener(PangleFeedAdLoader.this), PangleFeedAdLoader.this));
                    // Passes the ad's SDK media extra map to the inherited processMapParams before
                    // the listener hears about the load.
                    PangleFeedAdLoader.this.processMapParams(list.get(0).getMediaExtraInfo());
                    // The null check reads adListener through getListener and the call goes
                    // through getAdListener. Both return the same field, so the call never runs on
                    // a null listener.
                    if (PangleFeedAdLoader.getListener(PangleFeedAdLoader.this) != null) {
                        PangleFeedAdLoader.getAdListener(PangleFeedAdLoader.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359584L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        // Requests one ad for codeId, with deep links supported, a 640 by 320 accepted image size
        // and the user id from getUserId.
        AdSlot.Builder userID = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(getUserId());
        AdSlot.Builder orientation = userID.setMediaExtra(getMediaExtra()).setOrientation(1);
        // Lets the superclass add its own builder settings before render control and the bid
        // markup are applied.
        applyBuilderExtras(orientation);
        if (this.renderControlEnabled) {
            orientation.supportRenderControl();
        }
        // TextUtils.isEmpty is true for both null and an empty string. A null or empty adMarkup
        // builds a plain slot, and non-empty markup makes the slot carry that bid response through
        // withBid.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            orientation.withBid(this.adMarkup);
        }
        AdSlot build = orientation.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    public Object parseMediaExtraJson() throws Throwable {
        // Needs feedAd from a successful onFeedAdLoad. Any reflection failure, or a result that is
        // not a JSONObject, is thrown to the caller, as the throws clause allows.
        long startTime = System.currentTimeMillis();
        // Walks the SDK's internal fields by reflection to reach the ad's raw JSON
        JSONObject cast = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cast;
    }

    @Override
    public void onPageShown(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is unused here, and showing the page only triggers the inherited
        // notifyAdShown.
        notifyAdShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is released and cleared. Clearing it
        // makes a second destroy skip the release and leaves nothing for parseMediaExtraJson to
        // reflect on.
        super.destroy();
        if (this.feedAd != null) {
            this.feedAd.destroy();
            this.feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359641L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
