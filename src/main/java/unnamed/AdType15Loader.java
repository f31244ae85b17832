/*
 * Binds ad type 15 to TTDrawFeedLoader and keeps no state here. The constructor forwards
 * everything to CsjDelegatingAdLoader, and createDelegate is the one point where the concrete
 * loader is chosen.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 15: draw feed, loaded and shown by TTDrawFeedLoader. */
public class AdType15Loader extends CsjDelegatingAdLoader {

    /**
     * Arguments pass through unchanged, with no validation here.
     */
    public AdType15Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Each call returns a new TTDrawFeedLoader built from the six given values.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new TTDrawFeedLoader(context, controller, item, listener, viewConfig, positionId);
    }
}
