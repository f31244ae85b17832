/*
 * Binds ad type 22 to NativeExpressAdLoader, the same loader class AdType8Loader builds.
 * Construction and all other behaviour come from CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 22: interaction express (bidding), loaded and shown by NativeExpressAdLoader. */
public class AdType22Loader extends CsjDelegatingAdLoader {

    /**
     * Holds no state; every argument, null included, is forwarded as given.
     */
    public AdType22Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Returns a new NativeExpressAdLoader on each call, so no two calls share one delegate object.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new NativeExpressAdLoader(context, controller, item, listener, viewConfig, positionId);
    }
}
