/*
 * Wraps one ad loader from the component manager's service and relays its callbacks to a caller's
 * listener through ForwardingAdListener. Constructors build or accept an AdRequest, create the
 * loader and install the wrapper, and most public methods delegate to the loader. The handler, the
 * dismissed flag and the wrapper are shared state. showAdAfterDelay starts a load and posts a
 * timeout that reports failure and sets dismissed. After that, the wrapper drops the next closed
 * or failed callback and clears the flag, and both show paths first cancel any pending timeout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 广告容器的控制
 */
public class AdController {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this controller; its only posted task is the timeout from showAdAfterDelay, and each
     * removeCallbacksAndMessages(null) here cancels that timeout.
     */
    private Handler handler = new Handler();
    /**
     * Set by markDismissed; while true, the wrapper drops the next onAdClosed or onAdFailed and
     * resets it to false, so one late callback is swallowed per timeout.
     */
    private boolean dismissed = false;
    private final AdConfig2 adPresenter;
    /**
     * Stays null with the single-argument constructor, so release and showAd then do nothing and
     * markDismissed only sets the flag.
     */
    private ForwardingAdListener adListener;

    public AdController(AdRequest adRequest) {
        // No listener is attached here, so loader callbacks reach no caller unless setAdListener
        // is called later.
        adPresenter = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
    }

    /**
     * Used by the debug branch of showAdForPosition: reports ready and then clicked through the
     * wrapper, which forwards both to the caller although nothing was shown.
     */
    private void release()  {
        if (adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }
    /**
     * Timeout action: the failure is reported before dismissed is set, so the wrapper still
     * forwards it while the flag is false; setting the flag afterward makes the loader's later
     * closed or failed callback be dropped.
     */
    private void markDismissed() {
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        dismissed = true;
    }

    /**
     * Used by the debug branch of showAdAfterDelay to report a close without loading; it passes
     * through the wrapper, so a flag left set by an earlier timeout can swallow it.
     */
    private void showAd() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /**
     * Inner class so it can read the outer handler and dismissed flag; each callback runs the base
     * adapter's version, then forwards to the caller's listener, with closed and failed filtered
     * after a timeout.
     */
    public class ForwardingAdListener extends AdListenerAdapter {
        private final AdConfig2 presenter;
        private final AdListenerAdapter delegate;

        public ForwardingAdListener(AdConfig2 presenter, AdListenerAdapter listener) {
            this.presenter = presenter;
            delegate = listener;
        }

        @Override public void onAdStart() {
            super.onAdStart();
            delegate.onAdStart();
        }

        @Override public void onAdPaused() {
            super.onAdPaused();
            delegate.onAdPaused();
        }

        @Override public void onAdClosed() {
            super.onAdClosed();

            //已超时标记过时，本次回调不再转发
            handler.removeCallbacksAndMessages(null);
            // Reaching here also cancels the pending timeout above, so a close that arrives in
            // time prevents markDismissed from running; the flag is reset so the next load cycle
            // starts clean.
            if (dismissed) {
                dismissed = false;
                return;
            }

            delegate.onAdClosed();
        }

        @Override public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override public void onAdImpression() {
            super.onAdImpression();
            delegate.onAdImpression();
        }

        @Override public void onAdFailed(String s) {
            super.onAdFailed(s);

            //已超时标记过时，本次回调不再转发
            handler.removeCallbacksAndMessages(null);
            // Also reached from markDismissed itself, while dismissed is still false, so the
            // timeout failure is forwarded; a later failure from the loader finds it true and is
            // dropped.
            if (dismissed) {
                dismissed = false;
                return;
            }

            delegate.onAdFailed(s);
        }

        @Override public void onAdResumed() {
            super.onAdResumed();
            delegate.onAdResumed();
        }

        @Override public void onAdCompleted() {
            super.onAdCompleted();
            delegate.onAdCompleted();
        }

        @Override public void onAdReward() {
            super.onAdReward();
            delegate.onAdReward();
        }

        @Override public void onAdReady() {
            super.onAdReady();
            delegate.onAdReady();
        }

        @Override public void onAdExpired() {
            super.onAdExpired();
            delegate.onAdExpired();
        }

        @Override public void onAdRequest(CodeNamePair adSource) {
            super.onAdRequest(adSource);
            delegate.onAdRequest(adSource);
        }
    }

    /**
     * Static and tied to no instance: each call creates a fresh loader that is neither kept nor
     * given a listener here. Example: 0 or a negative delay loads at once; 3000 loads about three
     * seconds later through MainThreadHelper.
     */
    public static void loadAdWithDelay(final AdRequest adRequest, int delayMillis) {
        if (delayMillis > 0) {
            //延迟加载广告
            MainThreadHelper.runDelayed(() -> {
              final AdConfig2 adController = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
              adController.load();
          }, delayMillis);
        } else {
            //立即加载广告
            final AdConfig2 adController = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
            adController.load();
        }
    }

    public AdController(Context context, String adUnitId, AdListenerAdapter listener) {
        AdRequest adRequest = new AdRequest();
        adRequest.setContext(context);
        adRequest.setAdUnitId(adUnitId);

        // Request holds only context and ad unit id, with no container.
        adPresenter = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
        this.adListener = new ForwardingAdListener(adPresenter, listener);
        adPresenter.setAdListener(adListener);
    }

    public AdController(Context context, String adUnitId, ViewGroup adContainer, AdListenerAdapter listener) {
        AdRequest adRequest = new AdRequest();
        adRequest.setContext(context);
        adRequest.setAdUnitId(adUnitId);
        // Same as the two-string constructor except that adContainer is also put on the request.
        adRequest.setAdContainer(adContainer);

        adPresenter = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
        this.adListener = new ForwardingAdListener(adPresenter, listener);
        adPresenter.setAdListener(adListener);
    }

    /**
     * @param adRequest 广告数据载体
     * @param listener 广告监听器
     */
    public AdController(AdRequest adRequest, AdListenerAdapter listener) {
        adPresenter = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
        this.adListener = new ForwardingAdListener(adPresenter, listener);
        adPresenter.setAdListener(adListener);
    }

    public AdRequest getAdRequest() {
        return adPresenter.getAdRequest();
    }

    public void loadAd() {
        // Uses requestAd; unlike showAdAfterDelay, no timeout is armed and dismissed is not
        // touched.
        adPresenter.requestAd();
    }

    /**
     * @return 是否有广告资源可用
     */
    public boolean isAdReady() {
        return adPresenter.isAdReady();
    }

    /**
     * 如果设置里开启了对应开关，则请求加载广告
     */
    public void refreshIfNeeded() {
        // Loads only when the settings store's feature switch is on; otherwise the call does
        // nothing.
        if (SettingsStore.getInstance().isFeatureEnabled()) {
            adPresenter.load();
        }
    }

    public void pauseAd() {
        adPresenter.pause();
    }

    public void resumeAd() {
        adPresenter.resume();
    }

    public void refreshAd() {
        adPresenter.refresh();
    }

    public AdInfo2 getAdInfo() {
        return adPresenter.getAdInfo();
    }

    /**
     * @param activity 插页展示页
     */
    public void showAdOnActivity(Activity activity) {
        showAdForPosition(activity, null);
    }

    /**
     * @param activity 插页展示页
     * @param undoPositionId 未使用
     */
    public void showAdForPosition(Activity activity, String undoPositionId) {
        // Cancels a timeout still pending from showAdAfterDelay, so showing after a slow load does
        // not later report a failure and set dismissed.
        handler.removeCallbacksAndMessages(null);

        //调试开关命中时不展示，直接回调就绪与点击
        if (DebugConfig.isDebugMode() &&
            SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})).equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // Skips the real show; release runs 1 ms later through MainThreadHelper rather than
            // inline.
            MainThreadHelper.runDelayed(() -> release(), 1L);
            return;
        }

        adPresenter.show(activity);
    }

    /**
     * @param listenerAdapter 广告监听器
     */
    public void setAdListener(AdListenerAdapter listenerAdapter) {
        // Replaces the wrapper used by release, markDismissed and showAd, and sets it on the
        // loader's AdRequest instead of through adPresenter.setAdListener as the constructors do.
        this.adListener = new ForwardingAdListener(adPresenter, listenerAdapter);
        adPresenter.getAdRequest().setAdListener(adListener);
    }

    /**
     * 以 5 秒超时调用 {@link #showAdAfterDelay(long)}
     */
    public void loadAdDelayed() {
        showAdAfterDelay(5000L);
    }

    /**
     * 超时后回调失败并做标记，之后到达的关闭/失败回调将被忽略
     * @param millay 超时时间，毫秒
     */
    public void showAdAfterDelay(long millay) {
        // Drops a timeout from an earlier call so at most one is pending; calling this twice
        // restarts the countdown.
        handler.removeCallbacksAndMessages(null);

        if (DebugConfig.isDebugMode() &&
            SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})).equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // Debug path: no load and no timeout are started; a closed callback is reported after
            // 2000 ms instead.
            MainThreadHelper.runDelayed(this::showAd, 2000L);
            return;
        }

        adPresenter.startLoad();
        // Cleared so a flag left from an earlier timeout does not swallow this cycle's result.
        dismissed = false;

        // Example: with millay 5000, if neither closed nor failed arrives within five seconds,
        // markDismissed reports failure and sets the flag; a close arriving at six seconds is then
        // dropped.
        handler.postDelayed(this::markDismissed, millay);
    }



}
