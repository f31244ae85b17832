/*
 * Requests and shows a full-screen video ad from the ByteDance open ad SDK inside a bidding flow
 * whose shared state, such as codeId, adMarkup and adListener, comes from CsjBiddingAdLoader.
 * getBidToken builds an AdSlot through createAdSlot and asks the SDK ad manager for a bidding
 * token. Once bidding ends, onBidFinished builds the slot again and starts an asynchronous load. A
 * successful load stores the ad and an interaction listener in the public fields, which showAd
 * later uses to present the ad. SDK events are logged and passed on to adListener whenever it is
 * non-null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends CsjBiddingAdLoader {

    public FullScreenVideoAd2(Context context, BaseAdController parent, PositionConfigBean.PositionConfigItem adConfig, AdListener2 listener, ViewConfig viewConfig, String positionName) {
        super(context, parent, adConfig, listener, viewConfig, positionName);
    }

    /**
     * Null until onFullScreenVideoAdLoad assigns it; showAd checks it for null, and getExtraInfo
     * starts its reflection chain from it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created once per successful load; showAd attaches it to the ad again just before presenting.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    /**
     * Reads a field of the loaded ad by reflection, then a field of that value, then calls a
     * method on the result and casts what it returns to JSONObject; the field and method names
     * come from StringDecoder, and any reflection or cast failure escapes through the declared
     * Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        Object object = ((JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

    /**
     * Builds a new slot on every call instead of caching one, so the token request and the later
     * load each see the adMarkup value current at that moment.
     */
    public final AdSlot createAdSlot() {
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the slot is keyed
        // only by codeId and carries no bid markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the fixed builder settings above, so any of those settings it applies again
        // replaces the earlier value before build.
        applyBuilderExtras(builder);
        AdSlot adSlot = builder.build();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    /**
     * Passes a freshly built slot to the SDK manager and returns the token unchanged; adMarkup is
     * added to that slot only if it was already set when this runs.
     */
    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // 8: full-screen video ad type
        String v = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Runs when bidding ends, when adMarkup may hold the winning markup that createAdSlot
     * attaches. The load is asynchronous, so this method returns before any of the callbacks below
     * run.
     */
    @Override
    public void onBidFinished() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Calls release before reportError, so this loader's state is dropped before the
            // failure goes upstream; the reported text joins the numeric code and the SDK message.
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AppLog.logError(tag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                release();
                reportError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155359638L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The ad, its download tracker and the interaction listener are all set before
            // onAdLoaded fires, so a listener that calls showAd at once finds fullScreenVideoAd
            // non-null.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(tag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                fullScreenVideoAd = ad;
                // Passes the SDK's media extra info for this ad to the base class's
                // processMapParams.
                processMapParams(ad.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Fires adListener.onAdClose and then adListener.onAdClosed, both for the same
                    // SDK close event.
                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClose();
                            adListener.onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359578L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        // Runs even when adListener is null; a null adConfig falls back to an
                        // empty label.
                        ContextSingleton.get(application).track(adConfig != null ? adConfig.getLabel() : "");
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359578L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359578L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Only forwards the skip; unlike onVideoComplete it does not call reset on
                    // ContextSingleton.
                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359578L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoComplete();
                        }
                        // Reached only on a completed video, so closing or skipping does not
                        // trigger this reset.
                        ContextSingleton.get(application).reset();
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1715155359578L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155359638L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Only logs that the video is cached; it does not notify adListener.
            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(tag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155359638L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // This overload, which receives the ad, does nothing besides the timing check.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715155359638L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns FULL_VIDEO as a fixed value, whatever the slot or load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType v = AdSourceType.FULL_VIDEO;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Does nothing when no ad has loaded or activity is null. The download tracker and interaction
     * listener are set again before each show, and the ad is shown with the GAME_GIFT_BONUS scene
     * and a null extra argument.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true in every case, whether or not fullScreenVideoAd has been loaded.
     */
    @Override
    public boolean isReady4() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715155359603L)System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

}
