package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Makes the GDT loader of a position config item by its ad type (the same type numbers as the Kuaishou
 * factory AdLoaderFactory4): 1 reward video, 2 full-screen video, 3 native, 4 express feed, 6 banner,
 * 7 splash. Other types have no GDT loader (null).
 */
public final class AdLoaderFactory3 {

    private AdLoaderFactory3() {
    }

    public static AdLoader createLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config,
                                        AdListener2 listener, ViewConfig viewConfig, String positionId) {
        int adType = config != null ? config.getAdType() : -1;
        switch (adType) {
            case 1:
                return new GdtRewardVideoAd(context, controller, config, listener, viewConfig, positionId);
            case 2:
                return new RewardVideoAdapter2(context, controller, config, listener, viewConfig, positionId);
            case 3:
                return new UnifiedNativeAd(context, controller, config, listener, viewConfig, positionId);
            case 4:
                return new NativeExpressAdWrapper(context, controller, config, listener, viewConfig, positionId);
            case 6:
                return new GdtBannerAd(context, controller, config, listener, viewConfig, positionId);
            case 7:
                return new SplashAdAdapter(context, controller, config, listener, viewConfig, positionId);
            default:
                return null;
        }
    }
}
