/*
 * Binds ad type 1 to RewardVideoAdLoader, which AdType23Loader also builds. The two classes differ
 * only in the type they stand for, not in the loader made.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 1: reward video, loaded and shown by RewardVideoAdLoader. */
public class AdType1Loader extends CsjDelegatingAdLoader {

    /**
     * Passes every argument unchanged to CsjDelegatingAdLoader.
     */
    public AdType1Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Creates a fresh RewardVideoAdLoader per call, with the same six values in the same order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new RewardVideoAdLoader(context, controller, item, listener, viewConfig, positionId);
    }
}
