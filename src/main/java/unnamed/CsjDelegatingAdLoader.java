package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * The base of the CSJ loaders that DefaultAdLoaderFactory makes by ad type (AdType1Loader ... AdType27Loader):
 * each hands the load and the show to the CSJ loader of its kind (reward video, full-screen video, native
 * express, feed, splash, draw, interaction...), made with the same controller, position item, view config and
 * ad id, and hears that loader's events: its load result becomes this loader's result, and its show, click,
 * close and reward events go on to this loader's listener.
 */
public abstract class CsjDelegatingAdLoader extends BaseAdLoader {

    protected final AdLoader delegate;

    protected CsjDelegatingAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                    AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
        this.delegate = createDelegate(context, controller, item, new Relay(), viewConfig, positionId);
    }

    /** The CSJ loader of this ad type. */
    protected abstract AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                               AdListener2 listener, ViewConfig viewConfig, String positionId);

    public AdLoader getDelegate() {
        return delegate;
    }

    @Override
    public void loadAd() {
        delegate.load();
    }

    @Override
    public boolean isReady() {
        return isLoaded() && delegate.isReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return delegate.getAdSourceType();
    }

    @Override
    public void showAd() {
        delegate.showAd();
    }

    @Override
    public void showAd(Activity activity) {
        delegate.showAd(activity);
    }

    @Override
    public void show(Activity activity, int containerId) {
        delegate.show(activity, containerId);
    }

    @Override
    public AdView2 attachAdView(AdView2 adView) {
        return delegate.attachAdView(adView);
    }

    @Override
    public void destroy() {
        delegate.destroy();
        super.destroy();
    }

    /** The listener this loader's own listeners are reached by. */
    private AdListener2 target() {
        return listener != null ? listener : mListener;
    }

    /** Hears the CSJ loader and reports through this loader. */
    private class Relay implements AdListener {
        @Override
        public void onAdLoaded() {
            if (!isLoaded()) {
                onLoadSucceeded();
            }
        }

        @Override
        public void onAdFailed(String message) {
            onLoadFailed(message);
        }

        @Override
        public void onAdShown() {
            AdListener2 l = target();
            if (l != null) {
                l.onAdShown();
            }
        }

        @Override
        public void onAdExposed() {
            AdListener2 l = target();
            if (l != null) {
                l.onAdExposed();
            }
        }

        @Override
        public void onAdClicked() {
            AdListener2 l = target();
            if (l != null) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            AdListener2 l = target();
            if (l != null) {
                l.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdListener2 l = target();
            if (l != null) {
                l.onSkippedVideo();
            }
        }

        @Override
        public void onRewardEarned() {
            AdListener2 l = target();
            if (l != null) {
                l.onRewardEarned();
            }
        }

        @Override
        public void onVideoFinish() {
            AdListener2 l = target();
            if (l != null) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onAdStarted() {
            AdListener2 l = target();
            if (l != null) {
                l.onAdStarted();
            }
        }

        @Override
        public void onAdShowError(VersionInfo error) {
            AdListener2 l = target();
            if (l != null) {
                l.onAdShowError(error);
            }
        }

        @Override
        public void onBeforeAdClosed() {
            AdListener2 l = target();
            if (l != null) {
                l.onBeforeAdClosed();
            }
        }
    }
}
