/*
 * Loads a splash-screen ad through the KsAdSDK load manager once bidding finishes, keeps the
 * returned ad, and later renders it into a container supplied by the view config. Control runs
 * from onBidFinished through the inherited runWhenReady into loadSplashAd, whose asynchronous
 * callbacks either report a failure or store the ad and tell the listener it is loaded. The stored
 * ad is the shared state: showAd and getAdInfo read it, so both depend on a successful load having
 * happened first. Interaction events from the rendered view are translated into the generic
 * listener calls onAdShowed, onAdClicked and onAdClosed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class SplashAdLoader extends BidLoader {

    // 快手开屏广告实例
    private KsSplashScreenAd splashScreenAd;

    /**
     * Only passes everything to the parent; no request is made here, loading waits until
     * onBidFinished is called.
     */
    public SplashAdLoader(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem configItem,
                          AdListener2 adListener, ViewConfig viewConfig, String tag) {
        super(context, adController, configItem, adListener, viewConfig, tag);
    }

    // 加载开屏广告
    private void loadSplashAd() {
        long time = System.currentTimeMillis();
        // The request is asynchronous: this method returns at once, and the outcome arrives later
        // in onError or onSplashScreenAdLoad, with the scene built by the inherited buildScene.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int i, String s) {
                long time = System.currentTimeMillis();
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A failure is recorded first and then passed on as a single message made of the
                // error code and text; onAdLoaded is never called on this path.
                recordLoadFailure();
                notifyLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359692L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359692L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like an error, through the same recordLoadFailure and
                // notifyLoadFailed calls, and splashScreenAd keeps whatever value it had before.
                if (ksSplashScreenAd == null) {
                    recordLoadFailure();
                    notifyLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1715155359692L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a listener that reacts by calling
                // showAd already finds it set.
                splashScreenAd = ksSplashScreenAd;
                // Hands the SDK's media extra info to the inherited handleExtraMap before the
                // listener is notified.
                handleExtraMap(splashScreenAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359692L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 显示开屏广告
    private void showSplashView(Activity activity, ViewGroup container) {
        long time = System.currentTimeMillis();
        // The SDK creates the ad view and binds this listener to it; show start becomes
        // onAdShowed, a click becomes onAdClicked, and both the end of the show and a skip become
        // onAdClosed.
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long time = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1715155359693L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // getView may return null; then nothing is added to the container and no show events can
        // follow from this call.
        if (view != null) {
            container.addView(view);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long time = System.currentTimeMillis();
        // Precondition: a loaded ad must exist, since calling getClass on a null splashScreenAd
        // throws NullPointerException. getDeclaredField looks only at fields declared by the ad's
        // runtime class, not its superclasses, and a missing field throws NoSuchFieldException out
        // through the throws clause.
        Field field = splashScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashScreenAd);
        AdInfo adInfo = null;
        // Only the first entry of the template's list is returned; the result is null when the
        // template is null or the list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onBidFinished() {
        long time = System.currentTimeMillis();
        // Loading is deferred to the inherited runWhenReady rather than started directly, so this
        // call only schedules loadSplashAd.
        runWhenReady(() -> loadSplashAd());
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whether or not an ad has been loaded; showAd does its own null checks
        // instead.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // If the ad is not loaded, or there is no view config or container, nothing is shown and
        // the listener receives no call; the activity is only used to build the ad view.
        if (splashScreenAd != null && viewConfig != null && viewConfig.getContainer() != null) {
            showSplashView(activity, viewConfig.getContainer());
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1715155359693L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
