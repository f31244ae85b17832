/*
 * Binds ad type 7 to SplashAdLoader2, as AdType25Loader does. Construction and everything after it
 * belong to CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 7: splash, loaded and shown by SplashAdLoader2. */
public class AdType7Loader extends CsjDelegatingAdLoader {

    /**
     * All arguments pass to the base unchanged; nulls are not checked here.
     */
    public AdType7Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Returns a new SplashAdLoader2 on each call, built from the same six values in order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new SplashAdLoader2(context, controller, item, listener, viewConfig, positionId);
    }
}
