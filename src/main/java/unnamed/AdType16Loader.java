/*
 * Binds ad type 16 to ExpressFeedAd, the same loader class AdType27Loader builds. All behaviour
 * beyond that choice comes from CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 16: express draw feed, loaded and shown by ExpressFeedAd. */
public class AdType16Loader extends CsjDelegatingAdLoader {

    /**
     * Forwards all six arguments unchanged; nulls are not checked here.
     */
    public AdType16Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Returns a new ExpressFeedAd per call, passing the received values through in their original
     * order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new ExpressFeedAd(context, controller, item, listener, viewConfig, positionId);
    }
}
