/*
 * Binds ad type 4 to PangleNativeExpressAd, the same loader class AdType26Loader builds. All
 * construction and later behaviour come from CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 4: native express (feed template), loaded and shown by PangleNativeExpressAd. */
public class AdType4Loader extends CsjDelegatingAdLoader {

    /**
     * Every argument, null included, goes to the base unchanged.
     */
    public AdType4Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Returns a new PangleNativeExpressAd on each call, so calls never share one delegate object.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new PangleNativeExpressAd(context, controller, item, listener, viewConfig, positionId);
    }
}
