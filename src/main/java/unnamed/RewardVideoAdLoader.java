/*
 * Loads and shows a rewarded video ad through the com.bytedance openadsdk SDK within a bidding
 * loader, and passes the SDK's callbacks on to the loader's listener. getBidToken gives the SDK a
 * bidding token for the slot from buildAdSlot. onBidFinished then loads the ad, stores it in
 * rewardVideoAd and builds the interaction listener, and showAd attaches that listener and plays
 * the ad on an activity. The many static helpers read inherited fields (adListener, logTag,
 * sourceId, positionId, statBean, viewConfig, application) for the anonymous callbacks.
 * positionKey links showAd's putKeywords call to the clearPendingActivity calls in onAdShow and
 * onVideoError, and the rewarded flag lets onReward fire at most once per loader.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Rewarded-video variant of CsjBiddingAdLoader. It inherits the listener, statistics, ids and slot
 * building, and adds the SDK ad object, its interaction callbacks and reward bookkeeping.
 */
public class RewardVideoAdLoader extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad, so it stays null until a load succeeds; showAd does nothing
     * while it is null, and onVideoError checks it before reading its expiration timestamp.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and attached to the ad twice: right after loading, and again
     * in showAd just before playback.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Guards the onReward callback, because the SDK can report a completed reward more than once;
     * compareAndSet(false, true) wins only on the first call. Nothing here resets it, so a loader
     * instance rewards at most once over its lifetime.
     */
    public final AtomicBoolean rewarded = new AtomicBoolean(false);
    /**
     * Per-instance key built in the constructor from a decoded prefix, the position type of the
     * config item and this object's hashCode(). showAd registers trackingTags under it, and
     * onAdShow and onVideoError clear that registration.
     */
    public String positionKey;
    /**
     * Keyword list registered with ActivityLifecycleWatcher under positionKey each time showAd
     * actually shows the ad; the constructor fills it with a single decoded entry.
     */
    public ArrayList<String> trackingTags;

    /**
     * Passes every argument to the bidding base class first, so the inherited fields are set
     * before positionConfigItem is read to build positionKey.
     */
    public RewardVideoAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String adKey) {
        super(context, controller, positionConfigItem, adListener, viewConfig, adKey);

        // 初始化 positionKey 和 trackingTags
        positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        // The list is created empty here and gets exactly one element on the next line; nothing
        // else in this class adds to it.
        trackingTags = new ArrayList<>();
        trackingTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the inherited logTag; onAdShow uses it as the log tag for the show message.
     */
    public static String getShowKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reports a show failure to the listener. A listener that is an AdListener gets onAdShowError
     * with the code and message wrapped in a VersionInfo; a plain AdListener2 only gets
     * onAdShowFailed, without the details. A null listener is skipped. onVideoError calls this
     * with code -500.
     */
    public static void notifyError(RewardVideoAdLoader loader, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        if (listener != null) {
            // The instanceof check decides which callback the listener can receive; the message
            // and code reach only the richer AdListener interface.
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdShowError(new VersionInfo(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onAdClose calls onAdClosed on it after its null check on the same field.
     */
    public static AdListener2 getCloseListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns statBean; the bar-click callback records on it whether a touch was detected.
     */
    public static AdStatBean getStats(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean stats = loader.statBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Returns adListener; onAdClose uses it for onAdDismissed, which runs before onAdClosed.
     */
    public static AdListener2 getShowListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdShow uses it only as the null check that guards the onAdShow call.
     */
    public static AdListener2 getLoadListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onSkippedVideo uses it as the null check before forwarding the skip.
     */
    public static AdListener2 getSkipListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; it receives onReward in the reward branch where the countdown is not
     * zero.
     */
    public static AdListener2 getRewardListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited application; onVideoComplete passes it to ContextSingleton.get before
     * calling reset.
     */
    public static Application getAppContext(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = loader.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }

    /**
     * Returns loader.application, the same field as getAppContext, not an Activity; onAdShow
     * passes it to ContextSingleton.get for tracking.
     */
    public static Application getActivityContext(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = loader.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }

    /**
     * Returns sourceId; it is appended to the log line written when a load succeeds.
     */
    public static String getRewardKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.sourceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns adListener; it receives onAdClicked when the video bar is clicked.
     */
    public static AdListener2 getClickListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; used as the tag of the detail log in onRewardArrived.
     */
    public static String getTrackingKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag; used as the tag of the close log in onAdClose.
     */
    public static String getCloseKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns statBean; onAdShow reads its legacy tag to register it with
     * ActivityLifecycleWatcher.
     */
    public static AdStatBean getStatsForShow(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean stats = loader.statBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Returns sourceId; it is the last value in the show log line.
     */
    public static String getShowPlacement(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.sourceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns statBean; onAdClose records the touch state on it between the dismiss and close
     * callbacks.
     */
    public static AdStatBean getCloseStats(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean stats = loader.statBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Returns viewConfig; onAdShow uses it only to test for null before reading the label.
     */
    public static ViewConfig getAdInfo(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig config = loader.viewConfig;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Returns logTag; used as the tag of the debug line in the deprecated onRewardVerify.
     */
    public static String getRewardVerifyKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns viewConfig; onAdShow reads its label for tracking once getAdInfo has shown that
     * viewConfig is not null.
     */
    public static ViewConfig getClickInfo(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig config = loader.viewConfig;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Returns adListener; onAdClose tests it for null before sending dismiss and close.
     */
    public static AdListener2 getDismissListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns sourceId; it appears in the load error log next to the position id, the error code
     * and the message.
     */
    public static String getPlacement(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.sourceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns adListener; it is the null check for the reward error path in onRewardArrived.
     */
    public static AdListener2 getArrivedListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; it is the null check before the click is recorded and forwarded in
     * onAdVideoBarClick.
     */
    public static AdListener2 getBarClickListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; used as the tag of the load error log in onError.
     */
    public static String getAdKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag; tags the debug line written when a reward arrives complete with a zero
     * countdown.
     */
    public static String getRewardValidKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; it receives onSkippedVideo once getSkipListener has been checked against
     * null.
     */
    public static AdListener2 getSkipCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns statBean; onAdShow sets its preset-cache-used flag from clearPendingActivity.
     */
    public static AdStatBean getShowStats(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean stats = loader.statBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Returns adListener; it is the null check for the reward branch where the countdown is not
     * zero.
     */
    public static AdListener2 getRewardCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; it receives the onAdShow callback.
     */
    public static AdListener2 getShowCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; tags the log written in onVideoComplete.
     */
    public static String getVideoCompleteKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag; tags the warning logged when a reward arrives without a completed play.
     */
    public static String getArrivedKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; it is the null check for the zero-countdown reward branch.
     */
    public static AdListener2 getRewardArrivedListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onRewardVideoAdLoad checks it before announcing the load.
     */
    public static AdListener2 getLoadedCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId; it appears in the video error log.
     */
    public static String getVideoErrorSlot(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns adListener, which onRewardArrived casts to AdListener to call onRewardError.
     */
    public static AdListener2 getErrorCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId; it is the first value in the show log line.
     */
    public static String getShowSlot(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns logTag; tags the video error log.
     */
    public static String getVideoErrorKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards the message to the inherited onLoadFailed; onError calls it after releaseAd, with
     * the SDK code and message joined by a decoded separator.
     */
    public static void reportLoadFailure(RewardVideoAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; it receives onVideoComplete.
     */
    public static AdListener2 getVideoCompleteListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns sourceId; it is the last value in the video error log line.
     */
    public static String getVideoErrorPlacement(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.sourceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns adListener; it receives onReward in the zero-countdown branch.
     */
    public static AdListener2 getRewardVerifyListener(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls the inherited handleLoadError. onError runs it before reportLoadFailure, so the
     * loader's error handling happens before the failure is reported.
     */
    public static void releaseAd(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.handleLoadError();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns application; onVideoError passes it to ContextSingleton.get before calling reset.
     */
    public static Application getVideoErrorContext(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = loader.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }

    /**
     * Returns positionId; it is the first id in the load error log.
     */
    public static String getLoadErrorSlot(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns logTag, which onAdVideoBarClick uses as its log tag.
     */
    public static String getRewardArrivedKey(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; it receives onAdLoaded at the end of onRewardVideoAdLoad.
     */
    public static AdListener2 getLoadedNotifier(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns statBean; onAdShow stores on it, through setFlag, the result of adding the legacy
     * tag.
     */
    public static AdStatBean getVideoStats(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatBean stats = loader.statBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Returns adListener; it is the null check before onVideoComplete is forwarded.
     */
    public static AdListener2 getVideoCompleteCallback(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; tags the success log in onRewardVideoAdLoad.
     */
    public static String getLoadKeyForAd(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = loader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Hands the text to the inherited setShowErrorMessage; onVideoError calls it before
     * notifyError, so the detail is stored before listeners hear of the failure.
     */
    public static void setErrorDetail(RewardVideoAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setShowErrorMessage(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId; it appears in the load success log before the sourceId.
     */
    public static String getLoadErrorPlacement(RewardVideoAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.positionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Reads extra ad data from the loaded SDK object by reflection: two nested fields are read in
     * turn, starting from rewardVideoAd, then a no-argument method is called on the inner object
     * and its result is returned as a JSONObject. The field and method names come from
     * StringDecoder, and any reflection failure is thrown to the caller as a Throwable.
     */
    @Override
    public Object getExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射获取额外信息
        JSONObject extraInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(rewardVideoAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
    // 获取出价令牌
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Asks the SDK's global ad manager for a bidding token; the slot comes from buildAdSlot in
        // the base class, the same builder that onBidFinished uses to load, so the bid and the
        // load describe the same slot.
        TTAdManager adManager = TTAdSdk.getAdManager();
        String biddingToken = adManager.getBiddingToken(buildAdSlot(), true, 7);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
    // 加载激励视频广告
    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh native loader comes from createAdNative2 on each call, and the SDK reports the
        // outcome later, through exactly one of onError or onRewardVideoAdLoad on the anonymous
        // listener.
        TTAdNative adNative = createAdNative2();
        adNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The load error log combines the class name, positionId, sourceId, the SDK error
                // code and the SDK message.
                long currentTimeMillis = System.currentTimeMillis();
                // 记录错误日志
                AppLog.logError(getAdKey(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getLoadErrorSlot(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getPlacement(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Runs the loader's error handling first, then passes the "code + separator +
                // message" text to onLoadFailed.
                releaseAd(RewardVideoAdLoader.this);
                // 报告加载失败
                reportLoadFailure(RewardVideoAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359615L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The order below matters: the ad is stored and its interaction listener attached
                // before onAdLoaded is sent, so a listener that shows the ad at once already has
                // rewardVideoAd and the callbacks in place.
                long loadStartTime = System.currentTimeMillis();
                // 记录加载成功日志
                AppLog.logInfo(getLoadKeyForAd(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getLoadErrorPlacement(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardKey(RewardVideoAdLoader.this));
                // Replaces any ad from an earlier load; the listener built below is bound to this
                // loader and not to a particular ad object.
                rewardVideoAd = ttRewardVideoAd;
                // 处理映射参数
                processMapParams(ttRewardVideoAd.getMediaExtraInfo());
                // Tracks app downloads started from the ad's call-to-action with a new
                // AppDownloadTracker.
                rewardVideoAd.setDownloadListener(new AppDownloadTracker());
                // Every callback below reads the loader's current fields through the static
                // helpers, so each one sees the listener and stats as they are when it fires, not
                // as they were at load time.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // On display, the keyword registration from showAd is cleared under
                        // positionKey. The boolean it returns is stored as presetCacheUsed, and
                        // the result of adding the stats' legacy tag under a fixed key is stored
                        // with setFlag. After that the listener gets onAdShow and the view label
                        // is tracked.
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(getShowKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getShowSlot(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getShowPlacement(RewardVideoAdLoader.this));
                        boolean isUsed = ActivityLifecycleWatcher.getInstance().clearPendingActivity(positionKey);
                        RewardVideoAdLoader.getShowStats(RewardVideoAdLoader.this).setPresetCacheUsed(isUsed);
                        ActivityLifecycleWatcher lifecycleWatcher = ActivityLifecycleWatcher.getInstance();
                        String legacyTag = RewardVideoAdLoader.getStatsForShow(RewardVideoAdLoader.this).getLegacyTag();
                        boolean isFirstShow = lifecycleWatcher.addUniqueValue(StringDecoder.decode(new byte[]{}, new byte[]{}), legacyTag);
                        RewardVideoAdLoader.getVideoStats(RewardVideoAdLoader.this).setFlag(isFirstShow);
                        // getLoadListener and getShowCallback both read adListener, so the null
                        // check and the call refer to the same object.
                        if (RewardVideoAdLoader.getLoadListener(RewardVideoAdLoader.this) != null) {
                            RewardVideoAdLoader.getShowCallback(RewardVideoAdLoader.this).onAdShow();
                        }
                        // If viewConfig is null the empty string is tracked; otherwise its label
                        // is.
                        ContextSingleton.get(RewardVideoAdLoader.getActivityContext(RewardVideoAdLoader.this)).track(RewardVideoAdLoader.getAdInfo(RewardVideoAdLoader.this) != null ? RewardVideoAdLoader.getClickInfo(RewardVideoAdLoader.this).getLabel() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs with the logTag taken from getRewardArrivedKey, even though this
                        // callback is a bar click.
                        AppLog.logInfo(getRewardArrivedKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdLoader.getBarClickListener(RewardVideoAdLoader.this) != null) {
                            // Records on the stats whether the lifecycle watcher saw a touch,
                            // before the click is forwarded, so listeners that read the stats see
                            // the current value.
                            RewardVideoAdLoader.getStats(RewardVideoAdLoader.this).setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                            RewardVideoAdLoader.getClickListener(RewardVideoAdLoader.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only logs the close; the listener callbacks below are skipped entirely
                        // when adListener is null.
                        AppLog.logInfo(getCloseKey(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getDismissListener(RewardVideoAdLoader.this) != null) {
                            // The listener gets onAdDismissed first, then the touch state is
                            // written to the stats, then onAdClosed.
                            RewardVideoAdLoader.getShowListener(RewardVideoAdLoader.this).onAdDismissed();
                            RewardVideoAdLoader.getCloseStats(RewardVideoAdLoader.this).setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                            getCloseListener(RewardVideoAdLoader.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs completion, forwards onVideoComplete if a listener exists, and
                        // resets the ContextSingleton for the application whether or not a
                        // listener is set.
                        AppLog.logInfo(getVideoCompleteKey(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoCompleteCallback(RewardVideoAdLoader.this) != null) {
                            RewardVideoAdLoader.getVideoCompleteListener(RewardVideoAdLoader.this).onVideoComplete();
                        }
                        ContextSingleton.get(RewardVideoAdLoader.getAppContext(RewardVideoAdLoader.this)).reset();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Clears the keyword registration first, just as onAdShow does, so a
                        // failed playback does not leave entries under positionKey.
                        ActivityLifecycleWatcher.getInstance().clearPendingActivity(positionKey);
                        AppLog.logInfo(getVideoErrorKey(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getVideoErrorSlot(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getVideoErrorPlacement(RewardVideoAdLoader.this));
                        // The ContextSingleton is reset on the error path, the same as on
                        // completion.
                        ContextSingleton.get(RewardVideoAdLoader.getVideoErrorContext(RewardVideoAdLoader.this)).reset();
                        // 检查广告是否过期
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        // The ad counts as expired only when it is not null and the current time
                        // is past its expiration timestamp; in that case a second decoded suffix
                        // is added to the stored error text, otherwise an empty string is added.
                        // For example, an expiration of 1000 with the clock at 1001 adds the
                        // suffix.
                        RewardVideoAdLoader.setErrorDetail(RewardVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // The listener is notified only after the error text has been stored,
                        // through the AdListener/AdListener2 dispatch in notifyError.
                        notifyError(RewardVideoAdLoader.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reward outcome has three branches. If play is not complete, an error
                    // carrying rewardAmount and rewardName is reported. If it is complete with
                    // countdown 0, a debug line is logged and then onReward fires. If it is
                    // complete with any other countdown, onReward fires without that debug line.
                    // The two onReward paths share the rewarded flag, so only the first of them
                    // across all calls reaches the listener.
                    @Override
                    public void onRewardArrived(boolean isRewardPlayComplete, int countdown, Bundle extras) {
                        long startTime = System.currentTimeMillis();
                        // Bundle getters return 0, null or 0f for missing keys, so absent extras
                        // show up as zero amounts and null names in the logs and errors below.
                        int rewardAmount = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardType = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int multiplier = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float scoreConsumeRatio = extras.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The detail log records the completion flag, the countdown, the reward
                        // type, the multiplier and the score consume ratio.
                        AppLog.logInfo(getTrackingKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardPlayComplete + StringDecoder.decode(new byte[]{}, new byte[]{}) + countdown + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + multiplier + StringDecoder.decode(new byte[]{}, new byte[]{}) + scoreConsumeRatio);

                        // Example: (false, 5, extras) goes here and sends onRewardError with a
                        // VersionInfo built from the amount and the name; the rewarded flag is
                        // left unchanged, so a later complete arrival can still reward.
                        if (!isRewardPlayComplete) {
                            AppLog.logWarn(RewardVideoAdLoader.getArrivedKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName);
                            // getArrivedListener and getErrorCallback both read adListener; the
                            // second is cast to AdListener because only that interface has
                            // onRewardError.
                            if (RewardVideoAdLoader.getArrivedListener(RewardVideoAdLoader.this) != null) {
                                ((AdListener) RewardVideoAdLoader.getErrorCallback(RewardVideoAdLoader.this)).onRewardError(new VersionInfo(rewardAmount, rewardName));
                            }
                        } else if (countdown == 0) {
                            // Example: (true, 0, extras) logs the reward type and multiplier, then
                            // rewards once.
                            AppLog.logDebug(getRewardValidKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + multiplier);
                            // The null check comes first, so when no listener is set the flag is
                            // not consumed and a later arrival with a listener can still reward.
                            if (RewardVideoAdLoader.getRewardArrivedListener(RewardVideoAdLoader.this) != null && rewarded.compareAndSet(false, true)) {
                                RewardVideoAdLoader.getRewardVerifyListener(RewardVideoAdLoader.this).onReward();
                            }
                        } else if (RewardVideoAdLoader.getRewardCallback(RewardVideoAdLoader.this) != null && rewarded.compareAndSet(false, true)) {
                            // Example: (true, 3, extras) reaches this branch; a second call such
                            // as (true, 2, extras) finds the flag already true and sends nothing.
                            RewardVideoAdLoader.getRewardListener(RewardVideoAdLoader.this).onReward();
                        }

                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1715155359640L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Kept only to satisfy the listener interface; it logs the verify flag and has
                    // no effect on the reward, which is handled entirely in onRewardArrived.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean isRewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logDebug(getRewardVerifyKey(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardVerify);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Forwards the skip to the listener when one is set; it does not change
                        // the rewarded flag or the stats.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (RewardVideoAdLoader.getSkipListener(RewardVideoAdLoader.this) != null) {
                            RewardVideoAdLoader.getSkipCallback(RewardVideoAdLoader.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715155359640L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // Attached right after loading so that callbacks work even if the ad is shown by
                // code that bypasses showAd; showAd attaches the same listener again.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // getLoadedCallback and getLoadedNotifier both read adListener; onAdLoaded is the
                // only load-success notice, since the cached callbacks below send nothing.
                if (getLoadedCallback(RewardVideoAdLoader.this) != null) {
                    getLoadedNotifier(RewardVideoAdLoader.this).onAdLoaded();
                }
                long loadDuration = System.currentTimeMillis() - loadStartTime;
                if (loadDuration > 1715155359616L) {
                    System.out.println(loadDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The no-argument cache notice from the SDK is accepted and otherwise ignored.
            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359615L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The cache notice that carries the ad is also ignored; the loader relies on the ad
            // object received in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359615L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing happens unless a load has succeeded and an activity was given; in that case no
        // keywords are registered and no callback reports the skip.
        if (rewardVideoAd != null && activity != null) {
            // The listener is attached again just before playback, so the show uses this loader's
            // callbacks even if another listener was set on the ad after it loaded.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // Keywords are registered under positionKey before the show starts, so that onAdShow
            // and onVideoError find the entry that they clear.
            ActivityLifecycleWatcher.getInstance().putKeywords(positionKey, trackingTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Always reports ready, whether or not rewardVideoAd has been loaded; callers that need a
     * loaded ad should rely on onAdLoaded, and showAd checks for the ad itself.
     */
    @Override
    public boolean isReady3() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359592L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
