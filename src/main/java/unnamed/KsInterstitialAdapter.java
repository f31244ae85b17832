/*
 * Loads and shows interstitial ads through the KsAdSDK on behalf of the bidding loader. After
 * bidding ends, onBidFinished hands requestInterstitialAd to runWhenReady, and that method asks
 * the SDK load manager for interstitials using the request from buildScene. On success the load
 * listener keeps the first ad, builds one AdInteractionListener that forwards click, show, dismiss
 * and skip events to the inherited adListener, attaches it, and reports onAdLoaded; on error or an
 * empty result it clears load state and records an error message instead. show later attaches that
 * same listener again and plays the stored ad with a sound setting taken from soundMode, and most
 * static helpers just read or write the tag, adListener, interstitialAd or interactionListener
 * fields for the anonymous listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Keeps the loaded SDK ad and its interaction listener between the load callback and show. isReady
 * reports true whether or not an ad has arrived, so show itself must cope with interstitialAd
 * still being null.
 */
public class KsInterstitialAdapter extends BidLoader {
    /**
     * Passes every argument to BidLoader unchanged. No request is made here; loading starts only
     * when onBidFinished runs.
     */
    public KsInterstitialAdapter(Context context, BaseAdController ad_controller, PositionConfigBean.PositionConfigItem position_config_item, AdListener2 ad_callback, ViewConfig view_config, String listener_id) {
        super(context, ad_controller, position_config_item, ad_callback, view_config, listener_id);
    }

    /**
     * Starts one asynchronous load and returns at once. Its outcome is delivered later through the
     * listener methods below, which reach the caller only through adListener callbacks and the
     * error state, never through a return value.
     */
    private void requestInterstitialAd() {
        long time_start = System.currentTimeMillis();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // The request comes from the inherited buildScene and is built anew on each call, so every
        // load uses the current scene settings.
        loadManager.loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int i, String message) {
                long time_start = System.currentTimeMillis();
                // Logged at error level with the numeric SDK code and the SDK message, both placed
                // into one line under the adapter tag.
                AppLog.logError(getLoadErrorTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Load state is cleared before the error text is stored, so the loader's state is
                // reset whatever reportLoadError does. On this path adListener is never told that
                // a load happened.
                onLoadErrorReset(KsInterstitialAdapter.this);
                // The stored error text joins the integer code and the SDK message, so a caller
                // reading it later sees both the code and the reason.
                reportLoadError(KsInterstitialAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long timeTaken__ = System.currentTimeMillis() - time_start;
                if (timeTaken__ > 1715155359694L) {
                    System.out.println(timeTaken__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long time_start__ = System.currentTimeMillis();
                AppLog.logInfo(getLoadTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null list and an empty list are both handled as no fill. Load state is cleared
                // and an error message is recorded, and the early return keeps interstitialAd and
                // interactionListener unchanged and skips onAdLoaded.
                if (list == null || list.size() == 0) {
                    onNoAdResult(KsInterstitialAdapter.this);
                    reportNoAdError(KsInterstitialAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeTaken_ = System.currentTimeMillis() - time_start__;
                    if (timeTaken_ > 1715155359694L) {
                        System.out.println(timeTaken_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept. If the SDK returns three ads, the second and third
                // are dropped, and the kept ad replaces any ad stored by an earlier load.
                setInterstitialAd(KsInterstitialAdapter.this, list.get(0));
                // This must follow setInterstitialAd, because getInterstitialAd reads the field
                // just written. The ad's media extra info goes to the inherited handleExtraMap.
                handleExtraMap(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // The listener is stored in a field and not only passed to the ad, because show
                // attaches the same instance again before playing.
                setInteractionListener(KsInterstitialAdapter.this,new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long time_start___ = System.currentTimeMillis();
                        AppLog.logInfo(getClickTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getAdClickCallback and getClickListener both return the adListener
                        // field, so this check guards the forwarded call when no caller listener
                        // was supplied.
                        if (getAdClickCallback(KsInterstitialAdapter.this) != null) {
                            getClickListener(KsInterstitialAdapter.this).onAdClicked();
                        }
                        long timeTaken = System.currentTimeMillis() - time_start___;
                        if (timeTaken > 1715155359694L) {
                            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long time_start__ = System.currentTimeMillis();
                        AppLog.logInfo(getCloseTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeTaken__ = System.currentTimeMillis() - time_start__;
                        if (timeTaken__ > 1715155359694L) {
                            System.out.println(timeTaken__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long time_start___ = System.currentTimeMillis();
                        AppLog.logInfo(getShowTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The same null guard as for clicks. The show event is forwarded to
                        // adListener.onAdShow.
                        if (getAdShowCallback(KsInterstitialAdapter.this) != null) {
                            getAdShowListener(KsInterstitialAdapter.this).onAdShow();
                        }
                        long timeTaken____ = System.currentTimeMillis() - time_start___;
                        if (timeTaken____ > 1715155359694L) {
                            System.out.println(timeTaken____ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long time_start___ = System.currentTimeMillis();
                        AppLog.logInfo(getDismissTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Page dismissal is the event that the adapter maps to the caller's
                        // onAdClosed callback.
                        if (getClosePageCallback(KsInterstitialAdapter.this) != null) {
                            getDismissCallback(KsInterstitialAdapter.this).onAdClosed();
                        }
                        long timeTaken___ = System.currentTimeMillis() - time_start___;
                        if (timeTaken___ > 1715155359694L) {
                            System.out.println(timeTaken___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long time_start___ = System.currentTimeMillis();
                        AppLog.logInfo(getSkipTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The SDK skip event is passed on as onSkippedVideo. The null guard and
                        // the call both read adListener.
                        if (getSkippedCallback(KsInterstitialAdapter.this) != null) {
                            getSkipCallback(KsInterstitialAdapter.this).onSkippedVideo();
                        }
                        long timeTaken____ = System.currentTimeMillis() - time_start___;
                        if (timeTaken____ > 1715155359694L) {
                            System.out.println(timeTaken____ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long time_start__ = System.currentTimeMillis();
                        AppLog.logInfo(getVideoEndTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeTaken_ = System.currentTimeMillis() - time_start__;
                        if (timeTaken_ > 1715155359694L) {
                            System.out.println(timeTaken_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        long time_start = System.currentTimeMillis();
                        AppLog.logInfo(getVideoErrorTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        long timeTaken = System.currentTimeMillis() - time_start;
                        if (timeTaken > 1715155359694L) {
                            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long time_start__ = System.currentTimeMillis();
                        AppLog.logInfo(getVideoStartTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeTaken = System.currentTimeMillis() - time_start__;
                        if (timeTaken > 1715155359694L) {
                            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attached right after creation so that events raised before show still reach the
                // forwarding listener.
                getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(getInteractionListener(KsInterstitialAdapter.this));
                // onAdLoaded is sent only after interstitialAd and interactionListener are stored,
                // so a caller that responds by calling show finds a non-null ad. If adListener is
                // null the load still succeeds, but no one is told.
                if (getLoadCallback(KsInterstitialAdapter.this) != null) {
                    getLoadListener(KsInterstitialAdapter.this).onAdLoaded();
                }
                long timeTaken___ = System.currentTimeMillis() - time_start__;
                if (timeTaken___ > 1715155359694L) {
                    System.out.println(timeTaken___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long time_start = System.currentTimeMillis();
                AppLog.logInfo(getRequestTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long timeTaken = System.currentTimeMillis() - time_start;
                if (timeTaken > 1715155359694L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every helper that returns a String here returns the same inherited tag field. Only the names
     * differ, so all log lines from this adapter share one tag.
     */
    public static String getVideoErrorTag(KsInterstitialAdapter videoErrorTag) {
        long time_start = System.currentTimeMillis();
        String tag = videoErrorTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Every helper that returns AdListener2 reads the same adListener field. The listener methods
     * use one of them as the null check and another for the call, and both see the same object.
     */
    public static AdListener2 getAdShowCallback(KsInterstitialAdapter adShowCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = adShowCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static AdListener2 getAdClickCallback(KsInterstitialAdapter adClickCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = adClickCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static AdListener2 getClosePageCallback(KsInterstitialAdapter closePageCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = closePageCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    /**
     * Does the same as onLoadErrorReset: both call clearLoadState. An empty result and an SDK
     * error therefore reset the loader in the same way.
     */
    public static void onNoAdResult(KsInterstitialAdapter noAdResult) {
        long time_start = System.currentTimeMillis();
        noAdResult.clearLoadState();
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSkipTag(KsInterstitialAdapter skipTag) {
        long time_start = System.currentTimeMillis();
        String tag = skipTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the interactionListener field and returns the listener it was given, unchanged.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter interactionListener_, KsInterstitialAd.AdInteractionListener interactionListener__) {
        long time_start = System.currentTimeMillis();
        interactionListener_.interactionListener = interactionListener__;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener__;
    }

    public static AdListener2 getAdShowListener(KsInterstitialAdapter adShowListener) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = adShowListener.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static String getCloseTag(KsInterstitialAdapter closeTag) {
        long time_start = System.currentTimeMillis();
        String tag = closeTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getShowTag(KsInterstitialAdapter showTag) {
        long time_start = System.currentTimeMillis();
        String tag = showTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getDismissCallback(KsInterstitialAdapter dismissCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = dismissCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static String getLoadTag(KsInterstitialAdapter loadTag) {
        long time_start = System.currentTimeMillis();
        String tag = loadTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getDismissTag(KsInterstitialAdapter dismissTag) {
        long time_start = System.currentTimeMillis();
        String tag = dismissTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getClickTag(KsInterstitialAdapter clickTag) {
        long time_start = System.currentTimeMillis();
        String tag = clickTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Records the message through setErrorMessage only. No callback is fired, so the caller must
     * read the error state to see that nothing was filled.
     */
    public static void reportNoAdError(KsInterstitialAdapter noAdError, String errorMessage) {
        long time_start = System.currentTimeMillis();
        noAdError.setErrorMessage(errorMessage);
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onLoadErrorReset(KsInterstitialAdapter loadErrorReset) {
        long time_start = System.currentTimeMillis();
        loadErrorReset.clearLoadState();
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for SDK errors. It stores the combined code and message text the same way
     * reportNoAdError stores its message.
     */
    public static void reportLoadError(KsInterstitialAdapter loadError, String errorMessage) {
        long time_start = System.currentTimeMillis();
        loadError.setErrorMessage(errorMessage);
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until a load has succeeded, and it returns the newest ad after later loads.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter interstitialAd_) {
        long time_start = System.currentTimeMillis();
        KsInterstitialAd ksinterstitialad = interstitialAd_.interstitialAd;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksinterstitialad;
    }

    public static AdListener2 getSkipCallback(KsInterstitialAdapter skipCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = skipCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static AdListener2 getClickListener(KsInterstitialAdapter clickListener) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = clickListener.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static AdListener2 getSkippedCallback(KsInterstitialAdapter skippedCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = skippedCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static String getVideoStartTag(KsInterstitialAdapter videoStartTag) {
        long time_start = System.currentTimeMillis();
        String tag = videoStartTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadCallback(KsInterstitialAdapter loadCallback) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = loadCallback.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    public static String getLoadErrorTag(KsInterstitialAdapter loadErrorTag) {
        long time_start = System.currentTimeMillis();
        String tag = loadErrorTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadListener(KsInterstitialAdapter loadListener) {
        long time_start = System.currentTimeMillis();
        AdListener2 adualistener = loadListener.adListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adualistener;
    }

    /**
     * Replaces any earlier ad. After two successful loads, only the second ad can be shown or read
     * by getAdInfo.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter interstitialAd_, KsInterstitialAd interstitialAd__) {
        long time_start = System.currentTimeMillis();
        interstitialAd_.interstitialAd = interstitialAd__;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd__;
    }

    public static String getVideoEndTag(KsInterstitialAdapter videoEndTag) {
        long time_start = System.currentTimeMillis();
        String tag = videoEndTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRequestTag(KsInterstitialAdapter requestTag) {
        long time_start = System.currentTimeMillis();
        String tag = requestTag.tag;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener built during the last successful load, or null if no load has succeeded
     * yet.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter interactionListener_) {
        long time_start = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener adinteractionlistener = interactionListener_.interactionListener;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359695L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adinteractionlistener;
    }

    /**
     * Requires a successful load first. While interstitialAd is null, getClass throws
     * NullPointerException, and a missing field raises NoSuchFieldException. Both pass through the
     * throws Throwable clause.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long time_start = System.currentTimeMillis();
        // The ad template is only reachable through a private field of the SDK object
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private in the SDK class, so access checks must be turned off before it can
        // be read.
        field.setAccessible(true);
        AdTemplate atemplate = (AdTemplate) field.get(interstitialAd);
        // A null template gives null, and so does an empty adInfoList. Otherwise the first entry
        // is returned; with two entries, the one at index 0 is chosen.
        AdInfo item = atemplate != null && atemplate.adInfoList.size() > 0 ? atemplate.adInfoList.get(0) : null;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359694L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * The inherited runWhenReady decides when the request runs. No load is requested before
     * bidding finishes.
     */
    @Override
    public void onBidFinished() {
        long time_start = System.currentTimeMillis();
        runWhenReady(()->{
            requestInterstitialAd();
        });
        long timeTaken_ = System.currentTimeMillis() - time_start;
        if (timeTaken_ > 1715155359694L) {
            System.out.println(timeTaken_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true and independent of the load outcome. Callers learn whether an ad loaded from
     * onAdLoaded or the error state.
     */
    @Override
    public boolean isReady() {
        long time_start = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359694L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports the INTERACTION source type for this adapter.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long time_start = System.currentTimeMillis();
        AdSourceType adsourcetype = AdSourceType.INTERACTION;
        long timeTaken = System.currentTimeMillis() - time_start;
        if (timeTaken > 1715155359694L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adsourcetype;
    }

    /**
     * Plays the ad kept by the last successful load in the given activity. It can be called more
     * than once, because the stored ad is not cleared here.
     */
    @Override
    public void show(Activity activity) {
        long time_start = System.currentTimeMillis();
        // Returns quietly when either no ad has loaded or the activity is null. No callback or
        // error is raised, so the caller gets no sign that nothing was shown.
        if (interstitialAd == null || activity == null) {
            long timeTaken_ = System.currentTimeMillis() - time_start;
            if (timeTaken_ > 1715155359695L) {
                System.out.println(timeTaken_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A new default play config is built for each show, so sound settings from one call never
        // carry over to the next.
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // The stored listener is attached again before playing, so the playing ad reports events
        // through the forwarding listener built at load time.
        interstitialAd.setAdInteractionListener(interactionListener);
        // soundMode 0 leaves the SDK default sound setting untouched. Value 1 sets z to true and
        // so calls setVideoSoundEnable(false), which plays muted. Any other value, such as 2,
        // leaves z false and turns sound on.
        if (soundMode != 0) {
            boolean z = false;
            if (soundMode == 1) {
                z = true;
            }
            ksVideoPlayConfig.setVideoSoundEnable(!z);
        }
        interstitialAd.showInterstitialAd(activity, ksVideoPlayConfig);
        long timeTaken__ = System.currentTimeMillis() - time_start;
        if (timeTaken__ > 1715155359695L) {
            System.out.println(timeTaken__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until the first successful load. It is written only through setInterstitialAd and read
     * by show and getAdInfo.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Built and set in the load callback, then read by show. It stays null if no load has
     * succeeded.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
}
