/*
 * Connects the Baidu Mobads RewardVideoAd to the app's BaseAdLoader contract for rewarded video.
 * loadAd creates and configures the SDK ad, stores it in rewardVideoAd and starts the request. The
 * anonymous SDK listener then turns each callback into log lines and calls on the inherited
 * adListener, or into recordLoadError followed by notifyLoadFailed on failure. Bidding is reported
 * both ways: a shown ad reports biddingSuccess with its own ECPM level, while reportBiddingFail
 * sends a second price and a report map. The static getters read inherited fields through an
 * adapter argument, and most callbacks reach the adapter's fields through them; loadAd must run
 * before showAd or loadSource, since both use rewardVideoAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Subclass of BaseAdLoader that overrides the load, show, source-type, source and bidding hooks;
 * adTag, adListener and codeId are inherited fields read by the static getters.
 */
public class RewardVideoAdapter extends BaseAdLoader {

    /**
     * SDK ad object; null until loadAd runs, and each loadAd call replaces it with a new instance,
     * so showAd, loadSource and the bidding calls act on the most recent request.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to the BaseAdLoader constructor; no SDK object is created
     * here, so rewardVideoAd stays null until loadAd is called.
     */
    public RewardVideoAdapter(Context context, BaseAdController adConfig2, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, AdCallback3 adCallback,
                              String adTag) {
        super(context, adConfig2, positionConfig, listener, adCallback, adTag);
    }

    /**
     * Stores a failure message through recordLoadError; the video-download failure callback uses
     * it, and setFailMessage makes the same call for SDK load errors, so both failure paths record
     * a message before notifyLoadFailed runs.
     */
    public static void applyErrorMessage(RewardVideoAdapter adapter, String message) {
        long mmSize = System.currentTimeMillis();
        adapter.recordLoadError(message);
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the inherited adTag; every String getter here except getCodeId reads that one field,
     * so every callback logs under the same tag whatever the getter is named.
     */
    public static String getShowTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns the inherited adListener. Every AdListener getter in this class reads that same
     * field, so a callback's check getter and call getter, though named differently, refer to one
     * listener.
     */
    public static AdListener getSkipCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Read by onAdShow as the guard before onAdShowed is called through getShowListener.
     */
    public static AdListener getShowCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Returns the inherited codeId, which loadAd hands to the RewardVideoAd constructor and which
     * the show and bidding-fail debug lines include.
     */
    public static String getCodeId(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String id = adapter.codeId;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return id;
    }

    /**
     * Guard read by playCompletion before onVideoFinish is forwarded.
     */
    public static AdListener getCompletionCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Signals load failure via notifyLoadFailed for onVideoDownloadFailed, so a video that fails
     * to download is reported the same way as an ad that fails to load; handleAdFailure makes the
     * identical call for onAdFailed.
     */
    public static void handleDownloadFailure(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Listener that onAdLoaded notifies, after the ECPM step when isLoaded() is true.
     */
    public static AdListener getLoadListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Guard for onRewardVerify; when it returns null neither onRewardFinish nor onRewardError is
     * sent, whatever the verify result.
     */
    public static AdListener getRewardCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Tag for the debug line onAdShow writes just before reporting biddingSuccess.
     */
    public static String getShowLogTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Receives onAdClosed in onAdClose, after beforeAdClosed has been sent through
     * getCloseAdapter.
     */
    public static AdListener getCloseListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * The object onAdClick forwards onAdClicked to; it is the same adListener field as every other
     * listener getter.
     */
    public static AdListener getClickTarget(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Receives onVideoFinish when the SDK reports playback completion.
     */
    public static AdListener getCompletionListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Tag for the info line written when the SDK reports the ad loaded.
     */
    public static String getLoadTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Guard for onAdClose; when it returns null, neither beforeAdClosed nor onAdClosed runs.
     */
    public static AdListener getCloseCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static String getCompletionTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static String getSkipTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static String getCloseTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Guard for onAdLoaded; the listener call depends only on this check and not on isLoaded().
     */
    public static AdListener getLoadCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Stores the bid price through setEcpm; onAdLoaded passes the value parseRatio derives from
     * the SDK's ECPM level, boxed to Double, and only when isLoaded() is true.
     */
    public static void applyEcpm(RewardVideoAdapter adapter, Double ecpm) {
        long mmSize = System.currentTimeMillis();
        adapter.setEcpm(ecpm);
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getClickTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Tag for the error line logged when the video download fails.
     */
    public static String getDownloadFailTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Receives onSkippedVideo from onAdSkip.
     */
    public static AdListener getSkipListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Guard for onAdClick before onAdClicked is forwarded.
     */
    public static AdListener getClickCheckListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Receives onRewardFinish, which onRewardVerify sends only when the SDK passes true.
     */
    public static AdListener getRewardListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Same recordLoadError call as applyErrorMessage, used by onAdFailed with the SDK's error text
     * so the stored message is the SDK's own.
     */
    public static void setFailMessage(RewardVideoAdapter adapter, String message) {
        long mmSize = System.currentTimeMillis();
        adapter.recordLoadError(message);
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdListener getShowListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Tag for the error line in onAdFailed, which appends the SDK message.
     */
    public static String getFailTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static String getRewardSuccessTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns adListener; onAdClose calls beforeAdClosed on it before onAdClosed.
     */
    public static AdListener getCloseAdapter(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static String getRewardTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returned as AdListener but cast to ExtendedAdListener by onRewardVerify; when verification
     * fails the listener must implement ExtendedAdListener, or the cast throws ClassCastException.
     */
    public static AdListener getRewardErrorListener(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static String getDownloadSuccessTag(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        String tag = adapter.adTag;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * notifyLoadFailed for the SDK load-error path; onAdFailed calls it after setFailMessage, so
     * the message is already stored when failure is signalled.
     */
    public static void handleAdFailure(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the current SDK ad; the callbacks read it through this getter, and onAdShow
     * null-checks the result before logging and bidding.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdapter adapter) {
        long mmSize = System.currentTimeMillis();
        RewardVideoAd ad = adapter.rewardVideoAd;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad;
    }

    /**
     * Returns the base class's result unchanged.
     */
    @Override
    public boolean isEnabled() {
        long mmSize = System.currentTimeMillis();
        boolean bol = super.isEnabled();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bol;
    }


    /**
     * Returns REWARD_VIDEO on every call.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long mmSize = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceType;
    }


    /**
     * Builds a new RewardVideoAd for codeId with the listener below, assigns it to rewardVideoAd
     * inside the same expression, configures it and only then calls load, so every setting is on
     * the object before the request goes out. Calling loadAd again drops this adapter's reference
     * to the previous ad and its listener.
     */
    @Override
    public void loadAd() {
        long mmSize = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(AppContextHolder, codeId, new RewardVideoAd.RewardVideoAdListener() {
            // Show callback: notifies the listener first, then, if the ad is still held, logs
            // controller tag, codeId and ECPM level and reports biddingSuccess with the ad's own
            // ECPM level, so the price sent back is the one the SDK quoted.
            @Override
            public void onAdShow() {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getShowTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowCheckListener(RewardVideoAdapter.this) != null) {
                    getShowListener(RewardVideoAdapter.this).onAdShowed();
                }
                // The check keeps a missing ad from throwing in the logging and bidding calls that
                // follow.
                if (getRewardVideoAd(RewardVideoAdapter.this) != null) {
                    AppLog.logDebug(getShowLogTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.getAdController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                    getRewardVideoAd(RewardVideoAdapter.this).biddingSuccess(getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Click callback: logs and forwards onAdClicked when a listener is set; no other state
            // changes.
            @Override
            public void onAdClick() {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getClickTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickCheckListener(RewardVideoAdapter.this) != null) {
                    getClickTarget(RewardVideoAdapter.this).onAdClicked();
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Close callback: beforeAdClosed goes out before onAdClosed, so listener work tied to
            // the coming close runs first; both calls share one null check, so either both run or
            // neither does.
            @Override
            public void onAdClose(float v) {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getCloseTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseCheckListener(RewardVideoAdapter.this) != null) {
                    getCloseAdapter(RewardVideoAdapter.this).beforeAdClosed();
                    getCloseListener(RewardVideoAdapter.this).onAdClosed();
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Load-error callback: logs the SDK text, stores it with setFailMessage, then signals
            // failure; the listener is not called here directly, and failure reaches the rest of
            // the loader only through notifyLoadFailed.
            @Override
            public void onAdFailed(String s) {
                long mmSize = System.currentTimeMillis();
                AppLog.logError(getFailTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                setFailMessage(RewardVideoAdapter.this, s);
                handleAdFailure(RewardVideoAdapter.this);
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Load callback: when isLoaded() is true, parseRatio turns the SDK's ECPM level into a
            // double that applyEcpm stores before the listener hears onAdLoaded, so the price is
            // set by the time it reacts. If isLoaded() is false the listener is still notified but
            // no ECPM is stored.
            @Override
            public void onAdLoaded() {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getLoadTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isLoaded()) {
                    double ecpm = parseRatio(getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                    applyEcpm(RewardVideoAdapter.this, ecpm);
                }
                if (getLoadCheckListener(RewardVideoAdapter.this) != null) {
                    getLoadListener(RewardVideoAdapter.this).onAdLoaded();
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Skip callback: logs and forwards onSkippedVideo when a listener is set.
            @Override
            public void onAdSkip(float v) {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getSkipTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipCheckListener(RewardVideoAdapter.this) != null) {
                    getSkipListener(RewardVideoAdapter.this).onSkippedVideo();
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Only logs; no listener call and no state change.
            @Override
            public void onVideoDownloadSuccess() {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getDownloadSuccessTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Download failure takes the load-error route: a fixed message is stored first, then
            // notifyLoadFailed runs, in the same order as onAdFailed.
            @Override
            public void onVideoDownloadFailed() {
                long mmSize = System.currentTimeMillis();
                AppLog.logError(getDownloadFailTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyErrorMessage(RewardVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleDownloadFailure(RewardVideoAdapter.this);
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Completion callback: forwards onVideoFinish when a listener is set; reward delivery
            // is handled separately in onRewardVerify.
            @Override
            public void playCompletion() {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getCompletionTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCompletionCheckListener(RewardVideoAdapter.this) != null) {
                    getCompletionListener(RewardVideoAdapter.this).onVideoFinish();
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Reward callback: with a listener set, true sends onRewardFinish and false sends
            // onRewardError with a VersionInfo built from code -500 and a fixed message; the
            // verify flag is appended to the first log line either way.
            @Override
            public void onRewardVerify(boolean b) {
                long mmSize = System.currentTimeMillis();
                AppLog.logInfo(getRewardTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (getRewardCheckListener(RewardVideoAdapter.this) != null) {
                    if (b) {
                        AppLog.logInfo(getRewardSuccessTag(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getRewardListener(RewardVideoAdapter.this).onRewardFinish();
                    } else {
                        ((ExtendedAdListener) getRewardErrorListener(RewardVideoAdapter.this)).onRewardError(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                if ((System.currentTimeMillis() - mmSize) > 1715155359813L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, false)).setAppSid(AppContext.getAppConfig().getSessionDuration());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id and extra info are set before load so the request carries them; buildExtraInfo
        // is called with true here.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        // Request parameters come from the base builder and are built once per loadAd call.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request last; results arrive only through the listener passed to the
        // constructor.
        rewardVideoAd.load();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Always true: this loader declares itself a bidding participant, matching the biddingSuccess
     * and biddingFail calls made in this class.
     */
    @Override
    public boolean supportsBidding() {
        long mmSize = System.currentTimeMillis();
        boolean bol = true;
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bol;
    }

    /**
     * Shows the ad from the latest loadAd; if loadAd has never run, rewardVideoAd is null and the
     * show call throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long mmSize = System.currentTimeMillis();
        rewardVideoAd.show();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reaches two levels into the SDK object by reflection: reads a named field of rewardVideoAd,
     * then a named field of that value, and returns it. A field that does not exist makes
     * ReflectUtils throw, and that passes to the caller through the declared Throwable;
     * rewardVideoAd must already be set by loadAd.
     */
    @Override
    public Object loadSource() throws Throwable {
        long mmSize = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    /**
     * Lets the base class run its bidding-fail handling first, then tells the SDK the ad lost:
     * describeState supplies the second price and buildReportMap builds the report details from
     * realAd.
     */
    @Override
    public void reportBiddingFail(final AdLoader realAd) {
        long mmSize = System.currentTimeMillis();
        super.reportBiddingFail(realAd);
        // Skipped when loadAd never ran, so a loss can be reported for an adapter that never
        // created its SDK ad without throwing.
        if (rewardVideoAd != null) {
            String secondPrice = describeState();
            HashMap map = buildReportMap(realAd);
            // Debug line lists controller tag, codeId, second price and the map contents; the
            // price and map are exactly what biddingFail receives next.
            AppLog.logDebug(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.getAdController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(secondPrice, map);
        }
        if ((System.currentTimeMillis() - mmSize) > 1715155359799L) System.out.println((System.currentTimeMillis() - mmSize) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
