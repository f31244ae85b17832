/*
 * Binds ad type 20 to TtFullScreenVideoAdapter. The class holds no fields, so everything past that
 * choice, including when the delegate is made, rests with CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 20: full-screen video (bidding), loaded and shown by TtFullScreenVideoAdapter. */
public class AdType20Loader extends CsjDelegatingAdLoader {

    /**
     * All six arguments go to the base unchanged and unchecked.
     */
    public AdType20Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Each call returns a new TtFullScreenVideoAdapter built from the values passed in, in the
     * same order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new TtFullScreenVideoAdapter(context, controller, item, listener, viewConfig, positionId);
    }
}
