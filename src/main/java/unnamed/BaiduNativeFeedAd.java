/*
 * Loads one native feed ad from the Baidu SDK for a configured placement and fits it into the
 * app's ad-loader lifecycle. loadAd builds request parameters and passes an anonymous
 * FeedAdListener to the shared BaiduNativeManager. On success its callbacks store the first
 * returned NativeResponse, record an eCPM, pick a renderer and notify the app listener; on failure
 * they record an error and mark the loader finished. showAd later connects the renderer to the
 * listener and reports a bidding win when the ad stops, while notifyBiddingFail reports a loss
 * against the same stored response. The static accessors let the anonymous callback classes read
 * and write the loader's inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Adds two pieces of per-instance state to the inherited loader fields: the SDK manager that
 * issues requests and the latest non-empty response, which every later step reads.
 */
public class BaiduNativeFeedAd extends ReflectiveAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call, so all requests from this
     * instance use the same manager and placement.
     */
    private BaiduNativeManager nativeManager;

    /**
     * Null until the first non-empty load. Empty or failed loads leave any earlier value in place.
     * showAd's stop hook, notifyBiddingFail and loadSource all read it, and the first two skip
     * their SDK reports when it is null.
     */
    private NativeResponse mNativeResponse;

    public BaiduNativeFeedAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem,
                      AdListener2 adListener, ViewConfig viewConfig, String placementId) {
        // The manager is created after super(...) and from the inherited placementId field rather
        // than the constructor argument, so it gets whatever value the superclass stored there.
        super(context, controller, positionConfigItem, adListener, viewConfig, placementId);
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override
    public boolean isEnabled() {
        // Elapsed wall-clock milliseconds around the call are measured and printed with a decoded
        // suffix only when they exceed the fixed threshold. The returned value never depends on
        // that check, and the same pattern wraps every method below.
        long startTime = System.currentTimeMillis();
        // The result is exactly super.isEnabled(); boxing it into an Object and casting it back
        // changes nothing.
        Object retReturn = super.isEnabled();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359809L + 1) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (boolean) retReturn;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whatever style the loaded response has.
        Object retReturn = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359809L + 1) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (AdSourceType) retReturn;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The parameters are rebuilt on each call rather than cached, so every request starts from
        // a fresh builder.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID is set from the app config before every request, not once in the
        // constructor, so each load uses the config value current at that moment.
        nativeManager.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        // loadAd returns no result. The outcome arrives through the listener callbacks below,
        // which set the response, renderer and error state that showAd and the bidding methods
        // depend on later.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                // Logged on every delivery, before the list is checked, so an empty result still
                // leaves a log entry.
                AppLog.logInfo(getSourceTagForLoad(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled the same way: an error is recorded and
                // the loader is marked finished. No response or renderer is stored, and the app
                // listener's onAdLoaded is not called.
                if (list == null || list.size() == 0) {
                    setErrorMessageOnLoadFail(BaiduNativeFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadEmpty(BaiduNativeFeedAd.this);
                    long endTime = System.currentTimeMillis();
                    long consumeTime = endTime - startTime;
                    if (consumeTime > 1715155359800L) {
                        System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; with a list of three, the second and third are
                // dropped. It must be stored before the lines below, because they all read it back
                // through getNativeResponse.
                setNativeResponse(BaiduNativeFeedAd.this, list.get(0));
                // The eCPM is recorded only if isLoaded() is already true at this point. The SDK's
                // ECPM level string is converted by parseRatio, and reportEcpm passes the result
                // to setEcpm.
                if (isLoaded()) {
                    double ecpm = parseRatio(getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                    reportEcpm(BaiduNativeFeedAd.this, ecpm);
                }
                // Video-style response: preload its material
                if (getNativeResponse(BaiduNativeFeedAd.this).getStyleType() == 37) {
                    // For this style the renderer is BaiduNativeAd3, built with the loader's
                    // context and render listener. The response is then cast to XAdNativeResponse
                    // to start the material preload, and that cast throws if the response is of
                    // another class.
                    AppLog.logInfo(getSourceTagForVideoPreload(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setAdDelegateAlt(BaiduNativeFeedAd.this, new BaiduNativeAd3(getContext(BaiduNativeFeedAd.this), getNativeResponse(BaiduNativeFeedAd.this), getAdListenerForRender(BaiduNativeFeedAd.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduNativeFeedAd.this)).preloadVideoMaterial();
                } else {
                    // Every other style value gets a BaiduNativeAd2 renderer, built from only the
                    // response and listener with no context, and no preload is started.
                    AppLog.logInfo(getSourceTagForRender(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setAdDelegate(BaiduNativeFeedAd.this, new BaiduNativeAd2(getNativeResponse(BaiduNativeFeedAd.this), getAdListenerForLoad(BaiduNativeFeedAd.this)));
                }
                // onAdLoaded is sent only after either branch has set the renderer field, so a
                // listener that calls showAd from inside it finds a renderer. With no listener,
                // the load completes without notification.
                if (getAdListenerOrNull(BaiduNativeFeedAd.this) != null) {
                    getAdListener(BaiduNativeFeedAd.this).onAdLoaded();
                }
                // Timed from this callback's own local startTime, separate from the timing in
                // loadAd.
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The message joins the numeric code and the SDK text with a decoded separator.
                // The same string is logged with a decoded prefix and stored as the error.
                String logMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getSourceTagForFail(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                // The error is recorded first and the loader is then marked finished. A response
                // or renderer left from an earlier successful load is not cleared.
                setErrorMessageOnFail(BaiduNativeFeedAd.this, logMessage);
                notifyLoadFailed(BaiduNativeFeedAd.this);
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Built the same way as the failure message. The only differences from
                // onNativeFail are the tag accessor and error setter it calls, and these reach the
                // same sourceTag field and recordError method.
                String logMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(getSourceTagForNoAd(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                setErrorMessage(BaiduNativeFeedAd.this, logMessage);
                // Ends in markFinished, the same end call as the failure and empty-list paths.
                notifyNoAd(BaiduNativeFeedAd.this);
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A finished video download is only logged; no state changes and onAdLoaded is
                // unaffected.
                AppLog.logInfo(getSourceTagForVideoSuccess(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is also only logged. The renderer chosen at load time
                // stays in place and no error is recorded.
                AppLog.logInfo(getSourceTagForVideoFail(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Closing the landing page is only logged, with the plain source tag.
                AppLog.logInfo(getSourceTag(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long consumeTime = endTime - startTime;
                if (consumeTime > 1715155359800L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This timing covers only building and submitting the request; each callback above times
        // itself separately.
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The renderer is read once into a local. If no load has produced one, the listener wiring
        // is skipped, but the state change below still happens.
        NativeAdRenderer2 renderer = adRenderer;
        if (renderer != null) {
            // Only the BaiduNativeAd3 renderer is given the showing Activity; a BaiduNativeAd2
            // renderer is left as it was built.
            if (renderer instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) renderer).setContext(activity);
            }
            // The app listener is wrapped in a CompositeAdListener with a null second argument so
            // that onStop can be overridden here.
            adRenderer.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onStop() {
                    long startTime = System.currentTimeMillis();
                    // super.onStop() runs first, so the wrapper's own handling of this event
                    // happens before the bidding report.
                    super.onStop();
                    // A bidding win is reported only while the loader still counts as loaded and a
                    // response is stored. The price passed back is the response's own ECPM level,
                    // the same string parsed for the eCPM at load time.
                    if (BaiduNativeFeedAd.this.isLoaded() && BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this) != null) {
                        AppLog.logDebug(BaiduNativeFeedAd.getSourceTagForBidding(BaiduNativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.this.getAdData().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.getPlacementId(BaiduNativeFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                        BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).biddingSuccess(BaiduNativeFeedAd.getNativeResponse(BaiduNativeFeedAd.this).getECPMLevel());
                    }
                    long endTime = System.currentTimeMillis();
                    long consumeTime = endTime - startTime;
                    if (consumeTime > 1715155359814L) {
                        System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // state 2: shown
        state = 2;
        // refreshState runs after the state field is set, even when no renderer existed above.
        refreshState();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyBiddingFail(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first. The SDK loss report follows only if a response was
        // stored, so a loader whose load never succeeded reports nothing to the SDK.
        super.notifyBiddingFail(loader);
        if (mNativeResponse != null) {
            // describeState() supplies the reason code and buildReportMap(loader) builds details
            // about the loader passed in. The same code and map are logged and then passed to
            // biddingFail.
            String code = describeState();
            HashMap map = buildReportMap(loader);
            AppLog.logDebug(sourceTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdData().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            mNativeResponse.biddingFail(code, map);
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field of the stored SDK response by reflection and returns its raw value. Nothing
     * here catches exceptions, so any failure inside ReflectUtils propagates to the caller through
     * the declared Throwable.
     */
    @Override
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK response by reflection
        Object retReturn = ReflectUtils.reflect(mNativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value comes from whichever response the last non-empty load stored.
        return retReturn;
    }

    /**
     * Returns the adListener field unchanged, possibly null. onNativeLoad calls it only after
     * checking getAdListenerOrNull.
     */
    public static AdListener2 getAdListener(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.adListener;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (AdListener2) retReturn;
    }

    /**
     * Plain source tag, used only for the landing-page-closed log.
     */
    public static String getSourceTag(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Reads the same sourceTag field as every other getSourceTag variant; the separate names only
     * mark which callback logs with it.
     */
    public static String getSourceTagForLoad(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Same read as getAdListener. onNativeLoad uses it for the null check that guards onAdLoaded.
     */
    public static AdListener2 getAdListenerOrNull(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.adListener;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (AdListener2) retReturn;
    }

    /**
     * Tag for the preload-branch log; same field as the other tag accessors.
     */
    public static String getSourceTagForVideoPreload(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Supplies the loader's constructor context to BaiduNativeAd3 at load time; showAd later gives
     * that renderer the Activity.
     */
    public static Context getContext(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.context;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (Context) retReturn;
    }

    /**
     * Forwards the combined code and message from onNativeFail to recordError.
     */
    public static void setErrorMessageOnFail(BaiduNativeFeedAd baiduNativeFeedAd, String arg) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.recordError(arg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener passed to BaiduNativeAd2. It reads the same field as getAdListenerForRender, so
     * both renderer types report to the same app listener.
     */
    public static AdListener2 getAdListenerForLoad(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.adListener;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (AdListener2) retReturn;
    }

    /**
     * Forwards to recordError for onNoAd; its body matches setErrorMessageOnFail and
     * setErrorMessageOnLoadFail.
     */
    public static void setErrorMessage(BaiduNativeFeedAd baiduNativeFeedAd, String arg) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.recordError(arg);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the no-ad error log; same sourceTag field.
     */
    public static String getSourceTagForNoAd(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Tag for the load-failure error log; same sourceTag field.
     */
    public static String getSourceTagForFail(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Calls markFinished after an SDK failure. notifyLoadEmpty and notifyNoAd make the same call,
     * so all three failure routes end in the same method.
     */
    public static void notifyLoadFailed(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.markFinished();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the successful video download log.
     */
    public static String getSourceTagForVideoSuccess(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Tag for the failed video download log.
     */
    public static String getSourceTagForVideoFail(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Records the error for a null or empty response list before the loader is marked finished.
     */
    public static void setErrorMessageOnLoadFail(BaiduNativeFeedAd baiduNativeFeedAd, String s) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.recordError(s);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the log in the non-preload render branch.
     */
    public static String getSourceTagForRender(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Listener passed to BaiduNativeAd3 in the preload branch.
     */
    public static AdListener2 getAdListenerForRender(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.adListener;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (AdListener2) retReturn;
    }

    /**
     * Placement id used only in the bidding-win log in showAd's stop hook.
     */
    public static String getPlacementId(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.placementId;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Assigns the renderer field and returns the same object. setAdDelegateAlt has an identical
     * body and serves the other branch.
     */
    public static NativeAdRenderer2 setAdDelegate(BaiduNativeFeedAd baiduNativeFeedAd, NativeAdRenderer2 baiduNativeViewControllerImpl) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.adRenderer = baiduNativeViewControllerImpl;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduNativeViewControllerImpl;
    }

    /**
     * Calls markFinished for the empty-list case after its error has been recorded.
     */
    public static void notifyLoadEmpty(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.markFinished();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigns the BaiduNativeAd3 renderer to the same field that setAdDelegate writes, and returns
     * it.
     */
    public static NativeAdRenderer2 setAdDelegateAlt(BaiduNativeFeedAd baiduNativeFeedAd, NativeAdRenderer2 baiduNativeAd3) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.adRenderer = baiduNativeAd3;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduNativeAd3;
    }

    /**
     * The only writer of mNativeResponse in this class; returns its argument.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedAd baiduNativeFeedAd, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.mNativeResponse = nativeResponse;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Returns the stored response, which is null before any non-empty load. showAd's stop hook and
     * notifyBiddingFail check for null, while onNativeLoad reads it only after storing it.
     */
    public static NativeResponse getNativeResponse(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.mNativeResponse;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (NativeResponse) retReturn;
    }

    /**
     * Tag for the bidding-win log in showAd's stop hook.
     */
    public static String getSourceTagForBidding(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        Object retReturn = baiduNativeFeedAd.sourceTag;
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (String) retReturn;
    }

    /**
     * Passes the parsed eCPM to setEcpm. The parameter is a boxed Double, so the primitive double
     * from parseRatio is autoboxed at the call in onNativeLoad.
     */
    public static void reportEcpm(BaiduNativeFeedAd baiduNativeFeedAd, Double ratio) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.setEcpm(ratio);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls markFinished after onNoAd has recorded its error, ending the load the same way as the
     * other failure paths.
     */
    public static void notifyNoAd(BaiduNativeFeedAd baiduNativeFeedAd) {
        long startTime = System.currentTimeMillis();
        baiduNativeFeedAd.markFinished();
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1715155359810L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
