/*
 * Loads and shows a bidding splash ad through the ad SDK's CSJSplashAd API and reports its
 * lifecycle to an AdListener2. In icon mode it also sets up a shrink-to-icon view driven by the
 * shared SplashAdAnimator. getBidToken and onBidFinished both build their request with
 * buildAdSlot3, so the bid token and the later load describe the same slot. Only the
 * render-success callback stores splashAd, and showAd, getAdObject and getExtraInfo all depend on
 * it, so showAd does nothing before that callback has run. In icon mode, showAd fills the
 * SplashAdAnimator singleton with the ad, its view, its position and a target size, and registers
 * a SplashClickEyeHandler; close callbacks from both the ad and the handler later clear that
 * singleton. The static helpers let the anonymous listener classes reach the loader's adTag,
 * adListener and failure methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告加载器
 */
public class SplashAdLoader2 extends CsjBiddingAdLoader {

    /**
     * Null until onSplashRenderSuccess stores the rendered ad, and replaced on each later
     * successful render.
     */
    public CSJSplashAd splashAd;

    // 是否使用 icon 模式
    public final boolean useIcon;

    /**
     * Created and registered with the ad in showAd, and only in icon mode when the ad returned a
     * splash view.
     */
    public SplashClickEyeHandler clickEyeListener;

    /**
     * Points at the SplashAdAnimator singleton only after showAd has run in icon mode with a
     * splash view; handleSplashClosed checks it for null before reading it.
     */
    public SplashAdAnimator clickEyeManager;

    public SplashAdLoader2(
            Context context,
            BaseAdController adController,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            ViewConfig viewConfig,
            String adTag) {
        super(context, adController, positionConfigItem, adListener, viewConfig, adTag);
        // Read once from the position config. It decides which slot buildAdSlot3 builds, whether
        // showAd sets up the icon view and whether the close callback clears the animator.
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Each static helper from here on either reads adTag or adListener from the given loader or
     * forwards to a failure method, which gives the anonymous callbacks below access to that
     * state. The listener helpers all return the same adListener field, so a null check made
     * through one of them guards a call made through another.
     */
    public static String getAdTagForRenderSuccess(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForClick(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getAdListenerForShow(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTagForClick(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForCloseLoad(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTagForClose(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForCloseDefault(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTagForShow(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Called from the load-fail callback. It delegates to the inherited handleLoadFailure before
     * notifyLoadError reports the error.
     */
    public static void resetSplashAd(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the render error text, built as the error code, a separator and the SDK message, to
     * the inherited reportLoadFailure.
     */
    public static void notifyRenderError(SplashAdLoader2 loader, String message) {
        final long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickEyeListenerForClose(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void notifyLoadError(SplashAdLoader2 loader, String message) {
        final long startTime = System.currentTimeMillis();
        loader.reportLoadFailure(message);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs the same delegation as resetSplashAd, but from the render-fail path, so both
     * failure callbacks clean up before they report.
     */
    public static void resetSplashAdOnRenderFail(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdTagForCloseThird(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForClicked(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 hasShowListener(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 hasCloseThirdListener(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getAdListenerForCloseDone(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 hasCloseListener(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTagForRenderFail(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Runs on every splash close, before the close type is examined. In icon mode it needs
     * clickEyeManager, which showAd sets only when a splash view existed; without it nothing is
     * logged. The animator's isAnimating flag is logged as a warning, and a toast shows it only
     * when AppBootstrap3 reports debug mode and no animation is running. Outside icon mode only a
     * debug line is written.
     */
    public static void handleSplashClosed(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        boolean useIcon = loader.useIcon;
        SplashAdAnimator clickEyeManager;
        if (useIcon && (clickEyeManager = loader.clickEyeManager) != null) {
            boolean isAnimating = clickEyeManager.isAnimating;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + isAnimating;
            AppLog.logWarn(null, message);
            if (AppBootstrap3.isDebugMode() && !isAnimating) {
                Toast.makeText(loader.context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdTagForCloseClickEye(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getClickEyeListenerForCloseCheck(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getAdListenerForLoaded(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getAdListenerForCloseThird(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdTagForCloseEvent(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static String getAdTagForLoadFail(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        String adTag = loader.adTag;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForOnLoaded(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359629L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 hasCloseThirdCheck(SplashAdLoader2 loader) {
        final long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        final long startTime = System.currentTimeMillis();

        // Reads two nested fields of the stored ad by reflection, then invokes a no-argument
        // method on the inner object and takes its return value as a JSONObject. splashAd is null
        // until render success. A missing field or method makes ReflectUtils throw, and the throws
        // clause passes that on to the caller.
        final Object firstObj = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final Object secondObj = ReflectUtils.reflect(firstObj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject result = ReflectUtils.reflect(secondObj)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the slot used for both the bid token and the load. Icon mode builds its own slot from
     * the code id, a size taken from the container, the bid markup when there is one, and then the
     * inherited extras. Other modes use the inherited buildAdSlot.
     */
    public final AdSlot buildAdSlot3() {
        final long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = viewConfig.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A container that has not been laid out yet reports 0 for its width or height, so
                // the app screen width and height from ScreenUtils are used instead.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A null or empty adMarkup means there is no bid response, so the slot is built
            // without withBid.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyBuilderExtras(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }

        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBidToken() {
        final long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        // Uses the same slot as onBidFinished, so the token matches the request that is loaded
        // later. The other two arguments go unchanged to the SDK's getBiddingToken.
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);

        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void onBidFinished() {
        final long startTime = System.currentTimeMillis();
        // Runs once bidding has ended. It loads the splash ad with the slot from buildAdSlot3 and
        // passes 5000 as the SDK's load timeout in milliseconds; results arrive only through the
        // listener below.
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative = createAdNative2();
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                // Loading alone neither stores the ad nor notifies the listener; both happen in
                // onSplashRenderSuccess once the ad has rendered.
                final long startTime = System.currentTimeMillis();

                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155359631L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                final long startTime = System.currentTimeMillis();
                // Resets first, then reports the failure as the error code, a separator and the
                // SDK message, and finally logs under adTag.
                resetSplashAd(SplashAdLoader2.this);
                notifyLoadError(SplashAdLoader2.this, error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLog.logInfo(getAdTagForLoadFail(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155359631L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                final long startTime = System.currentTimeMillis();
                AppLog.logInfo(getAdTagForRenderSuccess(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded is called, so showAd, getAdObject and getExtraInfo can
                // use the ad as soon as the caller hears it is loaded.
                splashAd = ad;

                Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                // The ad's media extra info map goes to the inherited processMapParams before the
                // caller is told the ad has loaded.
                processMapParams(mediaExtraInfo);

                if (getAdListenerForLoaded(SplashAdLoader2.this) != null) {
                    getAdListenerForOnLoaded(SplashAdLoader2.this).onAdLoaded();
                }

                // Only ads that report interaction type 4 get an AppDownloadTracker as their
                // download listener; every other type gets none.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadTracker());
                }

                // Show, click and close events from the rendered ad are forwarded to adListener,
                // but only while it is non-null.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logInfo(getAdTagForShow(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (hasShowListener(SplashAdLoader2.this) != null) {
                            getAdListenerForShow(SplashAdLoader2.this).onAdShow();
                        }

                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155359607L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logInfo(getAdTagForClick(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForClick(SplashAdLoader2.this) != null) {
                            getAdListenerForClicked(SplashAdLoader2.this).onAdClicked();
                        }

                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155359607L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logInfo(getAdTagForCloseEvent(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // The icon-state logging and the optional toast happen before the close
                        // type is dispatched.
                        handleSplashClosed(SplashAdLoader2.this);
                        // Every branch calls onAdClosed when a listener is set. Types 2 and 4 call
                        // onClickEyeClosed first. Types 1 and 3 write a log line first, and any
                        // other value only notifies.
                        if (closeType == 1) {
                            AppLog.logInfo(getAdTagForClose(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (hasCloseListener(SplashAdLoader2.this) != null) {
                                getAdListenerForCloseDone(SplashAdLoader2.this).onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            AppLog.logInfo(getAdTagForCloseClickEye(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getClickEyeListenerForCloseCheck(SplashAdLoader2.this) != null) {
                                getClickEyeListenerForClose(SplashAdLoader2.this).onClickEyeClosed();
                                getAdListenerForCloseLoad(SplashAdLoader2.this).onAdClosed();
                            }
                        } else if (closeType == 3) {
                            AppLog.logInfo(getAdTagForCloseThird(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (hasCloseThirdListener(SplashAdLoader2.this) != null) {
                                getAdListenerForCloseThird(SplashAdLoader2.this).onAdClosed();
                            }
                        } else {
                            //其他情况
                            if (hasCloseThirdCheck(SplashAdLoader2.this) != null) {
                                getAdListenerForCloseDefault(SplashAdLoader2.this).onAdClosed();
                            }
                        }
                        // In icon mode the shared animator is cleared after the close unless its
                        // isAnimating flag is set, so a shrink that is running keeps its view and
                        // ad. In that case the handler's onSplashClickEyeClose clears it instead.
                        final SplashAdAnimator splashAdAnimator = SplashAdAnimator.getInstance();
                        boolean isAnimating = splashAdAnimator.isAnimating;
                        if (useIcon && !isAnimating) {
                            SplashAdAnimator.getInstance().clear();
                        }

                        final long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1715155359607L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155359631L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                final long startTime = System.currentTimeMillis();
                // Follows the same order as the load-fail path: reset, report the code and
                // message, then log.
                resetSplashAdOnRenderFail(SplashAdLoader2.this);
                notifyRenderError(SplashAdLoader2.this, error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                AppLog.logInfo(getAdTagForRenderFail(SplashAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1715155359632L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);

        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        // Fixed as SPLASH for every instance of this loader.
        AdSourceType type = AdSourceType.SPLASH;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Does nothing until onSplashRenderSuccess has stored splashAd and viewConfig has a
        // container; neither case reports an error.
        if (splashAd != null) {
            ViewConfig viewConfig = this.viewConfig;
            if (viewConfig != null && viewConfig.getContainer() != null) {
                // The ad is shown in the container first, and the icon setup below then reads the
                // ad's splash view.
                splashAd.showSplashView(viewConfig.getContainer());

                // 如果使用 icon 模式，需要初始化 clickEyeManager
                if (useIcon) {
                    AppLog.logWarn(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final CSJSplashAd tempSplashAd = splashAd;
                    View splashView = tempSplashAd.getSplashView();
                    // Without a splash view no handler is registered and clickEyeManager stays
                    // unset, so handleSplashClosed skips its icon logging.
                    if (splashView != null) {
                        // The handler keeps the activity through a soft reference and receives the
                        // container and view, so it can later animate the view into the container
                        // when the SDK signals readiness.
                        clickEyeListener = new SplashClickEyeHandler(
                                activity,
                                tempSplashAd,
                                viewConfig.getContainer(),
                                splashView,
                                viewConfig.isEnabled()
                        );
                        tempSplashAd.setSplashClickEyeListener(clickEyeListener);
                        // clickEyeManager is the process-wide SplashAdAnimator singleton, so the
                        // fields set below overwrite whatever an earlier splash left there.
                        clickEyeManager = SplashAdAnimator.getInstance();
                        View decorView = activity.getWindow().getDecorView();
                        // The ad is held through a SoftReference, so any later read must allow for
                        // it having been collected, as the check below does.
                        clickEyeManager.splashAdRef = new SoftReference<>(tempSplashAd);
                        clickEyeManager.splashView = splashView;
                        // Fills the animator's location array with the splash view's current x and
                        // y on screen.
                        splashView.getLocationOnScreen(clickEyeManager.location);
                        // The decor view's width and height serve as the screen size for the
                        // animation.
                        clickEyeManager.screenWidth = decorView.getWidth();
                        clickEyeManager.screenHeight = decorView.getHeight();
                        Context context = AppBootstrap3.getContext();
                        // The shorter side of the display in pixels, used only by the default size
                        // below.
                        int min = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                                context.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                        SoftReference<CSJSplashAd> splashAdRef = clickEyeManager.splashAdRef;
                        // When the ad supplies a click-eye size in dp, index 0 becomes the width
                        // and index 1 the height, each converted to pixels.
                        if (splashAdRef != null && splashAdRef.get() != null
                                && clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                            clickEyeManager.targetWidth = DensityUtils.dpToPx(clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                            clickEyeManager.targetHeight = DensityUtils.dpToPx(clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                        } else {
                            // 默认宽度为屏幕短边的 30%，高度按 16:9 计算
                            clickEyeManager.targetHeight = Math.round((clickEyeManager.targetWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
                        }
                    }
                } else {
                    // 如果没有使用 icon 模式
                    AppLog.logInfo(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the rendered ad, or null before onSplashRenderSuccess has run.
     */
    @Override
    public Object getAdObject() {
        final long startTime = System.currentTimeMillis();
        CSJSplashAd splashAd = this.splashAd;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1715155359630L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash and starts the animator's move
     * of the splash view into the container.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Held softly so the handler does not keep the activity alive; once the activity is
         * collected, the animation is skipped.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;
        /**
         * Comes from viewConfig.isEnabled() in showAd; when it is false, the view is never
         * animated.
         */
        public boolean clickEyeEnabled = false;

        public SplashClickEyeHandler(
                Activity activity,
                CSJSplashAd splashAd,
                ViewGroup container,
                View splashView,
                boolean clickEyeEnabled
        ) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            final long startTime = System.currentTimeMillis();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The flag is set before the checks below, whether or not the animation starts. The
            // loader's close callback reads it to decide whether to clear the animator.
            SplashAdAnimator.getInstance().isAnimating = true;
            // Animates only while the activity is alive, the ad and container exist, and click-eye
            // is enabled. The SplashClickEyeListener receives this handler and the ad passed to
            // this callback.
            if (activityRef.get() != null && splashAd != null && container != null && clickEyeEnabled) {
                SplashAdAnimator.getInstance().animateIntoContainer(
                        splashView,
                        container,
                        new SplashClickEyeListener(
                                SplashClickEyeHandler.this,
                                ad
                        )
                );
            }

            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155359638L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            final long startTime = System.currentTimeMillis();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155359638L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            final long startTime = System.currentTimeMillis();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final SplashAdAnimator splashAdAnimator = SplashAdAnimator.getInstance();
            boolean isAnimating = splashAdAnimator.isAnimating;
            // Clears the shared animator whatever isAnimating holds, which ends the icon state for
            // this splash.
            splashAdAnimator.clear();

            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1715155359638L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
