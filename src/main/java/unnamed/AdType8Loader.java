/*
 * Binds ad type 8 to NativeExpressAdLoader, which AdType22Loader also builds. The class keeps no
 * state and leaves construction and behaviour to CsjDelegatingAdLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** CSJ ad type 8: interaction express (interstitial), loaded and shown by NativeExpressAdLoader. */
public class AdType8Loader extends CsjDelegatingAdLoader {

    /**
     * Forwards every argument as given, with no validation here.
     */
    public AdType8Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }

    /**
     * Each call makes a fresh NativeExpressAdLoader from the received values, in their original
     * order.
     */
    @Override
    protected AdLoader createDelegate(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                      AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return new NativeExpressAdLoader(context, controller, item, listener, viewConfig, positionId);
    }
}
