/*
 * Loads and shows one rewarded video ad through the KsAdSDK library for a single ad position. When
 * bidding finishes, onBidFinished passes loadRewardAd to runWhenReady. A successful load stores
 * the first returned ad in rewardVideoAd, which showAd and getAdInfo later read. showAd attaches a
 * listener that forwards playback, click, reward and dismiss events to the inherited mListener and
 * statistics. It registers adKey with ActivityLifecycleWatcher before showing, and the play-start
 * and play-error callbacks clear that entry again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdManager extends BidLoader {

    private KsRewardVideoAd rewardVideoAd;

    private String adKey;

    private ArrayList<String> adTags;

    public RewardVideoAdManager(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adsListener, ViewConfig viewConfig, String bidAdm) {
        super(context, baseAdController, positionConfigItem, adsListener, viewConfig, bidAdm);
        // The key combines a decoded prefix, the position type and this instance's hashCode, so
        // managers for different positions or instances get different keys; showAd registers it
        // and the playback callbacks clear it.
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        adTags = new ArrayList<>();
        adTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static accessors like this give the anonymous listeners below access to inherited fields.
     * Many differently named ones return the same field: every AdListener2 getter returns
     * mListener, every String getter returns logTag, and every AdStatistics getter returns
     * statistics. A null check through one getter therefore covers a call made through another.
     */
    public static String getLoadResultTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdStatistics getStrategy(RewardVideoAdManager manager) {
        return manager.statistics;
    }

    public static AdListener2 getPlayEndListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getPlayErrorTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdListener2 getSkipCallbackAlt(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getRewardCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getAdKey(RewardVideoAdManager manager) {
        return manager.adKey;
    }

    public static AdListener2 getPlayStartListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    /**
     * recycleAd and discardAd are interchangeable; both call recycleLoad.
     */
    public static void recycleAd(RewardVideoAdManager manager) {
        manager.recycleLoad();
    }

    public static AdListener2 getPlayEndCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getLoadCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getSkipTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static String getPlayEndTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static String getVideoStartTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdListener2 getExtraRewardListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getSkipListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getVideoTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    /**
     * notifyLoadError and handleLoadFailure both call onLoadFailed with the message unchanged.
     */
    public static void notifyLoadError(RewardVideoAdManager manager, String message) {
        manager.onLoadFailed(message);
    }

    public static AdListener2 getDismissListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getClickListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getClickCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getCloseListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdStatistics getClickStatistics(RewardVideoAdManager manager) {
        return manager.statistics;
    }

    public static void discardAd(RewardVideoAdManager manager) {
        manager.recycleLoad();
    }

    public static AdStatistics getAdStatus(RewardVideoAdManager manager) {
        return manager.statistics;
    }

    public static AdListener2 getRewardVerifyListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getRewardVerifyTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    /**
     * Despite its name, this reports a show failure through onShowFailed and stores nothing.
     */
    public static void setErrorMessage(RewardVideoAdManager manager, String message) {
        manager.onShowFailed(message);
    }

    public static void handleLoadFailure(RewardVideoAdManager manager, String message) {
        manager.onLoadFailed(message);
    }

    public static AdListener2 getPlayStartCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdManager manager) {
        return manager.rewardVideoAd;
    }

    public static AdStatistics getReportHelper(RewardVideoAdManager manager) {
        return manager.statistics;
    }

    public static AdListener2 getRewardVerifyCallback(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static AdListener2 getCloseCallbackAlt(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getClickTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdListener2 getRewardVerifyCallbackSecond(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    /**
     * Stores the ad and returns the same reference, so a caller can assign and use it in one
     * expression.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdManager manager, KsRewardVideoAd rewardVideoAd) {
        manager.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    public static String getRewardTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdStatistics getPlayerSession(RewardVideoAdManager manager) {
        return manager.statistics;
    }

    public static String getRewardLogTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    public static AdListener2 getLoadListener(RewardVideoAdManager manager) {
        return manager.mListener;
    }

    public static String getLoadTag(RewardVideoAdManager manager) {
        return manager.logTag;
    }

    @Override
    public boolean isRewardEnabled() {
        // Always true, with no check of the loaded ad.
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // The SDK keeps its AdInfo in a private field, so it is read via reflection
        Class<?> aClass = rewardVideoAd.getClass();
        // The field is looked up only on the ad's runtime class, not its superclasses, and
        // rewardVideoAd must already be set by a successful load. A missing field throws
        // NoSuchFieldException, and a value of another type throws ClassCastException; both
        // propagate through the declared Throwable.
        Field declaredField = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardVideoAd);
        return adInfo;
    }

    @Override
    public void onBidFinished() {
        // The load is not started here; it is handed to the inherited runWhenReady as a method
        // reference.
        runWhenReady(this::loadRewardAd);
    }

    @Override
    public boolean isReady() {
        // Returns true even before any ad has loaded; showAd does its own null and isAdEnable
        // checks.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // If there is no ad, the ad is not enabled or the activity is null, nothing is shown and
        // no listener callback fires.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is set again on every show, so events from that showing
            // reach this manager's listener and statistics.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    AppLog.logInfo(getVideoTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getDismissListener(RewardVideoAdManager.this) != null) {
                        // Whether a touch was detected is written to statistics before the
                        // dismissal is forwarded; both onDismissed and onAdClosed are then called
                        // on the same listener.
                        getAdStatus(RewardVideoAdManager.this).setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                        getCloseCallbackAlt(RewardVideoAdManager.this).onDismissed();
                        getCloseListener(RewardVideoAdManager.this).onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The entry that showAd registered under adKey is cleared here, because a
                    // failed playback may never reach onVideoPlayStart, which clears it otherwise.
                    ActivityLifecycleWatcher.getInstance().clearPendingActivity(getAdKey(RewardVideoAdManager.this));
                    AppLog.logInfo(getPlayErrorTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The failure message joins code and extra with a decoded separator, e.g. code
                    // 3 and extra 7 give "3", separator, "7"; reportError then receives the
                    // numeric code separately.
                    setErrorMessage(RewardVideoAdManager.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    reportError(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    AppLog.logInfo(getSkipTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipListener(RewardVideoAdManager.this) != null) {
                        getSkipCallbackAlt(RewardVideoAdManager.this).onSkippedVideo();
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }

                @Override
                public void onVideoPlayEnd() {
                    AppLog.logInfo(getPlayEndTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getPlayEndListener(RewardVideoAdManager.this) != null) {
                        getPlayEndCallback(RewardVideoAdManager.this).onPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLog.logInfo(getVideoStartTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // clearPendingActivity's result is reused: it removes the adKey entry
                    // registered at show time and becomes presetCacheUsed in statistics.
                    boolean hasCachedAd = ActivityLifecycleWatcher.getInstance().clearPendingActivity(getAdKey(RewardVideoAdManager.this));
                    getStrategy(RewardVideoAdManager.this).setPresetCacheUsed(hasCachedAd);
                    // The strategy label from statistics is offered to the watcher under a decoded
                    // name, and whether it was newly added becomes the statistics flag.
                    boolean uniqueValue = ActivityLifecycleWatcher.getInstance().addUniqueValue(StringDecoder.decode(new byte[]{}, new byte[]{}), getPlayerSession(RewardVideoAdManager.this).getStgLabel());
                    getReportHelper(RewardVideoAdManager.this).setFlag(uniqueValue);
                    if (getPlayStartListener(RewardVideoAdManager.this) != null) {
                        getPlayStartCallback(RewardVideoAdManager.this).onPlayStart();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AppLog.logInfo(getRewardVerifyTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getRewardVerifyCallback(RewardVideoAdManager.this) != null) {
                        getRewardVerifyCallbackSecond(RewardVideoAdManager.this).onRewardVerified();
                    }
                }

                @Override
                public void onAdClicked() {
                    AppLog.logInfo(getClickTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getClickCallback(RewardVideoAdManager.this) != null) {
                        // As with dismissal, the touch-detected state is recorded in statistics
                        // before the click is forwarded.
                        getClickStatistics(RewardVideoAdManager.this).setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                        getClickListener(RewardVideoAdManager.this).onAdClicked();
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    AppLog.logInfo(getRewardLogTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    // Only type 1 is acted on, and only when mListener is an AdListener, which
                    // then gets onRewardError with a new AdError2; any other type is just logged
                    // as a warning.
                    if (type == 1) {
                        if (getExtraRewardListener(RewardVideoAdManager.this) != null && getRewardCallback(RewardVideoAdManager.this) instanceof AdListener) {
                            ((AdListener) getRewardVerifyListener(RewardVideoAdManager.this)).onRewardError(new AdError2());
                        }
                    } else {
                        AppLog.logWarn(getRewardTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // showLandscape(false) keeps the reward video in portrait orientation.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // Sound mode 1 mutes the video; 0 keeps the SDK default
            if (soundMode != 0) {
                // For example, soundMode 2 gives setVideoSoundEnable(true), while soundMode 1
                // gives false.
                videoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }
            // The key and tags are registered before showRewardVideoAd, so the entry already
            // exists when onVideoPlayStart or onVideoPlayError tries to clear it.
            ActivityLifecycleWatcher.getInstance().putKeywords(adKey, adTags);
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    /**
     * An AdListener gets a detailed onAdError carrying the code and info; any other AdListener2
     * only gets onAdFailed. A null listener hears nothing.
     */
    public void reportError(int errorCode, String info) {
        if (mListener != null) {
            if (mListener instanceof AdListener) {
                ((AdListener) mListener).onAdError(new VersionInfo(errorCode, info));
            } else {
                mListener.onAdFailed();
            }
        }
    }

    private void loadRewardAd() {
        // The request comes from the inherited buildScene builder; results arrive asynchronously
        // in the callback below.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logError(getLoadTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The load state is recycled before the failure is reported, so the listener hears
                // of the failure only after recycleLoad has run.
                recycleAd(RewardVideoAdManager.this);
                notifyLoadError(RewardVideoAdManager.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AppLog.logError(getLoadResultTag(RewardVideoAdManager.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // all take the failure branch, which recycles and reports just like onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setRewardVideoAd(RewardVideoAdManager.this, list.get(0));
                    // The ad's media extra info is processed before onAdLoaded, so it is already
                    // handled when the listener learns the ad is ready.
                    handleExtraMap(getRewardVideoAd(RewardVideoAdManager.this).getMediaExtraInfo());
                    if (getLoadListener(RewardVideoAdManager.this) != null) {
                        getLoadCallback(RewardVideoAdManager.this).onAdLoaded();
                    }
                } else {
                    discardAd(RewardVideoAdManager.this);
                    handleLoadFailure(RewardVideoAdManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }
}
