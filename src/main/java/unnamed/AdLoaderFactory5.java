/*
 * Builds the ad loader for one position config item by its ad type, but only when the controller's
 * tag equals a decoded string; otherwise it returns null. The same context, controller, item,
 * listener, view config and position id go unchanged to whichever loader is built. The time spent
 * choosing is measured around the whole step.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {

    /**
     * A null controller yields an empty tag and a null item yields type -1, which matches no case,
     * so the result is null. For example, a matching tag with ad type 7 returns a
     * BaiduBannerAdLoader.
     */
    public static AdLoader createLoader(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem
            item, AdListener2 adListener, ViewConfig viewConfig, String posId) {
        long currentTime = System.currentTimeMillis();
        String tag = adController != null ? adController.getTag() : "";
        int adType = item != null ? item.getAdType() : -1;
        AdLoader adLoader = null;
        if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // There is no default branch, so types outside 2 to 15 leave adLoader null even when
            // the tag matches.
            switch (adType) {
                case 2:
                    adLoader = new BaiduFullScreenAd(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 3:
                    adLoader = new BaiduNativeFeedAd2(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdapter(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 5:
                    adLoader = new BaiduFeedAdLoader(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 7:
                    adLoader = new BaiduBannerAdLoader(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 8:
                    adLoader = new BaiduFeedAdLoader3(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 9:
                    adLoader = new BaiduExpressFeedAd(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 10:
                    adLoader = new BaiduInterstitialAd(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 11:
                    adLoader = new BaiduRewardVideoAdLoader(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 12:
                    adLoader = new BaiduNativeFeedAd(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAdLoader2(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 14:
                    adLoader = new FullScreenVideoSource(context, adController, item, adListener, viewConfig, posId);
                    break;
                case 15:
                    adLoader = new SplashAdSource(context, adController, item, adListener, viewConfig, posId);
                    break;
            }
        }
        // Elapsed milliseconds for the selection; a decoded suffix is printed with it only when it
        // exceeds the fixed threshold.
        long time = System.currentTimeMillis() - currentTime;
        if (time > 1715155359807L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null, so callers must handle a missing loader.
        return adLoader;
    }
}
