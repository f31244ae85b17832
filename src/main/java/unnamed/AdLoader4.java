/*
 * Drives one ad loader that the component service creates from an AdRequest, and wraps the
 * caller's listener in AdListenerWrapper. loadWithTimeout starts the load and arms a timeout on
 * handler. A load, close or failure callback cancels the timeout. If the timeout fires first, the
 * failure is reported and the next such callback is dropped through pendingDismiss. The show
 * methods store tipText and dialogConfig, which onAdDisplayed shows once and then clears. When
 * DebugConfig.isDebug() is set, stored flags can replace real loads and shows with callbacks
 * posted by MainThreadHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdLoader4 {

    /**
     * Each override calls super and then the delegate. Only the load, close and failure callbacks
     * also cancel the timeout and honour pendingDismiss.
     */
    public class AdListenerWrapper extends AdListenerAdapter {


        /**
         * Used only to reach the request's context when the ad is displayed.
         */
        private final AdConfig2 loader;
        private final AdListenerAdapter delegate;

        public AdListenerWrapper(AdConfig2 adManager, AdListenerAdapter delegate) {
            this.loader = adManager;
            this.delegate = delegate;
        }


        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Cancels the runnable posted by loadWithTimeout, so a result that arrives in time
            // keeps onTimeoutReached from running.
            handler.removeCallbacksAndMessages(null);

            // After a timeout has already reported failure, the late real result is dropped once
            // so the delegate does not get both. Resetting the flag limits this to one dropped
            // callback.
            if (pendingDismiss) {
                pendingDismiss = false;
                return;
            }

            delegate.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            handler.removeCallbacksAndMessages(null);

            if (pendingDismiss) {
                pendingDismiss = false;
                return;
            }

            delegate.onAdClosed();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            delegate.onAdExposed();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            delegate.onAdShown();
        }

        @Override
        public void onAdFailed(String errorMsg) {
            super.onAdFailed(errorMsg);
            handler.removeCallbacksAndMessages(null);

            // A real failure after the timeout is dropped the same way, so the delegate sees only
            // one failure.
            if (pendingDismiss) {
                pendingDismiss = false;
                return;
            }

            delegate.onAdFailed(errorMsg);
        }

        @Override
        public void onAdRewarded() {
            super.onAdRewarded();
            delegate.onAdRewarded();
        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            delegate.onAdSkipped();
        }

        @Override
        public void onAdCompleted() {
            super.onAdCompleted();
            delegate.onAdCompleted();
        }

        @Override
        public void onAdDisplayed() {
            super.onAdDisplayed();

            // The device id is refreshed only when the loader's request exists and carries a
            // context.
            if (loader.getRequest() != null && loader.getRequest().getContext() != null) {
                AppPrefsCache.DeviceIdProvider.refreshDeviceId(loader.getRequest().getContext());
            }

            // 使用全局tipText
            if (!TextUtils.isEmpty(tipText)) {
                // The tip needs a top activity; without one it is skipped.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView adTipView = new AdTipView(activity);
                    adTipView.setup(getRequest().getContext(), tipText, null);
                    adTipView.show(getRequest().getContext());
                }
                // Cleared even when nothing was shown, so a tip belongs to at most one display.
                tipText = null;
            }

            // 使用全局dialogConfig
            if (dialogConfig != null) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    // Uses the config stored by showWithDialog or showWithConfig.
                    Dialog2 redPacket = new Dialog2(activity);
                    redPacket.show(dialogConfig);
                }
                // Cleared for the same one-shot reason as tipText.
                dialogConfig = null;
            }

            delegate.onAdDisplayed();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            delegate.onAdDismissed();
        }

        @Override
        public void onAdError(CodeNamePair error) {
            super.onAdError(error);
            delegate.onAdError(error);
        }
    }

    private final AdConfig2 loader;
    private AdListenerWrapper listenerWrapper;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread needs one.
     * Only the load timeout is posted here, so removeCallbacksAndMessages(null) cancels just that.
     */
    private Handler handler = new Handler();
    /**
     * Set by onTimeoutReached and cleared by loadWithTimeout or by the first load, close or
     * failure callback that follows.
     */
    private boolean pendingDismiss = false;

    private String tipText;
    private Dialog2.Config dialogConfig = null;

    /**
     * Creates a separate loader with no listener set here and does not keep it. A delay of 0 or
     * less loads at once on the calling thread.
     */
    public static void loadDelayed(final AdRequest request, int delayTime) {
        if (delayTime > 0) {
            MainThreadHelper.postDelayed(() -> {
                AdConfig2 loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
                loader.load();
            }, delayTime);
        } else {
            AdConfig2 loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
            loader.load();
        }
    }

    /**
     * 预加载广告，如果功能开启的话
     */
    public void preloadIfEnabled() {
        // Loads only when SettingsStore reports the feature enabled, and arms no timeout.
        if (SettingsStore.getInstance().isFeatureEnabled()) {
            loader.load();
        }
    }

    /**
     * 获取广告信息
     */
    public AdInfo2 getAdInfo() {
        return loader.getInfo();
    }

    /**
     * 加载广告，超时后回调失败
     *
     * @param timeOut 超时时间（毫秒）
     */
    public void loadWithTimeout(long timeOut) {
        // Drops any earlier timeout, so a repeated load leaves no stale one behind.
        handler.removeCallbacksAndMessages(null);

        // 调试环境处理
        if (DebugConfig.isDebug() && SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This debug branch starts no real load and arms no timeout. After 2000 ms it calls
            // the wrapper's onAdClosed.
            MainThreadHelper.postDelayed(() -> {
                showLoaded();
            }, 2000);
            return;
        }

        // 调试开关开启时直接回调失败
        if (DebugConfig.isDebug() && DramaDebug.isDebugSwitchOn()) {
            // With the debug switch on, failure is reported after 2000 ms and the loader is not
            // started.
            MainThreadHelper.postDelayed(() -> {
                notifyFailed();
            }, 2000);
            return;
        }

        loader.start();
        // Cleared after start(), so a flag left by an earlier timeout no longer drops results of
        // this load.
        pendingDismiss = false;

        // With a 5000 ms timeout and no callback within 5000 ms, onTimeoutReached reports failure.
        handler.postDelayed(() -> {
            onTimeoutReached();
        }, timeOut);
    }

    /**
     * Does nothing when the loader was built without a listener.
     */
    private void showLoaded() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdClosed();
        }
    }

    private void notifyFailed() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载超时回调
     */
    private void onTimeoutReached() {
        // The failure is reported before the flag is set; reversing the order would make the
        // wrapper drop this failure itself.
        if (listenerWrapper != null) {
            listenerWrapper.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        pendingDismiss = true;
    }

    public void loadWithDefaultTimeout() {
        // 5 * 1000 gives a 5000 ms timeout.
        loadWithTimeout(5 * 1000);
    }


    public void showWithDialog(Activity activity, String tip) {
        // Cancels a pending load timeout so it cannot fire while the ad is showing.
        handler.removeCallbacksAndMessages(null);

        // 调试环境处理
        if (DebugConfig.isDebug() && SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Debug path: after 1 ms, display and exposure are reported without calling
            // loader.show.
            MainThreadHelper.postDelayed(() -> {
                destroyLoaderDelayed();
            }, 1);
            return;
        }

        // A fresh config carries the tip as its content. tipText is left unchanged here.
        dialogConfig = new Dialog2.Config();
        dialogConfig.closeDelay = -1;
        dialogConfig.content = tip;

        loader.show(activity);
    }

    /**
     * 调试环境下直接回调展示和曝光
     */
    private void destroyLoaderDelayed() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdExposed();
        }
    }

    /**
     * Shows with a null tip, so onAdDisplayed shows no AdTipView.
     */
    public void show(Activity activity){
        showWithTip(activity,null);
    }

    public void showWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);

        // 调试环境处理
        if (DebugConfig.isDebug() && SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadHelper.postDelayed(() -> {
                destroyLoaderAfterTip();
            }, 1);
            return;
        }

        // Only tipText is set; a dialogConfig left by an earlier call would still be shown.
        tipText = tip;
        loader.show(activity);
    }

    private void destroyLoaderAfterTip() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdExposed();
        }
    }

    public void showWithConfig(Activity activity, String tip, Dialog2.Config dialogConfig) {
        handler.removeCallbacksAndMessages(null);

        // 调试环境处理
        if (DebugConfig.isDebug() && SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            MainThreadHelper.postDelayed(() -> {
                destroyLoader();
            }, 1);
            return;
        }

        this.tipText = tip;
        // May be null, in which case no dialog is shown on display.
        this.dialogConfig = dialogConfig;

        loader.show(activity);
    }

    /**
     * 调试环境下直接回调展示和曝光
     */
    private void destroyLoader() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdExposed();
        }
    }

    public void release(){
        loader.releaseAd();
    }

    public void clearState(){
        loader.clear();
    }

    /**
     * Passes straight through to the loader; no timeout or flag state is checked.
     */
    public boolean isReady() {
        return loader.isReady();
    }

    public void destroy() {
        loader.destroy();
    }

    public AdRequest getRequest() {
        return loader.getRequest();
    }

    public void onResume() {
        loader.resume();
    }

    /**
     * Builds the request from the context and position, then registers the wrapper on the new
     * loader.
     */
    public AdLoader4(final Context context, String positionId, AdListenerAdapter listener) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPositionId(positionId);

        loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, listener);
        loader.setListener(listenerWrapper);
    }

    /**
     * Same as above, but the request also carries the banner container.
     */
    public AdLoader4(final Context context, String positionId, ViewGroup bannerContainer, AdListenerAdapter listener) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPositionId(positionId);
        request.setBannerContainer(bannerContainer);

        loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, listener);
        loader.setListener(listenerWrapper);
    }

    public AdLoader4(final AdRequest request, AdListenerAdapter listener) {
        loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, listener);
        loader.setListener(listenerWrapper);
    }

    /**
     * Leaves listenerWrapper null, so debug callbacks and timeouts notify nobody until setListener
     * is called.
     */
    public AdLoader4(AdRequest request) {
        loader = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
    }

    public AdListenerAdapter getListener() {
        return listenerWrapper;
    }

    /**
     * Replaces the wrapper and registers it through the request's setAdListener rather than
     * loader.setListener.
     */
    public void setListener(AdListenerAdapter listener){
        this.listenerWrapper = new AdListenerWrapper(loader, listener);
        loader.getRequest().setAdListener(this.listenerWrapper);
    }
}
