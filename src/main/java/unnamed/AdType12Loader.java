/*
 * Maps ad type 12 onto PangleNativeAd. The class holds no state, passes its constructor arguments
 * straight to CsjDelegatingAdLoader, and supplies the delegate through the factory override below.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 12: native, loaded and shown by PangleNativeAd. */
public class AdType12Loader extends CsjDelegatingAdLoader {

    /**
     * Adds no checks of its own; every argument, null included, goes to the base unchanged.
     */
    public AdType12Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Builds a fresh PangleNativeAd on each call, with the arguments in the same order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new PangleNativeAd(context, controller, item, listener, viewConfig, positionId);
    }
}
