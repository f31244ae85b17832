/*
 * Loads a Baidu SplashAd for the configured placement, shows it, and relays its present, click and
 * dismiss events to whichever listener the loader was built with. One constructor takes an
 * AdListener with AdCallback3 options, and the other takes an AdListener2 with a ViewConfig, so
 * exactly one listener field is set. loadAd2 has to run before show, because show does nothing
 * while splashAd is null; destroy releases the ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A Baidu full-screen ad (splash / interstitial style): loads a Baidu SplashAd of the source's placement
 * and shows it in the request's container, or full screen in the activity. Subclasses say which kind of
 * ad they are.
 */
public class BaiduInterstitialAd extends AdLoader {

    private SplashAd splashAd;
    /**
     * Only one of the two listener fields is non-null, depending on the constructor, and the SDK
     * callbacks check placementListener first.
     */
    private final AdListener placementListener;
    private final AdListener2 loaderListener;
    /**
     * Holds either the AdCallback3 or the ViewConfig passed in; the assignment compiles because
     * ViewConfig is an AdCallback3. show reads its container.
     */
    private final AdCallback3 options;

    public BaiduInterstitialAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                               AdListener listener, AdCallback3 callback, String extra) {
        super(context, controller, item, listener, callback, extra);
        this.placementListener = listener;
        this.loaderListener = null;
        this.options = callback;
    }

    public BaiduInterstitialAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                               AdListener2 listener, ViewConfig viewConfig, String extra) {
        super(context, controller, item, listener, viewConfig, extra);
        this.placementListener = null;
        this.loaderListener = listener;
        this.options = viewConfig;
    }

    /**
     * Reports INTERACTION whichever constructor built the loader.
     */
    @Override
    public com.talratra.guang.adcore.global.AdSourceType getAdSourceType() {
        return com.talratra.guang.adcore.global.AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd2() {
        PositionConfigBean.PositionConfigItem item = getPositionConfigItem();
        // The placement id comes from the position config item when there is one, otherwise from
        // getCodeId.
        String placeId = item != null ? item.getAdId() : getCodeId();
        // Built with the application context rather than an activity, so loading needs no activity
        // on screen.
        splashAd = new SplashAd(AppContextHolder.getApplicationContext(), placeId, new RequestParameters.Builder().build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {
                        // Load success and failure go to the AdLoader base methods rather than the
                        // listeners, and the cache results are ignored.
                        onLoadSucceeded();
                    }

                    @Override
                    public void onAdCacheSuccess() {
                    }

                    @Override
                    public void onAdCacheFailed() {
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        onLoadFailed(reason);
                    }

                    @Override
                    public void onAdPresent() {
                        // The else branch serves the AdListener2 path, whose callback is named
                        // onAdShowed rather than onAdShown.
                        if (placementListener != null) {
                            placementListener.onAdShown();
                        } else if (loaderListener != null) {
                            loaderListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (placementListener != null) {
                            placementListener.onAdClicked();
                        } else if (loaderListener != null) {
                            loaderListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if (placementListener != null) {
                            placementListener.onAdClosed();
                        } else if (loaderListener != null) {
                            loaderListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onLpClosed() {
                    }
                });
        // The app SID is set after construction but before load(), so it is in place when the
        // request starts.
        splashAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        splashAd.load();
    }

    @Override
    public void show(Activity activity, int containerId) {
        if (splashAd == null) {
            return;
        }
        // A container from the options takes priority: the ad is drawn into that view, and without
        // one it is shown full screen over the activity. containerId is not used, and with neither
        // a container nor an activity nothing is shown.
        ViewGroup container = options != null ? options.getContainer() : null;
        if (container != null) {
            splashAd.show(container);
        } else if (activity != null) {
            splashAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            // Cleared so that a later show returns early instead of using the destroyed ad;
            // super.destroy then runs the base cleanup.
            splashAd = null;
        }
        super.destroy();
    }
}
