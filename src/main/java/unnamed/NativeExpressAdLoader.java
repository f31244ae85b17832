/*
 * Loads one interstitial-style express ad after bidding finishes, renders it, and later shows it
 * on an Activity. onBidFinished builds the slot and requests the ad. It keeps the first result in
 * expressAd and attaches a listener that forwards click, show, render and dismiss events to the
 * shared listener. A successful render is reported as onAdLoaded. showAd needs a prior successful
 * load and reuses that stored listener, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class NativeExpressAdLoader extends CsjBiddingAdLoader {
    /**
     * Set only by a successful load callback and cleared by destroy; showAd and getMediaInfo both
     * depend on it.
     */
    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style from the position config; it picks the express view height in buildAdSlot5.
     */
    public int adStyle;

    public NativeExpressAdLoader(
            Context context,
            BaseAdController controller,
            PositionConfigBean.PositionConfigItem item,
            AdListener2 listener2,
            ViewConfig viewConfig,
            String str
    ) {
        super(context, controller, item, listener2, viewConfig, str);
        adStyle = item.getAdStyle();
    }

    /**
     * Width is fixed at 350 and the height follows the style: 52 gives 350, 53 gives 525, 54 gives
     * 232, and any other style gives 0. Bid markup is attached only when it is non-empty, and the
     * base-class extras are applied last.
     */
    public final AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adStyle == 52 ? 350 : adStyle == 53 ? 525 : adStyle == 54 ? 232 : 0)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(adMarkup)) builder.withBid(adMarkup);
        applyBuilderExtras(builder);
        return builder.build();
    }

    @Override
    public void onBidFinished() {
        // Failure reaches handleLoadFailure on three paths: a request error, a null or empty ad
        // list, and a render failure.
        createAdNative2().loadInteractionExpressAd(buildAdSlot5(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                recordLoadError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                handleLoadFailure();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    handleLoadFailure();
                    return;
                }
                expressAd = ads.get(0);
                processMapParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker());
                // The listener is also stored in interactionListener so showAd can reattach the
                // same instance.
                expressAd.setExpressInteractionListener(interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AppLog.logInfo(NativeExpressAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (NativeExpressAdLoader.this.listener != null) {
                            NativeExpressAdLoader.this.listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AppLog.logInfo(NativeExpressAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (NativeExpressAdLoader.this.listener != null) {
                            NativeExpressAdLoader.this.listener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int i1) {
                        AppLog.logError(NativeExpressAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        handleLoadFailure();
                    }

                    @Override
                    public void onRenderSuccess(View view, float i1, float i2) {
                        // Loaded is signalled only after rendering succeeds, not when the ad data
                        // arrives.
                        if (NativeExpressAdLoader.this.listener != null)
                            NativeExpressAdLoader.this.listener.onAdLoaded();
                    }

                    @Override
                    public void onAdDismiss() {
                        AppLog.logInfo(NativeExpressAdLoader.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (NativeExpressAdLoader.this.listener != null) {
                            NativeExpressAdLoader.this.listener.onAdClosed();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing if no ad has loaded, for example after destroy, or if no activity is given.
        if (expressAd == null || activity == null) return;

        // Both listeners are set again before showing, with a fresh download tracker.
        expressAd.setDownloadListener(new AppDownloadTracker());
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public Object getMediaInfo() throws Throwable {
        // Reads a private field of the ad by reflection and calls a no-arg method on its value
        Field mediaExtra = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mediaExtra.setAccessible(true);
        Object tmp = mediaExtra.get(expressAd);

        // The result of the reflective call is cast to JSONObject. A null expressAd, a missing
        // field or a missing method throws to the caller.
        return (JSONObject) tmp.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(tmp);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The reference is then cleared so that a repeated destroy does
        // not destroy the ad twice.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // The token is requested with the same slot that loading uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 2);
    }
}
