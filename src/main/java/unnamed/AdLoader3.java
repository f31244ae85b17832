/*
 * Loads a splash ad from a primary placement and, when a fallback channel is given, from a
 * fallback placement at the same time, then reports one combined outcome to a single
 * AdStatusListener. loadAd routes both loaders' callbacks into one shared internal
 * AdEventListener, whose onAdLoaded reports success at most once, under lock, and only before the
 * maximum timeout has fired. A primary load is reported at once, while a fallback load is held
 * until the configured splash wait elapses, which the delay tick posted by startTimers signals.
 * showAd picks among the loaded ads, preferring the fallback only when its eCPM is strictly
 * higher, and cleanup destroys both loaders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The success path and the timeout path synchronize on lock and share atomic flags so that a load
 * and the maximum timeout are not both reported.
 */
public class AdLoader3 {

    /**
     * Loaders created in loadPrimaryAd and loadFallbackAd; cleanup destroys and nulls them.
     */
    private AdConfig2 primaryAd;
    private AdConfig2 fallbackAd;
    /**
     * Ad chosen by the last showAd call, or null when neither placement had loaded; onDelayedShow
     * finishes it.
     */
    private AdConfig2 currentAd;
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdStatusListener adListener;
    private  AdEventListener listener;
    /**
     * Splash timeout in seconds cached by getConfiguredTimeout; -1 means it has not been fetched
     * yet.
     */
    private int cachedTimeout = -1;
    /**
     * Stays -1 until a timer fires; onDelayTick and onTimeout set it in whole seconds, and the
     * fallback's load callback compares it against the configured wait.
     */
    private final AtomicInteger timeoutSeconds = new AtomicInteger(-1);
    /**
     * Set once success has reached adListener, so later loads or failures cannot report it again.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set when the primary placement loads; showAd uses it to select the primary.
     */
    private final AtomicBoolean adShown = new AtomicBoolean(false);
    /**
     * Set when the fallback placement loads; it makes showAd consider the fallback and lets
     * onDelayTick report the held success.
     */
    private final AtomicBoolean biddingEnabled = new AtomicBoolean(false);
    /**
     * Failure flags for each placement, read together by onAdFailed to decide whether everything
     * has failed.
     */
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean fallbackFailed = new AtomicBoolean(false);
    /**
     * Set by onTimeout; once true, onAdLoaded reports nothing, so a load arriving after the
     * maximum timeout is ignored.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * True only when loadAd received a non-empty fallback channel; it selects which failure rule
     * onAdFailed applies.
     */
    private final AtomicBoolean hasFallback = new AtomicBoolean(false);
    /**
     * Runs the delay tick and the maximum timeout posted by startTimers; cancelTimeout clears
     * both.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the delayed finishShow posted by showAd; the primary's status callbacks clear it.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Fetches the splash timeout in seconds on the first call and caches it; if the manager
     * returns -1 the sentinel stays and the value is fetched again on the next call.
     */
    public int getConfiguredTimeout() {
        if (cachedTimeout == -1) {
            cachedTimeout = SplashTimeoutManager.getInstance().getSplashTimeout();
        }
        return cachedTimeout;
    }



    /**
     * Maps a JSON object with timeout and userGroup keys through fastjson field names.
     */
    public static class AdStrategy {

        @JSONField(name = "timeout")
        public int timeoutSeconds;

        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Splits userGroup on a decoded delimiter, which String.split reads as a regular
         * expression; returns null when userGroup is absent.
         */
        public String[] getUserGroups() {
            return userGroup != null ?
                    userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        }
    }

    /**
     * Passing null removes every pending callback on timeoutHandler, so the delay tick and the
     * maximum timeout are cancelled together.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    // Configured timeout in milliseconds, capped by the global maximum
    private int computeTimeoutMillis() {
        // Example: a 3 second setting with a 5000 ms maximum gives 3000; an 8 second setting gives
        // 8000 and is cut to 5000.
        int splashTimeoutMs = getConfiguredTimeout() * 1000;
        int maxTimeoutMs = TimeoutConfig
                .getInstance()
                .getTimeoutMs();
        return splashTimeoutMs >= maxTimeoutMs ? maxTimeoutMs : splashTimeoutMs;
    }

    /**
     * Runs when the maximum wait elapses; if success was not reported yet, it sets primaryLoaded
     * so later loads are ignored and tells adListener about the timeout.
     */
    private void onTimeout(int timeoutMs) {
        timeoutSeconds.set(timeoutMs / 1000);
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                timeoutSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Holding lock keeps this check and the one in onAdLoaded from interleaving, so while
        // adListener is set it receives either the load or the timeout, not both.
        synchronized (lock) {
            if (!finished.get()) {
                primaryLoaded.set(true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adListener != null) {
                    adListener.onAdTimeout();
                }
            }
        }
    }

    /**
     * Fires 10 ms before the capped wait; it records the wait in seconds and, if the fallback
     * already loaded, reports the held success through the shared listener.
     */
    private void onDelayTick(int timeoutMs) {
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                timeoutMs +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        // Integer division: 3000 ms gives 3, so for a fallback loading after this tick the check 3
        // * 1000 >= 3000 passes.
        timeoutSeconds.set(timeoutMs / 1000);
        if (biddingEnabled.get()){
            listener.onAdLoaded();
        }
    }

    /**
     * Builds a splash-mode request for the primary placement, wraps its loader callbacks so each
     * one forwards to the shared listener, and starts loading.
     */
    private void loadPrimaryAd(Context context, String primarychannelId, ViewGroup adContainer, @NonNull  AdEventListener listener) {
                AdRequest adRequest = new AdRequest();
                adRequest.setContext(context);
                adRequest.setPositionId(primarychannelId);
                adRequest.setContainer(adContainer);
                adRequest.setSplashMode(true);
                adRequest.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                primaryAd = ComponentManager.Companion.getInstance().getSyhService().createAdLoader(adRequest, new AdListenerAdapter() {
                    @Override
                    public void onAdLoadChanged() {
                        // The primary's status and failure callbacks drop any pending delayed
                        // finishShow before forwarding.
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onAdLoadChanged(isAdAvailable());
                    }

                    @Override
                    public void onLoadSuccess() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Marks the primary as loaded before reporting, so showAd and the failure
                        // rule in onAdFailed both see it.
                        adShown.set(true);
                        listener.onAdLoaded();
                    }

                    @Override
                    public void onVisibilityChanged() {
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onVisibilityChanged(isAdAvailable());
                    }

                    // Available only when the loader exists, has ad info, and the service accepts
                    // its ad source.
                    private boolean isAdAvailable() {
                        return primaryAd != null
                                && primaryAd.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getSyhService().isAvailable(primaryAd.getAdInfo().getAdSource());
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                reason;
                        delayHandler.removeCallbacksAndMessages(null);
                        // Set before forwarding so onAdFailed counts this failure when checking
                        // both placements.
                        primaryFailed.set(true);
                        listener.onAdFailed(reason);
                    }

                    @Override
                    public void onAdReadyChanged() {
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onAdReady(isAdAvailable());
                    }

                    @Override
                    public void onAdExposed() {
                        super.onAdExposed();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        listener.onAdExposed();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onError(CodeNamePair error) {
                        super.onError(error);
                        delayHandler.removeCallbacksAndMessages(null);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                error.getName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                        // An error on the primary is forwarded as a close, which reaches
                        // adListener as onAdCompleted.
                        listener.onAdClosed();


                    }
                });
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                primarychannelId +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(primaryAd);
    }

    /**
     * Builds the same splash-mode request for the fallback channel; its callbacks leave
     * delayHandler alone and it has no error handler.
     */
    private void loadFallbackAd(Context context, String fallbackChannel, ViewGroup adContainer, AdEventListener listener) {
                AdRequest adRequest = new AdRequest();
                adRequest.setContext(context);
                adRequest.setPositionId(fallbackChannel);
                adRequest.setContainer(adContainer);
                adRequest.setSplashMode(true);
                adRequest.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                fallbackAd = ComponentManager.Companion.getInstance().getSyhService().createAdLoader(adRequest, new AdListenerAdapter() {
                    @Override
                    public void onAdLoadChanged() {
                        listener.onAdLoadChanged(isAdAvailable());
                    }

                    @Override
                    public void onLoadSuccess() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Set before the check so that, if the wait has not elapsed, onDelayTick
                        // reports this load later; before any timer fires timeoutSeconds is -1, so
                        // -1000 cannot reach a positive wait and the report is left to the tick.
                        biddingEnabled.set(true);
                        // Only report once the configured waiting time has already passed
                        if (timeoutSeconds.get() * 1000 >= computeTimeoutMillis()){
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onVisibilityChanged() {
                        listener.onVisibilityChanged(isAdAvailable());
                    }

                    private boolean isAdAvailable() {
                        return fallbackAd != null
                                && fallbackAd.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getSyhService().isAvailable(fallbackAd.getAdInfo().getAdSource());
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        fallbackFailed.set(true);
                        listener.onAdFailed(reason);
                    }

                    @Override
                    public void onAdReadyChanged() {
                        listener.onAdReady(isAdAvailable());
                    }

                    @Override
                    public void onAdExposed() {
                        super.onAdExposed();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        listener.onAdExposed();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }
                });
        String text =StringDecoder.decode(new byte[]{}, new byte[]{}) +
                fallbackChannel;
        startAd(fallbackAd);
    }

    /**
     * Each loader is initialised before it is asked to load.
     */
    private void startAd(AdConfig2 ad) {
        ad.init();
        ad.load();
    }

    /**
     * Ends the display of the shown ad when the delay posted by showAd elapses; does nothing if no
     * ad was chosen.
     */
    private void onDelayedShow(int cacheMs) {
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                cacheMs +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        if (currentAd != null) {
            currentAd.finishShow();
        }
    }

    /**
     * Starts the primary before the fallback; both share the one listener created here.
     */
    public void loadAd(
            @NonNull Context context,
            @NonNull String primaryChannel,
            @Nullable String fallbackChannel,
            @NonNull ViewGroup adContainer
    ) {

         // Shared handler for both placements that turns their separate events into the single
         // outcome sent to adListener.
         listener = new AdEventListener() {

            public  boolean adClicked = false;
            @Override
            public void onAdLoaded() {
                synchronized (lock) {
                    // Here primaryLoaded being true means the maximum timeout already fired.
                    if (!primaryLoaded.get()){
                        cancelTimeout();
                        // finished limits success to one report even when both placements load;
                        // when adListener is null the timers are still cancelled but nothing is
                        // marked finished.
                        if (adListener != null && !finished.get()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            adListener.onAdLoaded();
                            finished.set(true);
                        }
                    }
                }
            }
            @Override
            public void onVisibilityChanged(boolean isAvailable) {
                forwardStatus(isAvailable);
            }

            @Override
            public void onAdLoadChanged(boolean isAvailable) {
                forwardStatus(isAvailable);
            }

            @Override
            public void onAdReady(boolean isAvailable) {
                forwardStatus(isAvailable);
            }

            @Override
            public void onAdExposed() {
                if (adListener != null){
                    adListener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                adClicked = true;
            }

            // Visibility, load and ready changes all collapse into onStatusChanged carrying the
            // raising placement's availability.
            private void forwardStatus(boolean isAvailable) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adListener != null) {
                    adListener.onStatusChanged(isAvailable);
                }
            }



            @Override
            public void onAdFailed(String error) {


                // With a fallback, failure is reported only when both placements failed; if the
                // other one had already loaded, a failure triggers the load report instead, still
                // under the timeout and once-only guards. For example, if the fallback loaded
                // before the wait elapsed and the primary then fails, the held success is reported
                // at once.
                if (hasFallback.get()) {
                    if (primaryFailed.get() && fallbackFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeout();
                        if (adListener != null) {
                            adListener.onAdFailedFallback();
                        }
                    }else if (adShown.get() || biddingEnabled.get()) {
                        onAdLoaded();
                    }
                } else {
                    // Without a fallback, a primary failure is reported directly.
                    if (primaryFailed.get()) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                        cancelTimeout();
                        if (adListener != null) {
                            adListener.onAdFailedFallback();
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adListener != null) {
                    adListener.onAdCompleted();
                }
            }
        };
        // Both null and empty strings leave the fallback off.
        if (!TextUtils.isEmpty(fallbackChannel)) {
            hasFallback.set(true);
        }

        loadPrimaryAd(context, primaryChannel, adContainer, listener);

        if (hasFallback.get()) {
            loadFallbackAd(context, fallbackChannel, adContainer, listener);
        }
    }

    /**
     * Replaces the single outside listener; every report skips it while it is null.
     */
    public void setAdListener(AdStatusListener listener) {
        this.adListener = listener;

    }

    /**
     * Clears old timers, then posts the delay tick 10 ms before the capped wait and the maximum
     * timeout; a 3000 ms wait with a 5000 ms maximum posts the tick at 2990 ms and the timeout at
     * 5000 ms.
     */
    public void startTimers() {
        cancelTimeout();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int maxTimeout = TimeoutConfig.getInstance().getTimeoutMs();
        int adTimeout = computeTimeoutMillis();
        // A zero or negative wait posts no tick, so no tick reports a held fallback load.
        if (adTimeout > 0) {
            timeoutHandler.postDelayed(() -> onDelayTick(adTimeout), adTimeout - 10);
        }
        timeoutHandler.postDelayed(() -> onTimeout(maxTimeout), maxTimeout);
    }

    /**
     * Destroys both loaders and nulls them; currentAd still refers to whichever was shown.
     */
    public void cleanup() {

        if (primaryAd != null) {
            primaryAd.destroy();
            primaryAd = null;
        }


        if (fallbackAd != null) {
            fallbackAd.destroy();
            fallbackAd = null;
        }
    }


    /**
     * Chooses the ad to show: the primary if it loaded, replaced by the fallback when only the
     * fallback loaded or when the fallback's eCPM is strictly higher.
     */
    public void showAd(Activity activity) {

        currentAd = null;
        if (adShown.get()){
            currentAd = primaryAd;
        }
        // When both loaded, prefer the one with the higher eCPM
        if (biddingEnabled.get()){
            if (currentAd == null){
                currentAd = fallbackAd;
                String text = StringDecoder.decode(new byte[]{}, new byte[]{})+computeTimeoutMillis()+
                        StringDecoder.decode(new byte[]{}, new byte[]{});
            }else {
                double primaryCpm = currentAd.getAdInfo().getEcpm();
                double fallbackCpm =fallbackAd.getAdInfo().getEcpm();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +primaryCpm+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+fallbackCpm;
                // Equal eCPM keeps the primary: 1.5 against 1.5 shows the primary, 1.5 against 2.0
                // shows the fallback.
                if (fallbackCpm > primaryCpm){
                    currentAd = fallbackAd;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }

        if (currentAd != null) {
            // prepareShow runs before show on the chosen ad.
            currentAd.prepareShow();
            currentAd.show(activity);
            String alias = currentAd.getSourceInfo() != null
                    ? currentAd.getSourceInfo().getAlias()
                    : "";
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    alias;
            // The cached timeout is treated as seconds and multiplied by 1000L; -1 means no
            // automatic finishShow is scheduled.
            int cacheMs = TimeoutConfig.getInstance().getCachedTimeout();
            if (cacheMs != -1) {
                // Clearing first leaves at most one pending finishShow.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(()->onDelayedShow(cacheMs),cacheMs * 1000L);
            }else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        } else {
            // With nothing to show, any finishShow left from an earlier call is dropped.
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }

    public AdConfig2 getCurrentAd() {
        return currentAd;
    }


    /**
     * Callbacks to the caller; onStatusChanged carries availability from either placement and
     * onAdCompleted follows a primary error.
     */
    public  interface  AdStatusListener {
        void onStatusChanged(boolean isAvailable);
        void onAdCompleted();
        void onAdFailedFallback();
        void onAdLoaded();
        void onAdTimeout();
        void onAdShown();
    }

    /**
     * Internal callbacks that both placement adapters forward into; the boolean arguments carry
     * isAdAvailable of the placement that raised them.
     */
    public  interface  AdEventListener{
        void onVisibilityChanged(boolean isChanged);
        void onAdClosed();
        void onAdLoadChanged(boolean isChanged);
        void onAdReady(boolean isReady);
        void onAdExposed();
        void onAdClicked();
        void onAdFailed(String error);
        void onAdLoaded();
    }
}
