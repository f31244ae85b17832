package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** CSJ ad type 21: full-screen video (client bidding), the CSJ loader FullScreenVideoAd3 itself. */
public class AdType21Loader extends FullScreenVideoAd3 {

    public AdType21Loader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                         AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }
}
