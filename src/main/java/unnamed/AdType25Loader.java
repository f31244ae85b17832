/*
 * Binds ad type 25 to SplashAdLoader2, the loader AdType7Loader also builds. The constructor and
 * the override below are the whole of this class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 25: splash (bidding), loaded and shown by SplashAdLoader2. */
public class AdType25Loader extends CsjDelegatingAdLoader {

    /**
     * Passes every argument to CsjDelegatingAdLoader as it came, with nulls unchecked.
     */
    public AdType25Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Each call yields a new SplashAdLoader2 made from the same six values.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new SplashAdLoader2(context, controller, item, listener, viewConfig, positionId);
    }
}
