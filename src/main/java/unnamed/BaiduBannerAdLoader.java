package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The Baidu banner: a Baidu native feed ad rendered into the request's banner container. */
public class BaiduBannerAdLoader extends BaiduNativeFeedAd2 {

    public BaiduBannerAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                               AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, controller, item, listener, viewConfig, positionId);
    }
}
