/*
 * Binds ad type 5 to PangleFeedAdLoader. The class has no fields, so the only thing it decides is
 * which loader is made; the rest belongs to CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 5: self-rendered feed, loaded and shown by PangleFeedAdLoader. */
public class AdType5Loader extends CsjDelegatingAdLoader {

    /**
     * Forwards all six arguments unchanged, without checks.
     */
    public AdType5Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Builds a new PangleFeedAdLoader per call from the values received, keeping their order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new PangleFeedAdLoader(context, controller, item, listener, viewConfig, positionId);
    }
}
