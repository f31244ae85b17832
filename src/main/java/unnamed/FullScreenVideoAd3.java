/*
 * Loads and shows one full-screen video ad for a single code id through the
 * com.bytedance.sdk.openadsdk API, as an AbstractAdLoader subclass. getBiddingToken can first
 * request a token from the SDK. onBidFinished then builds an AdSlot, adding adMarkup when the base
 * class holds one, and starts an asynchronous load. A successful load stores the ad in
 * fullScreenVideoAd, builds interactionListener and reports onAdLoaded, after which showAd can
 * present it in an Activity. The interaction listener forwards show, click, close, complete and
 * skip events to the inherited listener, logging each through AppLog, while a failed load releases
 * the loader and records the code and message.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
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

public class FullScreenVideoAd3 extends AbstractAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and replaced on every later successful load. While
     * it is null, showAd does nothing and getMediaExtraInfo has no object to start its reflection
     * from.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load. It is attached to the ad right after loading and again in
     * showAd before every show, so the ad carries these callbacks whenever it is displayed.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Declares no state beyond the two fields above. codeId, adMarkup, tag, detail, listener,
     * callback and application, used throughout this class, are inherited from AbstractAdLoader,
     * so their values depend on what the base class does with these arguments.
     */
    public FullScreenVideoAd3(Context context,
            BaseAdController adConfig,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            AdCallback3 adCallback,
            String codeId) {
        super(context, adConfig, positionConfigItem, adListener, adCallback,
                codeId);
    }

    /**
     * Builds a new AdSlot on every call rather than caching one. getBiddingToken and onBidFinished
     * each call it separately, so each slot reflects codeId and adMarkup as they stand at that
     * moment.
     */
    public final AdSlot buildAdSlot9() {
        long startTime = System.currentTimeMillis();
        final AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(500.0F, 500.0F) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true) //是否支持DeepLink
                .setOrientation(1);//设置期望视频播放的方向
        // TextUtils.isEmpty is true for both null and zero-length markup. Without markup the slot
        // is requested by code id and the fixed settings alone; with markup, withBid attaches it
        // to the slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the fixed settings and any bid markup are already on the builder, and before
        // build(), so whatever it adds ends up in this slot.
        applyBuilderExtras(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from a slot built on the spot, so the codeId and adMarkup present at
        // call time shape the request. The two trailing arguments are the same on every call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // Builds the slot again instead of reusing the one from getBiddingToken. Any adMarkup that
        // was set between the two calls is therefore included in the load request.
        AdSlot adSlot = buildAdSlot9();
        // The load is asynchronous and this method returns before any callback below runs. Callers
        // learn the outcome only through the inherited listener, or through the error recorded in
        // onError.
        createAdNative2().loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {//媒体加载回调接口
                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        // Inside this anonymous class, an unqualified toString() resolves to the
                        // SDK listener object, not to FullScreenVideoAd3, because the anonymous
                        // class inherits toString from Object. The log line therefore identifies
                        // the callback object.
                        AppLog.logError(getTagForError(FullScreenVideoAd3.this),
                                toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getDetailForError(FullScreenVideoAd3.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getCodeIdForError(FullScreenVideoAd3.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + message);
                        // The loader is released first and the failure is recorded second. No
                        // listener callback is sent from this branch, so the listener hears about
                        // the failure only through whatever recordError does.
                        releaseAd(FullScreenVideoAd3.this);
                        // code is an int, but adding the String separator turns the expression
                        // into string concatenation. For example, code 40006 gives its decimal
                        // digits, then the separator, then the SDK message.
                        reportError(FullScreenVideoAd3.this,
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359606L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(getTagForLoad(FullScreenVideoAd3.this),
                                toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getDetailForLoad(FullScreenVideoAd3.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + getCodeIdForLoad(FullScreenVideoAd3.this));
                        // Stored before anything else reads the ad. The next lines read it through
                        // this field, and showAd and getMediaExtraInfo depend on it later.
                        fullScreenVideoAd = ad;
                        // Passes the media extra info straight from the SDK object to the
                        // inherited processMapParams on every successful load. This happens before
                        // the listener hears of the load.
                        processMapParams(fullScreenVideoAd.getMediaExtraInfo());
                        // A download tracker is attached right away. showAd attaches a fresh
                        // AppDownloadTracker before each show.
                        fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
                        // The callbacks refer only to FullScreenVideoAd3.this and to inherited
                        // fields, not to any per-load data. A listener created on a later load
                        // therefore behaves the same, and it is kept in the field so showAd can
                        // reattach it.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                AppLog.logInfo(getTagForShow(FullScreenVideoAd3.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + getDetailForShow(FullScreenVideoAd3.this)
                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + getCodeIdForShow(FullScreenVideoAd3.this));
                                // onAdShowed is sent only when an inherited listener exists, while
                                // the tracking call below runs on every show, listener or not.
                                if (getListenerCheckForShow(
                                        FullScreenVideoAd3.this) != null) {
                                    getListenerForShow(FullScreenVideoAd3.this)
                                            .onAdShowed();
                                }
                                // Tracks the callback's label in the ContextSingleton obtained for
                                // the inherited application. When callback is null, an empty label
                                // is tracked instead of throwing.
                                ContextSingleton.get(
                                        getApplicationForShow(FullScreenVideoAd3.this))
                                        .track(getAdInfoCheck(FullScreenVideoAd3.this) != null
                                                ? getAdInfo(FullScreenVideoAd3.this).getLabel()
                                                : "");
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1715155359637L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long startTime = System.currentTimeMillis();
                                AppLog.logInfo(getTagForBarClick(FullScreenVideoAd3.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // A bar click is forwarded as onAdClicked. Unlike a show, it
                                // triggers no tracking and no reset.
                                if (getListenerCheckForBarClick(
                                        FullScreenVideoAd3.this) != null) {
                                    getListenerForBarClick(FullScreenVideoAd3.this)
                                            .onAdClicked();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1715155359637L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long startTime = System.currentTimeMillis();
                                AppLog.logInfo(getTagForClose(FullScreenVideoAd3.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Both close notifications sit behind one listener check, and
                                // getCloseHandler returns that same listener. onRewardFinish is
                                // sent first and onAdClosed second, so the listener always
                                // receives them in that order. With no listener, a close is only
                                // logged.
                                if (getListenerCheckForClose(FullScreenVideoAd3.this) != null) {
                                    getCloseHandler(FullScreenVideoAd3.this).onRewardFinish();
                                    getListenerForClose(FullScreenVideoAd3.this).onAdClosed();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1715155359637L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long startTime = System.currentTimeMillis();
                                AppLog.logInfo(getTagForComplete(FullScreenVideoAd3.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // onVideoFinish is sent only when a listener exists. The reset
                                // below runs on every completion, even without one.
                                if (getListenerCheckForComplete(
                                        FullScreenVideoAd3.this) != null) {
                                    getCompleteHandler(FullScreenVideoAd3.this)
                                            .onVideoFinish();
                                }
                                // Resets the ContextSingleton obtained the same way as the one
                                // onAdShow tracks into. A completed video therefore clears that
                                // object, while a skipped one does not.
                                ContextSingleton.get(
                                        getApplicationForComplete(FullScreenVideoAd3.this))
                                        .reset();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1715155359637L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long startTime = System.currentTimeMillis();
                                AppLog.logInfo(getTagForSkip(FullScreenVideoAd3.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // A skip is forwarded as onSkippedVideo only. Unlike completion,
                                // it sends no onVideoFinish and does not reset the
                                // ContextSingleton.
                                if (getListenerCheckForSkip(FullScreenVideoAd3.this) != null) {
                                    getListenerForSkip(FullScreenVideoAd3.this)
                                            .onSkippedVideo();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1715155359637L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        // Attached before onAdLoaded is sent, so the ad already carries its
                        // callbacks if the listener shows it straight away. showAd attaches the
                        // same object again.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                                interactionListener);

                        // Load success is reported last, after fullScreenVideoAd and
                        // interactionListener are both set. A listener that calls showAd from
                        // inside onAdLoaded finds both fields in place.
                        if (getListenerForLoadCheck(FullScreenVideoAd3.this) != null) {
                            getListenerForLoad(FullScreenVideoAd3.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359606L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        long startTime = System.currentTimeMillis();
                        // Caching is only logged and changes no field. Nothing else in this class
                        // waits for this callback.
                        AppLog.logInfo(getTagForCache(FullScreenVideoAd3.this),
                                toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359606L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        // This overload changes no state, and the ad it receives is not stored.
                        // fullScreenVideoAd stays the object from onFullScreenVideoAdLoad.
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715155359606L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads two fields in a chain down from fullScreenVideoAd, then calls a method on the object
     * reached; all three names come from StringDecoder. Any reflection failure propagates, as
     * throws Throwable allows, and a result that is not a JSONObject fails the cast with
     * ClassCastException. Call this only after a successful load has set fullScreenVideoAd.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the loaded ad's extra info through its internal fields
        JSONObject mediaExtraInfo =
                (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(
                                fullScreenVideoAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                        .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The same constant is returned on every call, whether or not an ad has loaded.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Returns true before any load, during a load and after an error alike. showAd's null check is
     * what stops a show from doing anything when no ad is stored.
     */
    @Override
    public boolean isReady7() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity context) {
        long startTime = System.currentTimeMillis();
        // Does nothing, and reports nothing, when no ad has loaded yet or the activity is null.
        if (fullScreenVideoAd != null && context != null) {
            //在获取到广告后展示
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
            // The interaction listener reattached here is the object built at load time, so
            // repeated showAd calls reuse the same callbacks. The download tracker, by contrast,
            // is new each time.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows in the given Activity under the GAME_GIFT_BONUS scene, passing null as the
            // third, string argument.
            fullScreenVideoAd.showFullScreenVideoAd(context, TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                    null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper that lets the anonymous load callback call the inherited release() on an
     * explicit instance. A null argument throws NullPointerException.
     */
    public static void releaseAd(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        ad.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper around the inherited recordError. onError passes it the code and message
     * already joined into one string, and a null ad throws NullPointerException.
     */
    public static void reportError(FullScreenVideoAd3 ad, String error) {
        long startTime = System.currentTimeMillis();
        ad.recordError(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited tag. getTagForLoad, getTagForCache, getTagForShow, getTagForBarClick,
     * getTagForClose, getTagForError, getTagForComplete and getTagForSkip all read this same field
     * and differ only in the callback that uses them.
     */
    public static String getTagForLoad(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the inherited codeId. The same field is also read by getCodeIdForShow and
     * getCodeIdForError, and it is the value buildAdSlot9 puts on each slot.
     */
    public static String getCodeIdForLoad(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getTagForCache(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Every AdListener accessor in this class returns the same inherited listener field. The check
     * and fetch pairs each read it again, so a listener replaced between the two reads would be
     * the one called.
     */
    public static AdListener getListenerForLoadCheck(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Fetches the listener for onAdLoaded. onFullScreenVideoAdLoad calls it only after
     * getListenerForLoadCheck returned non-null.
     */
    public static AdListener getListenerForLoad(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited detail, which is logged on load. getDetailForShow and
     * getDetailForError return the same field.
     */
    public static String getDetailForLoad(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String detail = ad.detail;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Returns the inherited callback. onAdShow uses the result only for its null test before
     * asking getAdInfo for the label.
     */
    public static AdCallback3 getAdInfoCheck(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdCallback3 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Same field as getAdInfoCheck. The label is read from it only after that check passed, so a
     * null callback never reaches getLabel.
     */
    public static AdCallback3 getAdInfo(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdCallback3 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Tag for the show log line, which, unlike the load and error lines, does not begin with the
     * listener's toString.
     */
    public static String getTagForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Detail for the show log line, the same field as getDetailForLoad.
     */
    public static String getDetailForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String detail = ad.detail;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Code id appended last in the show log line.
     */
    public static String getCodeIdForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Returns the inherited application, the key handed to ContextSingleton.get in onAdShow.
     * getApplicationForComplete returns the same field for the reset.
     */
    public static Application getApplicationForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Null test before onAdShowed. A null result skips only the notification, not the tracking.
     */
    public static AdListener getListenerCheckForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Listener that receives onAdShowed, fetched after getListenerCheckForShow passed.
     */
    public static AdListener getListenerForShow(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the bar-click log line, which carries no code id or detail.
     */
    public static String getTagForBarClick(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null test before onAdClicked. With no listener, a bar click is only logged.
     */
    public static AdListener getListenerCheckForBarClick(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Listener that receives onAdClicked, fetched after getListenerCheckForBarClick passed.
     */
    public static AdListener getListenerForBarClick(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener as getListenerForClose. onAdClose calls onRewardFinish on it
     * before onAdClosed.
     */
    public static AdListener getCloseHandler(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the close log line.
     */
    public static String getTagForClose(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * One null test guards both close notifications, so with no listener neither onRewardFinish
     * nor onAdClosed is sent.
     */
    public static AdListener getListenerCheckForClose(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Listener that receives onAdClosed, the second of the two close notifications.
     */
    public static AdListener getListenerForClose(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Detail for the error log line, placed between the listener's toString and the code id.
     */
    public static String getDetailForError(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String detail = ad.detail;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Code id for the error log line, followed there by the SDK error code and message.
     */
    public static String getCodeIdForError(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Tag under which load errors are logged through AppLog.logError, the only error-level log in
     * this class.
     */
    public static String getTagForError(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Tag for the completion log line.
     */
    public static String getTagForComplete(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null test before onVideoFinish. It does not guard the ContextSingleton reset that follows.
     */
    public static AdListener getListenerCheckForComplete(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener as every other AdListener accessor. onVideoComplete calls
     * onVideoFinish on it.
     */
    public static AdListener getCompleteHandler(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Application handed to ContextSingleton.get for the reset that runs on every completion.
     */
    public static Application getApplicationForComplete(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Tag for the skip log line.
     */
    public static String getTagForSkip(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null test before onSkippedVideo. With no listener, a skip is only logged.
     */
    public static AdListener getListenerCheckForSkip(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Listener that receives onSkippedVideo, fetched after getListenerCheckForSkip passed.
     */
    public static AdListener getListenerForSkip(FullScreenVideoAd3 ad) {
        long startTime = System.currentTimeMillis();
        AdListener listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
