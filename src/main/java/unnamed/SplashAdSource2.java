/*
 * Adapts the native unified adapter for splash placements: it reports the SPLASH source type and
 * builds a SplashAdView on the container supplied by the view config. It keeps the latest
 * SplashAdView so its animator can be released, either when wrapResponse makes a newer one or when
 * destroy runs. Without a container, wrapping is left to the parent class.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource2 extends NativeUnifiedAdapter {
    /**
     * Holds the most recent splash view from wrapResponse, so its animator can be released when it
     * is replaced or on destroy.
     */
    private SplashAdView splashView;
    public SplashAdSource2(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, ViewConfig viewConfig, String pid) {
        super(context, baseAdController, positionConfigItem, adListener, viewConfig, pid);
    }
    @Override
    public  void  destroy()
    {
        long start2 = System.currentTimeMillis();
        super.destroy();
        if (splashView!=null){
            splashView.releaseAnimator();
            // Clearing the field makes a second destroy call skip the release.
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155359737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public BaseAdContainer wrapResponse(BaseAdContainer adView) {
        long start2 = System.currentTimeMillis();
        // A missing view config or a missing container both fall back to the parent's wrapping and
        // leave the stored splash view untouched.
        ViewGroup container = (viewConfig == null ? null: viewConfig.getContainer());
        if(container == null){
            BaseAdContainer wrapped = super.wrapResponse(adView);
            long elapsed = System.currentTimeMillis() - start2;
            if (elapsed > 1715155359737L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapped;
        }
        // This local shadows the field; this.splashView still refers to the previous view until
        // the assignment below.
        SplashAdView splashView = new SplashAdView(context, container);
        if(this.splashView != null){
            // Released here because, once the field is overwritten, destroy can no longer reach
            // the earlier view.
            this.splashView.releaseAnimator();
        }
        this.splashView = splashView;
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155359737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashView;
    }


    @Override
    public AdSourceType getAdSourceType() {
        long start2 = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155359737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
