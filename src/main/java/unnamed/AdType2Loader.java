/*
 * Binds ad type 2 to FullScreenVideoAd2. The constructor hands off to CsjDelegatingAdLoader, and
 * the override below is the only place the concrete loader is named.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 2: full-screen video, loaded and shown by FullScreenVideoAd2. */
public class AdType2Loader extends CsjDelegatingAdLoader {

    /**
     * No state is kept and no argument is checked here.
     */
    public AdType2Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Creates a new FullScreenVideoAd2 per call, with the six values passed on in order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new FullScreenVideoAd2(context, controller, item, listener, viewConfig, positionId);
    }
}
