/*
 * Adapts Baidu express feed ads to the ReflectiveAdLoader contract. loadAd asks a
 * BaiduNativeManager for ads, keeps the first ExpressResponse, prices it, wires its interaction
 * callbacks and renders it, and showAd later attaches the rendered view to the root layout held by
 * ActivityHolder. The caller's AdListener2 hears onAdLoaded only after rendering succeeds, while
 * the no-ad, empty-list, native-failure and render-failure paths each record a reason and then
 * call onLoadFailed. The expressResponse field is the state that loading, showing, bidding reports
 * and loadSource share, so those later calls depend on a completed load. The static accessors let
 * the anonymous SDK listeners read and write this instance's inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Relies on inherited members used throughout: the fields logTag, adListener and slotId, and the
 * methods setLoadFailReason, onLoadFailed, setEcpm, isLoaded, notifyFailure,
 * buildRequestParameters, describeState and buildReportMap.
 */
public class BaiduExpressFeedAd extends ReflectiveAdLoader {

    /**
     * Style type compared in showAd: a response with this style is laid out at three quarters of
     * the screen width instead of filling the parent.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Built once in the constructor, so every loadAd call on this loader reuses the same manager
     * and slot.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad, from the first element of a non-empty result list. It stays null
     * until then, which is why showAd and reportBiddingFail check it. A later successful load
     * replaces it.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressFeedAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config, AdListener2 adListener, ViewConfig viewConfig, String slotId) {
        super(context, controller, config, adListener, viewConfig, slotId);
        // Reads the inherited slotId field, which can only be done after super has run.
        nativeManager = new BaiduNativeManager(context, this.slotId);
    }

    /**
     * Each ...Tag accessor in this class returns the same inherited logTag, so every log line from
     * the SDK callbacks carries one tag. The different names only show which callback uses them.
     */
    public static String getRenderFailTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getBiddingSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the inherited adListener. getRenderListener, getShowListener, getClickListener,
     * getLoadedListener and getExposureListener return the same field, so a null check through one
     * accessor and a call through another test and use the same object.
     */
    public static AdListener2 getAdListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores a failure reason through setLoadFailReason, as the other set...Reason helpers also
     * do. Each callback calls one of them before the matching notify method, so the reason is
     * already in place when onLoadFailed runs.
     */
    public static void setNoAdReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailReason(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getVideoSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Calls onLoadFailed. notifyRenderFailed, notifyNoAd and notifyEmptyLoad do the same, so
     * render failures, SDK no-ad errors and empty results all reach the caller as a load failure.
     */
    public static void notifyLoadFailed(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the response and returns the same value, so storing and using it can happen in one
     * expression.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAd ad, ExpressResponse response) {
        long startTime = System.currentTimeMillis();
        ad.expressResponse = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static AdListener2 getRenderListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoFailTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLpClosedTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void notifyRenderFailed(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyNoAd(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void setRenderFailReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailReason(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored response, which is null before the first non-empty onNativeLoad.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ExpressResponse response = ad.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void setNativeFailReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailReason(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the price to setEcpm. onNativeLoad calls it with the value produced by parseRatio.
     */
    public static void setEcpmPrice(BaiduExpressFeedAd ad, Double price) {
        long startTime = System.currentTimeMillis();
        ad.setEcpm(price);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeFailTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getExposedTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void setEmptyLoadReason(BaiduExpressFeedAd ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailReason(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited slot id, which appears in the bidding-success debug line.
     */
    public static String getSlotId(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String id = ad.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getNoAdTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadedListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getRenderSuccessTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void notifyEmptyLoad(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUnionClickTag(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getExposureListener(BaiduExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Adds no rule of its own; the answer is exactly the superclass result.
        boolean enabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports a feed source type whatever style the loaded response has.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Parameters come from the superclass builder and are rebuilt on every call, so a change
        // to its inputs takes effect on the next load.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set on the shared manager before loadExpressAd, so it is in place when
        // the request is issued. Its value comes from getSessionDuration on the app config.
        nativeManager.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        // loadAd reports nothing itself. Every outcome arrives through this anonymous listener,
        // which reaches the loader through BaiduExpressFeedAd.this and the static accessors.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getLpClosedTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.logError(getNativeFailTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setNativeFailReason(BaiduExpressFeedAd.this, reason);
                notifyLoadFailed(BaiduExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getLoadSuccessTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, not a load. A reason is set first, and
                // returning here leaves expressResponse unchanged. Any responses after the first
                // in a non-empty list are ignored.
                if (list == null || list.size() == 0) {
                    // 没有广告
                    setEmptyLoadReason(BaiduExpressFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyEmptyLoad(BaiduExpressFeedAd.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155359812L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 设置广告对象
                setExpressResponse(BaiduExpressFeedAd.this, list.get(0));
                // The response's ECPM level is converted by parseRatio and stored only when
                // isLoaded() returns true. Otherwise this load sets no price.
                if (isLoaded()) {
                    double priceRatio = parseRatio(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                    setEcpmPrice(BaiduExpressFeedAd.this, priceRatio);
                }
                // Attached before render() below, because render results arrive through this
                // listener.
                getExpressResponse(BaiduExpressFeedAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        // A click reaches onAdClicked only when a listener is set. The check and
                        // the call read the same adListener field.
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(getClickTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickListener(BaiduExpressFeedAd.this) != null) {
                            getAdListener(BaiduExpressFeedAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359814L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        // On exposure the app gets onAdShow. Then, if a response is stored, the
                        // response reports a bidding win at its own ECPM level, so the win is
                        // reported when the ad is displayed, not when it loads.
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(getExposedTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getExposureListener(BaiduExpressFeedAd.this) != null) {
                            getShowListener(BaiduExpressFeedAd.this).onAdShow();
                        }
                        if (getExpressResponse(BaiduExpressFeedAd.this) != null) {
                            // The debug line combines the controller tag, the slot id and the ECPM
                            // level that is about to be reported as the winning price.
                            AppLog.logDebug(getBiddingSuccessTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(BaiduExpressFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                            // 上报竞胜
                            getExpressResponse(BaiduExpressFeedAd.this).biddingSuccess(getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359814L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String title, int code) {
                        // Builds the reason from the code and title in the same way onNativeFail
                        // does, then ends in onLoadFailed. The caller sees a failed load even
                        // though the request itself returned an ad.
                        long startTime = System.currentTimeMillis();
                        String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + title;
                        AppLog.logError(getRenderFailTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                        setRenderFailReason(BaiduExpressFeedAd.this, reason);
                        notifyRenderFailed(BaiduExpressFeedAd.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359814L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float w, float h) {
                        // Successful rendering is the only place that raises onAdLoaded. The
                        // rendered width and height are only logged.
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(getRenderSuccessTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                        if (getRenderListener(BaiduExpressFeedAd.this) != null) {
                            getLoadedListener(BaiduExpressFeedAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359814L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        // Union clicks are only logged. onAdClicked is raised from onAdClick
                        // alone.
                        long startTime = System.currentTimeMillis();
                        AppLog.logError(getUnionClickTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359814L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering starts last, after the response is stored and its listener attached.
                // The outcome comes back in onAdRenderSuccess or onAdRenderFail.
                getExpressResponse(BaiduExpressFeedAd.this).render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // 请求广告失败
                long startTime = System.currentTimeMillis();
                // No ad for the request. The reason is built as code, separator, message, as in
                // onNativeFail, and is recorded before onLoadFailed runs.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.logError(getNoAdTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                setNoAdReason(BaiduExpressFeedAd.this, reason);
                notifyNoAd(BaiduExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is only logged; it neither fails the load nor changes
                // state.
                AppLog.logInfo(getVideoFailTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // Only logs, like the failure case. onAdLoaded still waits for rendering.
                AppLog.logInfo(getVideoSuccessTag(BaiduExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359812L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Refuses to show when nothing was loaded or the SDK reports the ad unavailable. It
        // reports code -100 and returns before touching any view.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359806L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        // A missing root layout or a null ad view also fails with -100, and no view is added.
        if (ActivityHolder.getRootLayout() == null || expressAdView == null) {
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            ViewGroup.LayoutParams params;
            // Worked example: on a 1080 px wide screen, a response of EXPRESS_STYLE_TYPE gets 1080
            // * 3 / 4 = 810 px. Integer division drops the remainder, so 1081 also gives 810.
            // Other styles match the parent width. The height wraps the content in both cases.
            if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The activity is bound to the response before the view is attached to the layout.
            expressResponse.bindInteractionActivity(activity);
            // Adds the ad view to the root layout held by ActivityHolder, using the parameters
            // chosen above.
            ActivityHolder.getRootLayout().addView(expressAdView, params);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a named field from the stored response by reflection. ReflectUtils throws if the
        // field cannot be read, and the Throwable in the signature lets that failure reach the
        // caller.
        Object source = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public void reportBiddingFail(AdLoader successAdConfig) {
        long startTime = System.currentTimeMillis();
        // The superclass report always runs first, whether or not a response exists.
        super.reportBiddingFail(successAdConfig);
        // The SDK loss report needs a stored response. Without a completed load, only the
        // superclass report happens.
        if (expressResponse != null) {
            // describeState supplies the reason text, and buildReportMap builds the details from
            // the winning loader. Both values are logged and then passed unchanged to biddingFail.
            String errMsg = describeState();
            HashMap<String, Object> info = buildReportMap(successAdConfig);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
            expressResponse.biddingFail(errMsg, info);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359806L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
