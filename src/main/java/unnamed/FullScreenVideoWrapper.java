/*
 * Wraps one full-screen video ad in a bidding-based loader. It hands out a bidding token from
 * TTAdSdk, loads the ad when bidding finishes, keeps the loaded ad, and passes its lifecycle
 * events to the AdListener2 held in the superclass field adCallback. On load failure the listener
 * calls destroyAd and records an error message. On success it stores the ad, its media extra info
 * and a new interaction listener, and showAd later displays that stored ad in the given Activity.
 * The static accessors at the bottom let the anonymous listeners read superclass fields such as
 * slotName, positionName, positionInfo, adCallback, rewardConfig and application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Overrides the CsjBiddingAdLoader hooks for media info, bidding token, loading, showing and
 * readiness, and keeps the loaded ad and its listener between the load and show steps.
 */
public class FullScreenVideoWrapper extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad assigns it. Each later successful load replaces it, and a
     * failed load does not clear it here. showAd checks it for null before use, but getMediaInfo
     * reads through it without a check.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * A new listener is built on each successful load and attached there. It is kept in this field
     * so showAd can attach the same instance again just before the ad is displayed.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Holds no state of its own at construction; every argument goes straight to the superclass
     * constructor.
     */
    public FullScreenVideoWrapper(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, ViewConfig rewardVideoConfig, String slotName) {
        super(context, baseAdController, positionConfigItem, callback, rewardVideoConfig, slotName);
    }

    /**
     * Only gives a useful result after a load has set fullScreenVideoAd. It walks two fields deep
     * into the ad and calls a method there, then casts the result to JSONObject. A missing field
     * or method, or a result of the wrong type, surfaces as the declared Throwable.
     */
    @Override
    public Object getMediaInfo() throws Throwable {
        long l = System.currentTimeMillis();
        // Reads the media info through the loaded ad's internal fields via reflection.
        Object object = (JSONObject)
                ReflectUtils.reflect((Object)
                                ReflectUtils.reflect((Object)
                                                ReflectUtils.reflect(fullScreenVideoAd)
                                                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                        .get())
                                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .get())
                        .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get();
        // The elapsed milliseconds are measured from the start of this method. Almost every method
        // below ends with this same timing pattern, each with its own constant.
        long l2 = System.currentTimeMillis() - l;
        // The elapsed time is printed with a suffix only when it is larger than this fixed
        // constant; otherwise nothing is printed.
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Returns whatever the SDK ad manager gives for this slot id, with no caching or null check.
     * The flag true and the number 8 are passed through exactly as written.
     */
    @Override
    public String getBidToken() {
        long l = System.currentTimeMillis();
        String string = TTAdSdk.getAdManager().getBiddingToken(getAdSlotId(), true, 8);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Issues the load request and returns right away. The result arrives later through exactly one
     * of the callbacks below: onError on failure, or onFullScreenVideoAdLoad followed by one of
     * the cached callbacks on success.
     */
    @Override
    public void onBidFinished() {
        long l = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(getAdSlotId(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int n, String string) {
                long l = System.currentTimeMillis();
                // The error line is tagged with slotName. It joins the listener's toString,
                // positionName, positionInfo, the SDK error code and the SDK message, with a
                // separator before each.
                AppLog.logError(
                        FullScreenVideoWrapper.getSlotId(FullScreenVideoWrapper.this),
                        this.toString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadInfo(FullScreenVideoWrapper.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorInfo(FullScreenVideoWrapper.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + n
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                // destroyAd runs before the error text is stored. The stored text joins the code
                // and the message with a separator, so code 5 with message "msg" becomes 5, then
                // the separator, then "msg".
                FullScreenVideoWrapper.notifyLoadFailed(FullScreenVideoWrapper.this);
                FullScreenVideoWrapper.onLoadFailed(FullScreenVideoWrapper.this, n + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1715155359632L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long l = System.currentTimeMillis();
                // Logs under slotName with positionName and positionInfo appended, before any
                // state is changed.
                AppLog.logInfo(FullScreenVideoWrapper.getLoadTag(FullScreenVideoWrapper.this),
                        this.toString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosition(FullScreenVideoWrapper.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorTag(FullScreenVideoWrapper.this));
                // Must be assigned before the next line, because setMediaExtraInfo reads the extra
                // info through this field. If the two lines were swapped, it would read the
                // previous ad, or a null field on the first load.
                FullScreenVideoWrapper.this.fullScreenVideoAd = tTFullScreenVideoAd;
                setMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                // Each newly loaded ad gets its own AppDownloadTracker as its download listener.
                FullScreenVideoWrapper.this.fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
                // Every event handler below reads adCallback through the static accessors. Each
                // handler checks it for null through one accessor and then calls it through
                // another; because both accessors return the same field, the check does guard the
                // call.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long l = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoWrapper.getCloseTag(FullScreenVideoWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When adCallback is set, every close reports onAdSkipped first and then
                        // onAdClosed, whether or not the video played to the end.
                        if (FullScreenVideoWrapper.getCloseCallback(FullScreenVideoWrapper.this) != null) {
                            FullScreenVideoWrapper.getSkipCallback(FullScreenVideoWrapper.this).onAdSkipped();
                            FullScreenVideoWrapper.getCallback(FullScreenVideoWrapper.this).onAdClosed();
                        }
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715155359606L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long l = System.currentTimeMillis();
                        // The show log carries positionName and positionInfo after a leading fixed
                        // prefix.
                        AppLog.logInfo(FullScreenVideoWrapper.getShowTag(FullScreenVideoWrapper.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId(FullScreenVideoWrapper.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowInfo(FullScreenVideoWrapper.this));
                        // Notifies onAdShowed only when adCallback is non-null. The tracking step
                        // that follows runs in either case.
                        if (getShowListener(FullScreenVideoWrapper.this) != null) {
                            getCloseListener(FullScreenVideoWrapper.this).onAdShowed();
                        }
                        // Tracks the label of rewardConfig against the application-scoped
                        // ContextSingleton, or an empty string when rewardConfig is null. Both
                        // reward accessors return rewardConfig, so the null check protects
                        // getLabel.
                        ContextSingleton.get(getShowContext(FullScreenVideoWrapper.this))
                                .track(getRewardInfo(FullScreenVideoWrapper.this) != null ? getRewardInfoHolder(FullScreenVideoWrapper.this).getLabel() : "");
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715155359606L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long l = System.currentTimeMillis();
                        AppLog.logInfo(getClickTag(FullScreenVideoWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks on the video bar reach adCallback.onAdClicked only when a
                        // callback is set; otherwise the click is just logged.
                        if (getClickCallback(FullScreenVideoWrapper.this) != null) {
                            FullScreenVideoWrapper.getClickListener(FullScreenVideoWrapper.this).onAdClicked();
                        }
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715155359606L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l = System.currentTimeMillis();
                        AppLog.logInfo(getSkipTag(FullScreenVideoWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is forwarded as onSkippedVideo. Closing the ad later sends a
                        // separate onAdSkipped from onAdClose, so a skipped video can reach the
                        // callback twice through different methods.
                        if (FullScreenVideoWrapper.getSkipListener(FullScreenVideoWrapper.this) != null) {
                            getSkipCallback2(FullScreenVideoWrapper.this).onSkippedVideo();
                        }
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715155359606L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long l = System.currentTimeMillis();
                        AppLog.logInfo(FullScreenVideoWrapper.getCompleteTag(FullScreenVideoWrapper.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion is forwarded first, and only if adCallback is set.
                        if (FullScreenVideoWrapper.getCompleteCallback(FullScreenVideoWrapper.this) != null) {
                            getCompleteListener(FullScreenVideoWrapper.this).onVideoComplete();
                        }
                        // Runs after the callback on every completion, even when adCallback is
                        // null. It resets the ContextSingleton tied to the application that
                        // onAdShow tracked against.
                        ContextSingleton.get(getActivityContext(FullScreenVideoWrapper.this)).reset();
                        long l2 = System.currentTimeMillis() - l;
                        if (l2 > 1715155359606L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaches the listener as soon as the ad is loaded. showAd attaches it again
                // before display.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires last, after the ad field, media extra info, download tracker
                // and interaction listener are all set up. That lets the callback call showAd
                // straight away.
                if (getLoadCallback(FullScreenVideoWrapper.this) != null) {
                    getShowCallback(FullScreenVideoWrapper.this).onAdLoaded();
                }
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1715155359632L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This cached variant receives the ad but does nothing with it beyond the timing
            // block. The loaded ad stays the one set in onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long l = System.currentTimeMillis();
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1715155359632L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long l = System.currentTimeMillis();
                // This cached variant only logs, under slotName, the listener's toString followed
                // by a fixed suffix. It sends no callback.
                AppLog.logInfo(getCachedTag(FullScreenVideoWrapper.this), this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1715155359632L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no ad has loaded yet or activity is null, and the caller gets no signal
     * that nothing happened. Otherwise it attaches the stored interactionListener again and shows
     * the ad in the given Activity.
     */
    @Override
    public void showAd(Activity activity) {
        long l = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true without looking at fullScreenVideoAd, so it reports ready even before a load or
     * after a failed one. Callers have to rely on showAd's own null check.
     */
    @Override
    public boolean isVideoReady() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the superclass application field. getShowContext returns the same field; one
     * accessor serves the tracking call in onAdShow and the other the reset in onVideoComplete.
     */
    public static Application getActivityContext(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        Application application = wrapper.application;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns slotName, used as the log tag for the cached event. getCompleteTag, getClickTag,
     * getCloseTag, getShowTag, getSlotId, getLoadTag and getSkipTag also return slotName.
     */
    public static String getCachedTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String slotName = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotName;
    }

    /**
     * Returns positionInfo, which the error log appends after positionName.
     */
    public static String getErrorInfo(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String positionInfo = wrapper.positionInfo;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionInfo;
    }

    /**
     * Tears the loader down through destroyAd. onError calls it before recording the error text.
     */
    public static void notifyLoadFailed(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        wrapper.destroyAd();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the already-joined code and message text through setErrorMessage and adds nothing of
     * its own.
     */
    public static void onLoadFailed(FullScreenVideoWrapper wrapper, String message) {
        long l = System.currentTimeMillis();
        wrapper.setErrorMessage(message);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns application, the context whose ContextSingleton records the label shown in onAdShow.
     */
    public static Application getShowContext(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        Application application = wrapper.application;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns positionInfo, which the show log appends last.
     */
    public static String getShowInfo(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String positionInfo = wrapper.positionInfo;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionInfo;
    }

    /**
     * Returns positionName, which the error log places before positionInfo.
     */
    public static String getLoadInfo(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String position = wrapper.positionName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    public static String getCompleteTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getClickTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Despite its name it returns positionInfo; the load-success log appends it after
     * positionName.
     */
    public static String getErrorTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String errorTag = wrapper.positionInfo;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorTag;
    }

    public static String getCloseTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adCallback, the single listener that receives onAdClosed. Every AdListener2 accessor
     * below returns this same field, so a null check through one accessor holds for a call through
     * another.
     */
    public static AdListener2 getCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getSlotId(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String id = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns rewardConfig, whose label onAdShow tracks. getRewardInfo returns the same field and
     * serves only as its null check.
     */
    public static ViewConfig getRewardInfoHolder(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        ViewConfig mConfig = wrapper.rewardConfig;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mConfig;
    }

    public static ViewConfig getRewardInfo(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        ViewConfig mConfig = wrapper.rewardConfig;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mConfig;
    }

    /**
     * Returns adCallback, which receives onAdLoaded at the end of a successful load.
     */
    public static AdListener2 getShowCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback for the null check that guards onAdShowed.
     */
    public static AdListener2 getShowListener(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getCloseListener(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getCloseCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback for the null check made before onAdLoaded.
     */
    public static AdListener2 getLoadCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns slotName, the tag for the load-success log.
     */
    public static String getLoadTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns positionName, which the show log places before positionInfo.
     */
    public static String getPositionId(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String position = wrapper.positionName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    /**
     * Returns positionName for the load-success log.
     */
    public static String getPosition(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String position = wrapper.positionName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359634L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    public static String getSkipTag(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        String tag = wrapper.slotName;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adCallback, which receives onAdClicked after getClickCallback has checked it.
     */
    public static AdListener2 getClickListener(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getClickCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback, which receives onAdSkipped in onAdClose just before onAdClosed.
     */
    public static AdListener2 getSkipCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback, which receives onSkippedVideo in the skip handler.
     */
    public static AdListener2 getSkipCallback2(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback for the null check made before onSkippedVideo.
     */
    public static AdListener2 getSkipListener(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback for the null check made before onVideoComplete.
     */
    public static AdListener2 getCompleteCallback(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns adCallback, which receives onVideoComplete before the ContextSingleton reset.
     */
    public static AdListener2 getCompleteListener(FullScreenVideoWrapper wrapper) {
        long l = System.currentTimeMillis();
        AdListener2 adListener2 = wrapper.adCallback;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1715155359635L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

}
