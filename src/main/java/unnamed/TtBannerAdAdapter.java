/*
 * Loads and shows one template banner ad from the bytedance open ad SDK inside the base loader's
 * bidding flow. getBidToken and onBidFinished both build their request with buildAdSlot7.
 * onBidFinished sends the request, keeps the first returned ad in nativeAd, and renders it. The
 * listener stored in interactionListener turns render, show and click events into adListener
 * calls. showAd later attaches the rendered view to the inherited container and destroyAd releases
 * the ad, so a load has to finish before showAd has anything to attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/*穿山甲 Banner 模板广告*/
public class TtBannerAdAdapter extends AbstractAdLoader {

    /**
     * Set only by the load callback and cleared by destroyAd, so null means no ad is held; showAd
     * and the dislike callback check it before use.
     */
    public TTNativeExpressAd nativeAd = null;

    /**
     * Created once per load and set on the ad again in showAd, so events keep reaching adListener
     * when the view is bound.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Starts at 0 and is passed unchanged by buildAdSlot7 as the accepted height of the template
     * view.
     */
    public int adHeight = 0;

    public TtBannerAdAdapter(Context context, BaseAdController adConfig, PositionConfigBean.PositionConfigItem position, AdListener2 callback, AdCallback3 adContainer, String extraInfo) {
        super(context, adConfig, position, callback, adContainer, extraInfo);
    }

    /**
     * 构造广告参数。
     */
    public final AdSlot buildAdSlot7() {
        long start = System.currentTimeMillis();
        //宽度取容器的可用宽度，无容器或宽度未知时使用 320
        int width = 320;
        // Width is the container's inner width in pixels, converted by PixelUtils.px2dp. For
        // example, width 1080 with 24 padding on each side gives 1032 px before conversion. A
        // container not yet laid out reports 0, and padding wider than the view gives a negative
        // number, so both cases fall back to 320.
        if (adContainer != null && adContainer.getContainer() != null) {
            ViewGroup viewGroup = adContainer.getContainer();
            width = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
            if (width > 0) {
                width = PixelUtils.px2dp(width);
            } else {
                width = 320;
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                // 模板广告的区域大小，单位为dp。
                .setExpressViewAcceptedSize(width, adHeight)
                // 期望返回的图片大小
                .setImageAcceptedSize(640, 320)
                // 本次拉取广告的数量
                .setAdCount(1);
        // When the inherited adMarkup is non-empty it is attached with withBid, so the same
        // builder serves both the token request and the load that follows the bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Lets the base class add its own options; it has to run before build because the built
        // AdSlot is not changed afterwards here.
        applyBuilderExtras(builder);
        AdSlot adSlot = builder.build();
        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Reaches into the loaded ad by reflection. It reads a field of nativeAd, then a field of
        // that object, then calls a no-argument method on the result and casts it to JSONObject;
        // the member names come from StringDecoder. A member that does not exist fails with an
        // exception instead of returning a value.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds the same slot that the later load uses, so the token and the load describe the
        // same code id and size; the SDK token is returned for the bidding round.
        AdSlot adSlot = buildAdSlot7();
        // 1 为横幅广告类型
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);
        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void onBidFinished() {
        long start = System.currentTimeMillis();
        // 创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot7();
        // 调用loadBannerExpressAd请求广告
        TTAdNative mTTAdNative = createAdNative2();
        // The load is asynchronous: onBidFinished returns before any listener method runs, and
        // results arrive through the callbacks below.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // The SDK error code and message are joined into one report string before the
                // failure is signalled to the base class.
                reportError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyLoadFailed();

                long end = System.currentTimeMillis();
                if (end - start > 1715155359601L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                long start = System.currentTimeMillis();
                // A null or empty list ends the callback with nativeAd left unchanged and no
                // listener notified.
                if (ads == null || ads.size() == 0) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1715155359601L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches setAdCount(1) in the slot.
                nativeAd = ads.get(0);
                // processMapParams receives the ad's media extra info right after load, before
                // rendering starts.
                processMapParams(nativeAd.getMediaExtraInfo());
                nativeAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1715155359597L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        // Clears the inherited showing and callbackPending flags before the
                        // impression is forwarded.
                        showing = false;
                        callbackPending = false;
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1715155359597L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        // A render failure counts as a load failure, because onAdLoaded is sent
                        // only from onRenderSuccess.
                        notifyLoadFailed();
                        AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1715155359597L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        // Load success is reported only after the template renders, not when the
                        // SDK returns the ad, so listeners never get onAdLoaded for an ad that
                        // failed to render.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        if (end - start > 1715155359597L) {
                            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                nativeAd.setExpressInteractionListener(interactionListener);
                // render comes after setExpressInteractionListener so that the render success or
                // failure callbacks have a listener to reach.
                nativeAd.render();

                long end = System.currentTimeMillis();
                if (end - start > 1715155359601L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The parent check stops the same view from being added twice, because Android's addView
        // throws for a view that already has a parent. With no loaded ad or no container the call
        // does nothing.
        if (nativeAd != null && nativeAd.getExpressAdView().getParent() == null && adContainer != null && adContainer.getContainer() != null) {
            nativeAd.setDownloadListener(new AdDownloadListener());
            nativeAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the Activity, which is why it is set here rather than at
            // load time.
            nativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long start = System.currentTimeMillis();
                    // nativeAd is checked again because destroyAd may have cleared it before the
                    // user picks a dislike reason.
                    if (nativeAd != null) {
                        // Choosing a reason removes the banner view and reports the ad as closed,
                        // while cancelling or showing the dislike dialog does nothing.
                        ViewUtils2.removeFromParent(nativeAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }

                    long end = System.currentTimeMillis();
                    if (end - start > 1715155359627L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long start = System.currentTimeMillis();

                    long end = System.currentTimeMillis();
                    if (end - start > 1715155359627L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long start = System.currentTimeMillis();

                    long end = System.currentTimeMillis();
                    if (end - start > 1715155359627L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            adContainer.getContainer().addView(nativeAd.getExpressAdView());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroyAd() {
        long start = System.currentTimeMillis();
        // Base cleanup runs first; then the SDK ad is destroyed and the reference dropped, so
        // showAd and the dislike callback see null afterwards.
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155359582L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
