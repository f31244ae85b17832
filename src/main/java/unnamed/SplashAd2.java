/*
 * Splash ad loader that, when its view config supplies a container, builds a SplashAdView over
 * that container instead of the parent's default view. It keeps that view in splashAd and releases
 * its animator when a newer view replaces it or when destroy runs. Without a container it defers
 * entirely to the parent.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends PangleFeedAdLoader {
    /**
     * Latest SplashAdView made by attachAdView, or null before any attach and after destroy.
     */
    public SplashAdView splashAd;

    public SplashAd2(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        super(context, adController, positionConfigItem, adListener2, viewConfig, str);
    }

    /**
     * Parent cleanup runs first; clearing splashAd afterwards means a second destroy skips the
     * animator release.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        SplashAdView splashAdView = this.splashAd;
        if (splashAdView != null) {
            splashAdView.releaseAnimator();
            this.splashAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359583L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH as the source type.
     */
    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359583L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * With a container, baseAdView is ignored and a new SplashAdView is returned; a null
     * viewConfig is treated like a missing container.
     */
    @Override
    public AdView2 attachAdView(AdView2 baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = this.viewConfig == null ? null : this.viewConfig.getContainer();
        // Without a container, fall back to the default view
        if (container == null) {
            AdView2 attachAdView = super.attachAdView(baseAdView);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155359583L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return attachAdView;
        }
        // The new view is created before the old one's animator is released, and it replaces the
        // old one so only the latest is kept.
        SplashAdView splashAdView = new SplashAdView(this.context, container);
        SplashAdView splashAdView2 = this.splashAd;
        if (splashAdView2 != null) {
            splashAdView2.releaseAnimator();
        }
        this.splashAd = splashAdView;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155359583L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAdView;
    }
}
