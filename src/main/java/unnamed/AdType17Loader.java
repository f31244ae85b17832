/*
 * Binds ad type 17 to FullScreenVideoWrapper. Construction goes wholly to CsjDelegatingAdLoader,
 * and this class only decides, through the override below, which concrete loader is made.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 17: full-screen video (interstitial), loaded and shown by FullScreenVideoWrapper. */
public class AdType17Loader extends CsjDelegatingAdLoader {

    /**
     * No state is kept and no argument is checked; all six reach the base as given.
     */
    public AdType17Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * A new FullScreenVideoWrapper is built on each call from exactly the values received.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new FullScreenVideoWrapper(context, controller, item, listener, viewConfig, positionId);
    }
}
