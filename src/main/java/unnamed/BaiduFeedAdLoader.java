/*
 * Loads one feed ad through BaiduNativeManager, sized to the screen width at a 16:9 ratio, and
 * fits the result into the shared loader's bidding and listener flow. loadAd sends the request,
 * and its FeedAdListener either stores the first NativeResponse, sets the loader's eCPM, wraps the
 * response in a BaiduNativeAd3 as biddingAd and notifies adListener, or reports an error and
 * finishes the load. showAd then needs a view container, attaches the showing Activity and a
 * listener whose onStop reports a bidding win, and hands off to showFallback. reportBiddingFail
 * reports a lost auction to the stored response. The static helpers give the anonymous listener
 * classes access to this loader's fields and inherited methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 信息流广告加载器。
 */
public class BaiduFeedAdLoader extends ReflectiveAdLoader {

    /**
     * Created once per loader in the constructor and reused by every loadAd call.
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * Null until the first load that returns a non-empty list. After that it holds the first
     * response of the latest successful load, and it is read by showAd's onStop, loadSource and
     * reportBiddingFail.
     */
    private NativeResponse nativeResponse;

    /**
     * The appSid argument goes to the superclass. The manager is then built from this.appSid, so
     * the superclass constructor must have set that field before the next line runs.
     */
    public BaiduFeedAdLoader(Context context,
                             BaseAdController adController,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdListener2 adListener,
                             ViewConfig viewConfig,
                             String appSid) {
        super(context, adController, positionConfigItem, adListener, viewConfig, appSid);
        baiduNativeManager = new BaiduNativeManager(context, this.appSid, true);
    }

    /**
     * Adds nothing to the superclass readiness check; it returns that result unchanged.
     */
    @Override
    public boolean isAdReady() {
        long startTimeM = System.currentTimeMillis();
        boolean ready = super.isAdReady();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        // The time spent in the superclass call is compared with a fixed threshold, and a line is
        // printed only above it. The returned value is the same in either case.
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Always reports FEED, whatever state the loader is in.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTimeM = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Starts an asynchronous request and returns before the result arrives. The outcome comes
     * later through exactly one of the listener's load, fail or no-ad callbacks, which update this
     * loader's state.
     */
    @Override
    public void loadAd() {
        long startTimeM = System.currentTimeMillis();
        // 设置广告尺寸参数（16:9）。
        int widthForFeedAdShow = ScreenUtils.getAppScreenWidth();
        // Height is width divided by 16/9 and truncated by the int cast. For example, a 1080 px
        // width gives 1080 / 1.7777778 ≈ 607.5, which becomes 607.
        int heightForFeedAdShow = (int) (widthForFeedAdShow / 1.7777778F);
        // The builder comes from the superclass, and only the size is set here before build().
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(widthForFeedAdShow)
                .setHeight(heightForFeedAdShow)
                .build();

        // 加载广告。
        baiduNativeManager.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        // The callbacks below run on the instance through the static helpers, so they update the
        // same nativeResponse, biddingAd and eCPM that showAd and reportBiddingFail later read.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // Only logs the event; no loader state changes when the landing page closes.
            @Override
            public void onLpClosed() {
                long startTimeM = System.currentTimeMillis();
                AppLog.logInfo(getPlacementTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Takes the same path as onNoAd: it logs, calls reportError with "code + separator +
            // message", and calls finishLoad. It does not touch nativeResponse or biddingAd, so
            // any values from an earlier load stay in place.
            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTimeM = System.currentTimeMillis();
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                recordLoadError(BaiduFeedAdLoader.this, errorMsg);
                finishFallbackLoad(BaiduFeedAdLoader.this);
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The success path. Its order matters: the response must be stored before the eCPM is
            // read and the BaiduNativeAd3 is built, because both read it back through
            // getNativeResponse.
            @Override
            public void onNativeLoad(List<NativeResponse> responseList) {
                long startTimeM = System.currentTimeMillis();
                AppLog.logInfo(getLoadTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: reportError then finishLoad. The early
                // return leaves nativeResponse unchanged, so on a first load it stays null.
                if (responseList == null || responseList.size() == 0) {
                    recordFailReason(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishNoAdLoad(BaiduFeedAdLoader.this);
                    long endTimeM = System.currentTimeMillis() - startTimeM;
                    if (endTimeM > 1715155359802L) {
                        System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 信息流广告加载成功。
                setNativeResponse(BaiduFeedAdLoader.this, responseList.get(0));
                // 设置ECPM价格。
                if (BaiduFeedAdLoader.this.isLoaded()) {
                    // Runs only when isLoaded() is true. The response's ECPM level string is
                    // parsed by parseRatio, and the resulting double is boxed to Double when
                    // passed to setEcpmPrice.
                    double nativeEcpm = BaiduFeedAdLoader.this.parseRatio(BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    setEcpmPrice(BaiduFeedAdLoader.this, nativeEcpm);
                }
                // The renderer is built with the loader's stored context. showAd later replaces
                // that context with the showing Activity.
                setBiddingAd(BaiduFeedAdLoader.this, new BaiduNativeAd3(getAdContext(BaiduFeedAdLoader.this), BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this), getFallbackListener(BaiduFeedAdLoader.this)));
                // 预加载视频资源。
                ((XAdNativeResponse) BaiduFeedAdLoader.getNativeResponse(BaiduFeedAdLoader.this)).preloadVideoMaterial();
                // 发送广告加载完成信息。
                if (getFeedListener(BaiduFeedAdLoader.this) != null) {
                    // getFeedListener and getAdListener read the same adListener field, so the
                    // check only protects this call from a null listener.
                    getAdListener(BaiduFeedAdLoader.this).onAdLoaded();
                }
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same effect as onNativeFail, reached through the recordNoAdReason and
            // runNoAdFallback helpers: reportError, then finishLoad.
            @Override
            public void onNoAd(int errorCode, String message) {
                long startTimeM = System.currentTimeMillis();
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getSlotTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                recordNoAdReason(BaiduFeedAdLoader.this, errorMsg);
                runNoAdFallback(BaiduFeedAdLoader.this);
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Download callbacks only log. The success path does not wait for them before it calls
            // onAdLoaded.
            @Override
            public void onVideoDownloadSuccess() {
                long startTimeM = System.currentTimeMillis();
                AppLog.logInfo(getVideoTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 下载失败。
            @Override
            public void onVideoDownloadFailed() {
                long startTimeM = System.currentTimeMillis();
                AppLog.logInfo(getVideoFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTimeM = System.currentTimeMillis() - startTimeM;
                if (endTimeM > 1715155359802L) {
                    System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Measures only the time to issue the request, not the time until a callback arrives.
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expects loadAd to have completed first. If the load failed, biddingAd may be null, and then
     * only showFallback runs.
     */
    @Override
    public void showAd(Activity activity) {
        long startTimeM = System.currentTimeMillis();
        // 判定视图容器是否可用。
        if (viewConfig == null || viewConfig.getContainer() == null) {
            AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishLoad();
            long endTimeM = System.currentTimeMillis() - startTimeM;
            if (endTimeM > 1715155359813L) {
                System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (biddingAd != null) {
            // Only a BaiduNativeAd3 gets the Activity. Any other renderer type keeps whatever
            // context it already had.
            if (biddingAd instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) biddingAd).setContext(activity);
            }
            // CompositeAdListener wraps adListener, so the normal callbacks still reach it. Only
            // onStop is extended here.
            biddingAd.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onStop() {
                    long startTimeM = System.currentTimeMillis();
                    // The wrapped listener's onStop runs first. The bidding-success report below
                    // is added after it.
                    super.onStop();
                    // The win is reported only if the loader counts as loaded and a response is
                    // stored. The price reported is the response's own ECPM level.
                    if (BaiduFeedAdLoader.this.isLoaded() && getNativeResponse(BaiduFeedAdLoader.this) != null) {
                        AppLog.logDebug(getBidTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getAdHolder().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppSid(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    long endTimeM = System.currentTimeMillis() - startTimeM;
                    if (endTimeM > 1715155359809L) {
                        System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not biddingAd was set. The actual display is left to this inherited
        // method.
        showFallback();

        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the stored response by reflection, using a field name decoded at runtime.
     * Any reflection failure is passed on to the caller under the declared Throwable.
     */
    @Override
    public Object loadSource() throws Throwable {
        long startTimeM = System.currentTimeMillis();
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * The superclass handling always runs first. The SDK is told of the loss only when a response
     * was stored, using describeState() as the winning price and the map built from the winner.
     */
    @Override
    public void reportBiddingFail(AdLoader winner) {
        long startTimeM = System.currentTimeMillis();
        super.reportBiddingFail(winner);
        if (nativeResponse != null) {
            String winnerEcpm = describeState();
            HashMap biddingFailMap = buildReportMap(winner);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdHolder().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSid + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingFailMap.toString());
            nativeResponse.biddingFail(winnerEcpm, biddingFailMap);
        }
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so this loader always takes part in bidding.
     */
    @Override
    public boolean isBiddingSupported() {
        long startTimeM = System.currentTimeMillis();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * runNoAdFallback, finishFallbackLoad and finishNoAdLoad all just call finishLoad. They differ
     * only in which callback uses them.
     */
    public static void runNoAdFallback(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.finishLoad();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * recordLoadError, recordFailReason and recordNoAdReason all just pass their text to
     * reportError.
     */
    public static void recordLoadError(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.reportError(str);
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and the other tag getters all return the same logTag, so every callback logs under one
     * tag.
     */
    public static String getFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void finishFallbackLoad(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.finishLoad();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null before the first successful load. Callers other than onStop do not check for
     * this.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAdLoader.nativeResponse;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static String getSlotTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLoadTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void recordFailReason(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.reportError(str);
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getBidTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * getAdListener, getFeedListener and getFallbackListener all return the same adListener field.
     */
    public static AdListener2 getAdListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getFeedListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static void finishNoAdLoad(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.finishLoad();
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void recordNoAdReason(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.reportError(str);
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse nativeResponse) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.nativeResponse = nativeResponse;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static AdListener2 getFallbackListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        AdListener2 adListener2 = baiduFeedAdLoader.adListener;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getPlacementTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.logTag;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the loader's stored context, not the Activity that showAd later sets on the
     * renderer.
     */
    public static Context getAdContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        Context context = baiduFeedAdLoader.adContext;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Takes a boxed Double, so the double from onNativeLoad is autoboxed when passed in.
     */
    public static void setEcpmPrice(BaiduFeedAdLoader baiduFeedAdLoader, Double d) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.setEcpm(d);
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the appSid field that was given to the superclass constructor.
     */
    public static String getAppSid(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTimeM = System.currentTimeMillis();
        String str = baiduFeedAdLoader.appSid;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Sets the renderer that showAd later checks and gives a listener. Like setNativeResponse, it
     * returns the value it was given.
     */
    public static NativeAdRenderer2 setBiddingAd(BaiduFeedAdLoader baiduFeedAdLoader, NativeAdRenderer2 nativeAdRenderer2) {
        long startTimeM = System.currentTimeMillis();
        baiduFeedAdLoader.biddingAd = nativeAdRenderer2;
        long endTimeM = System.currentTimeMillis() - startTimeM;
        if (endTimeM > 1715155359813L) {
            System.out.println(endTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdRenderer2;
    }

}
