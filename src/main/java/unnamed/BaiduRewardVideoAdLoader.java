/*
 * Adapts the Baidu SDK RewardVideoAd to the loader base class: loadAd builds a callback object,
 * configures a new RewardVideoAd with the session token and request data, and starts the load. The
 * SDK then drives the loader through those callbacks, which log under the loader's tag and forward
 * show, click, completion, skip, close and loaded events to the inherited listener field; on
 * either failure they record an error and call restart. When the video download succeeds the ECPM
 * level becomes the bidding price, on show the SDK is told the bid won, and reportBiddingFailure
 * tells it the bid lost. showAd and loadSource act on the instance stored by the latest loadAd, so
 * loadAd must run first. The static accessors give the anonymous callback object the inherited
 * fields it reads.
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
 * Loads and shows a Baidu reward video ad.
 **/
public class BaiduRewardVideoAdLoader extends ReflectiveAdLoader {

    /**
     * SDK instance made by loadAd; null until loadAd runs and replaced by each later call, so
     * showAd, loadSource and the callbacks work on the newest one. onAdShow and
     * reportBiddingFailure test it for null before use.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Keeps no state of its own; every argument goes to the superclass, and the session token
     * reaches the RewardVideoAd constructor later in loadAd.
     */
    public BaiduRewardVideoAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                    AdListener2 adListener, ViewConfig viewConfig, String sessionToken) {
        super(context, controller, item, adListener, viewConfig, sessionToken);
    }

    /**
     * Returns REWARD_VIDEO on every call; the lines after it only print and leave the result
     * unchanged.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Returns nothing; outcomes come back through the callbacks below, which the SDK invokes on
     * the listener handed to its constructor. Each call builds a fresh callback object and a fresh
     * RewardVideoAd, replacing whatever rewardVideoAd held before.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            // Forwards onShow when the listener field is set, then, if rewardVideoAd is non-null,
            // logs the controller tag, session token and ECPM level and passes that same level
            // back to the SDK through biddingSuccess as the winning bid.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getShowTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowListenerRef(BaiduRewardVideoAdLoader.this) != null) {
                    getShowListener(BaiduRewardVideoAdLoader.this).onShow();
                }

                if (getRewardVideoAd(BaiduRewardVideoAdLoader.this) != null) {
                    AppLog.logDebug(getShowInfoTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoAdLoader.this.getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSessionToken(BaiduRewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(BaiduRewardVideoAdLoader.this).getECPMLevel());
                    getRewardVideoAd(BaiduRewardVideoAdLoader.this).biddingSuccess(getRewardVideoAd(BaiduRewardVideoAdLoader.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click as onAdClicked when the listener field is non-null; no other
            // state changes.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getClickTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerRef(BaiduRewardVideoAdLoader.this) != null) {
                    getClickListener(BaiduRewardVideoAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK message is stored through setError before restart is called, so the error is
            // recorded by the time the reload begins; the listener itself gets no failure callback
            // here.
            @Override
            public void onAdFailed(String arg0) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(getFailTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
                reportLoadError(BaiduRewardVideoAdLoader.this, arg0);
                retryLoad(BaiduRewardVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps play completion to onComplete; the null check goes through
            // getCompleteListenerRef and the call through getRewardListener, and both return the
            // same listener field.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCompleteTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCompleteListenerRef(BaiduRewardVideoAdLoader.this) != null) {
                    getRewardListener(BaiduRewardVideoAdLoader.this).onComplete();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is ignored; a skip only becomes onSkippedVideo on the listener.
            @Override
            public void onAdSkip(float arg0) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getSkipTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListenerRef(BaiduRewardVideoAdLoader.this) != null) {
                    getSkipListener(BaiduRewardVideoAdLoader.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs: the loaded signal reaches the listener from onVideoDownloadSuccess
            // instead, so the listener hears of a load only once the video itself has downloaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getLoadedTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is ignored; closing is passed on as onAdClosed when the listener
            // field is set.
            @Override
            public void onAdClose(float arg0) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getCloseTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListenerRef(BaiduRewardVideoAdLoader.this) != null) {
                    getCloseListener(BaiduRewardVideoAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The bidding price is set before the listener is told the ad is loaded, so code
            // reacting to onAdLoaded finds the price already in place. The price is parseRatio
            // applied to the SDK's ECPM level and is set only while isLoaded() is true, whereas
            // onAdLoaded is forwarded whether or not it is.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(getLoadTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isLoaded()) {
                    double ratio = parseRatio(getRewardVideoAd(BaiduRewardVideoAdLoader.this).getECPMLevel());
                    notifyBiddingPrice(BaiduRewardVideoAdLoader.this, ratio);
                }
                if (getSuccessListener(BaiduRewardVideoAdLoader.this) != null) {
                    getLoadedListener(BaiduRewardVideoAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same recovery as onAdFailed but with a fixed message rather than one from the SDK:
            // the error is recorded, then restart runs through reloadAd, and the listener gets no
            // callback.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logError(getDownloadFailTag(BaiduRewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportVideoError(BaiduRewardVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reloadAd(BaiduRewardVideoAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reward verification is received but has no effect; the boolean is ignored and
            // nothing is forwarded.
            @Override
            public void onRewardVerify(boolean arg0) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359811L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Stored in the field before any setter or load, so the callbacks, which reach the
        // instance through getRewardVideoAd, read this object.
        rewardVideoAd = new RewardVideoAd(context, sessionToken, listener, false);
        rewardVideoAd.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id, extra info and request parameters come from helpers outside this class and are
        // all set before load so the request carries them.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Issued after every setter above; results arrive only through the callback object.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing to the superclass check and returns its answer unchanged.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * The Activity argument is unused; the stored SDK instance shows itself, so loadAd must have
     * run first, otherwise the field is null and this call throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads two fields by reflection, first one of rewardVideoAd, then one of the object found
     * there, and returns the second value; both field names are produced at run time by
     * StringDecoder. A lookup failure raised by ReflectUtils propagates to the caller, as the
     * throws clause allows.
     */
    @Override
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object source = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Runs the base handling first, then, only when an SDK instance exists, logs and sends
     * biddingFail with the reason from describeState and the map built from bidAdLoader. Called
     * before loadAd, it does only the base step.
     */
    @Override
    public void reportBiddingFailure(AdLoader bidAdLoader) {
        long startTime = System.currentTimeMillis();
        super.reportBiddingFailure(bidAdLoader);
        if (rewardVideoAd != null) {
            String bidFailReason = describeState();
            HashMap reportMap = buildReportMap(bidAdLoader);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionToken + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFailReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            rewardVideoAd.biddingFail(bidFailReason, reportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener field; playCompletion calls onComplete on it after
     * getCompleteListenerRef has checked the same field for null.
     */
    public static AdListener2 getRewardListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Null-check partner of getClickListener; both return the listener field, so onAdClick tests
     * and then calls one object.
     */
    public static AdListener2 getClickListenerRef(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Calls restart; onAdFailed uses it right after reportLoadError. Its body matches reloadAd.
     */
    public static void retryLoad(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduRewardVideoAdLoader.restart();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every tag accessor here, returns the tag field, so all callback logs share one tag
     * whatever the event.
     */
    public static String getFailTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field; onAdShow logs the show under it.
     */
    public static String getShowTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the SDK instance field, which is null before loadAd; onAdShow tests it for null,
     * while onVideoDownloadSuccess calls it without a check inside its isLoaded branch.
     */
    public static RewardVideoAd getRewardVideoAd(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = baiduRewardVideoAdLoader.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Tag for the completion log in playCompletion.
     */
    public static String getCompleteTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the click log in onAdClick.
     */
    public static String getClickTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the close log in onAdClose.
     */
    public static String getCloseTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Records the SDK failure message through setError; onAdFailed calls it before retryLoad, so
     * the error is set before restart.
     */
    public static void reportLoadError(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        baiduRewardVideoAdLoader.setError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener field that receives onShow once getShowListenerRef has found it
     * non-null.
     */
    public static AdListener2 getShowListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Null check for the completion path; returns the same listener field as getRewardListener.
     */
    public static AdListener2 getCompleteListenerRef(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the listener field; onVideoDownloadSuccess calls onAdLoaded on it once
     * getSuccessListener has found it non-null.
     */
    public static AdListener2 getLoadedListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Null-check partner of getCloseListener; both read the same listener field.
     */
    public static AdListener2 getCloseListenerRef(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Tag for the debug line in onAdShow that records the ECPM level just before biddingSuccess.
     */
    public static String getShowInfoTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the download-success log in onVideoDownloadSuccess.
     */
    public static String getLoadTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the onAdLoaded log, the only work that callback does.
     */
    public static String getLoadedTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the skip log in onAdSkip.
     */
    public static String getSkipTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same body as reportLoadError, used on the download-failure path, where the message is fixed
     * rather than supplied by the SDK.
     */
    public static void reportVideoError(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        baiduRewardVideoAdLoader.setError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the error log in onVideoDownloadFailed.
     */
    public static String getDownloadFailTag(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener field; serves as the null check before getLoadedListener is used.
     */
    public static AdListener2 getSuccessListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the listener field that receives onAdClicked.
     */
    public static AdListener2 getClickListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the sessionToken field, the same value loadAd gives the RewardVideoAd constructor;
     * onAdShow logs it next to the controller tag.
     */
    public static String getSessionToken(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        String str = baiduRewardVideoAdLoader.sessionToken;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Calls restart, as retryLoad does; onVideoDownloadFailed uses it after reportVideoError.
     */
    public static void reloadAd(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduRewardVideoAdLoader.restart();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null-check partner of getSkipListener; both read the listener field.
     */
    public static AdListener2 getSkipListenerRef(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Null check that guards the onShow call in onAdShow.
     */
    public static AdListener2 getShowListenerRef(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Takes a boxed Double, so the double from parseRatio is autoboxed at the call site; the value
     * goes to setBiddingPrice unchanged.
     */
    public static void notifyBiddingPrice(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader, Double d) {
        long startTime = System.currentTimeMillis();
        baiduRewardVideoAdLoader.setBiddingPrice(d);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener field that receives onAdClosed.
     */
    public static AdListener2 getCloseListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359804L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the listener field that receives onSkippedVideo.
     */
    public static AdListener2 getSkipListener(BaiduRewardVideoAdLoader baiduRewardVideoAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener2 = baiduRewardVideoAdLoader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359805L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

}
