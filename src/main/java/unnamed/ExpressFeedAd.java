/*
 * Requests, renders and attaches one express draw-feed ad from the ad SDK as a bidding loader.
 * getBidToken and onBidFinished both build the request with buildAdSlot, which sizes it from the
 * container or the screen. onBidFinished loads the ad, keeps the first result in expressAd, wires
 * its interaction and download listeners and then calls render. A successful render is reported as
 * onAdLoaded, while load errors, empty results and render failures go through onLoadFailed and
 * recordLoadError. attachAdView later adds the rendered view to the container, and destroyAd
 * releases the SDK ad; the static helpers give the anonymous callbacks access to adListener,
 * logTag and those two failure methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 Draw 信息流模板广告
 */
public class ExpressFeedAd extends CsjBiddingAdLoader {

    /**
     * Stays null until onNativeExpressAdLoad stores the first returned ad, and destroyAd sets it
     * back to null; attachAdView does nothing while it is null.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Passes every argument to the superclass and sets no state of its own, so expressAd starts
     * null.
     */
    public ExpressFeedAd(Context activity, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem adNetworkConfig, AdListener2 adListener, ViewConfig adContainer, String logTag) {
        super(activity, baseAdController, adNetworkConfig, adListener, adContainer, logTag);
    }

    /**
     * Used by the load-error callback, which records the error message first and only then calls
     * onLoadFailed through this helper.
     */
    public static void invokeRelease(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - time;
        // elapsed-time check; the threshold is never reached in practice
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by the render-failure callback after invokeOnRenderFailCleanup, so on render failure
     * onLoadFailed runs before the message is recorded.
     */
    public static void notifyRenderFailure(ExpressFeedAd ad, String message) {
        long time = System.currentTimeMillis();
        ad.recordLoadError(message);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener helper (getAdListener, getRenderListener, peekRenderListener,
     * getClickListener, getClickCallback, getCloseListener) returns the same adListener field;
     * callbacks null-check through one helper and call through another, which is consistent
     * because both read that single field.
     */
    public static AdListener2 getAdListener(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLogTag(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void notifyFailure(ExpressFeedAd ad, String message) {
        long time = System.currentTimeMillis();
        ad.recordLoadError(message);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getRenderListener(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 peekRenderListener(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used when the SDK reports success but returns a null or empty list; only onLoadFailed runs,
     * and no error message is recorded.
     */
    public static void invokeOnEmpty(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRenderTag(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickListener(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallback(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void invokeOnRenderFailCleanup(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseListener(ExpressFeedAd ad) {
        long time = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Both getBidToken and onBidFinished call this, so each request is sized from the container as
     * it is at that moment and the two may differ if layout changes in between.
     */
    public final AdSlot buildAdSlot() {
        long time = System.currentTimeMillis();
        // The app screen size is the fallback whenever the container is missing or not yet
        // measured.
        int expectedWidth = ScreenUtils.getAppScreenWidth();
        int expectedHeight = ScreenUtils.getAppScreenHeight();
        if (adContainer != null) {
            ViewGroup view = adContainer.getContainer();
            if (view != null) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Both sides must be positive before either is used, so a container measured as
                // 1080x0 keeps the full screen size for both dimensions rather than mixing the two
                // sources; a 1080x600 container gives 1080x600.
                if (width > 0 && height > 0) {
                    expectedHeight = height;
                    expectedWidth = width;
                }
            }
        }
        //原生广告，设置是否支持DeepLink及参数
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告时接受模板的size
                .setExpressViewAcceptedSize(TimedFloatConverter.convertTimed(expectedWidth), TimedFloatConverter.convertTimed(expectedHeight))
                .setImageAcceptedSize(expectedWidth, expectedHeight)
                .setOrientation(1);
        // TextUtils.isEmpty is true for both null and an empty string, so the bid payload is
        // attached only when the superclass has supplied real markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the standard settings and just before build, letting the superclass add its
        // own options to the same builder.
        applyBuilderExtras(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    public Object getRawJson() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject rawJson = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawJson;
    }

    @Override
    public void destroyAd() {
        long time = System.currentTimeMillis();
        super.destroyAd();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long time = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onBidFinished() {
        long time = System.currentTimeMillis();
        final AdSlot adSlot = buildAdSlot();
        createAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long time1 = System.currentTimeMillis();
                AppLog.logError(ExpressFeedAd.getLogTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                ExpressFeedAd.notifyFailure(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                ExpressFeedAd.invokeRelease(ExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - time1;
                if (elapsed > 1715155359578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long time1 = System.currentTimeMillis();
                // Null and empty results are handled the same way and return before expressAd is
                // touched, so it keeps any previous value.
                if (list == null || list.size() == 0) {
                    ExpressFeedAd.invokeOnEmpty(ExpressFeedAd.this);
                    long elapsed = System.currentTimeMillis() - time1;
                    if (elapsed > 1715155359578L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even if the SDK returns more, which matches the ad
                // count of one requested in buildAdSlot.
                expressAd = list.get(0);
                // The media extra info is handed to processMapParams before any listener is set or
                // render begins.
                processMapParams(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadTracker());
                // Listeners must be in place before render is called, or render results would have
                // nowhere to go.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long time3 = System.currentTimeMillis();
                        if (ExpressFeedAd.getCloseListener(ExpressFeedAd.this) != null)
                            ExpressFeedAd.getClickCallback(ExpressFeedAd.this).onAdClicked();
                        long elapsed = System.currentTimeMillis() - time3;
                        if (elapsed > 1715155359580L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long time3 = System.currentTimeMillis();
                        if (ExpressFeedAd.getAdListener(ExpressFeedAd.this) != null)
                            ExpressFeedAd.getClickListener(ExpressFeedAd.this).onAdShow();
                        long elapsed = System.currentTimeMillis() - time3;
                        if (elapsed > 1715155359580L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long time3 = System.currentTimeMillis();
                        AppLog.logError(ExpressFeedAd.getRenderTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        ExpressFeedAd.invokeOnRenderFailCleanup(ExpressFeedAd.this);
                        ExpressFeedAd.notifyRenderFailure(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - time3;
                        if (elapsed > 1715155359580L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float widthDp, float heightDp) {
                        long time3 = System.currentTimeMillis();
                        if (ExpressFeedAd.peekRenderListener(ExpressFeedAd.this) != null)
                            ExpressFeedAd.getRenderListener(ExpressFeedAd.this).onAdLoaded();
                        long elapsed = System.currentTimeMillis() - time3;
                        if (elapsed > 1715155359580L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering is asynchronous and ends in either onRenderSuccess or onRenderFail
                // above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - time1;
                if (elapsed > 1715155359578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachAdView(Activity activity) {
        long time = System.currentTimeMillis();
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adContainer != null && adContainer.getContainer() != null) {
                adContainer.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
