package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ ad type 6: express banner, the CSJ loader TtBannerAdAdapter itself. */
public class AdType6Loader extends TtBannerAdAdapter {

    public AdType6Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }
}
