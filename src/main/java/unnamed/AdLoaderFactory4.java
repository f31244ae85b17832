/*
 * Picks and builds an ad loader for one placement. The controller's tag selects a provider branch,
 * and the config's ad type selects the loader class within it. Each loader gets the same six
 * constructor arguments. An unknown tag or type yields null, so callers must handle a missing
 * loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Unified creator for ad loaders that hides provider-specific instantiation.
 */
public class AdLoaderFactory4 {
    /**
     * Create a loader instance based on the controller tag and ad type.
     *
     * @param context    application context
     * @param controller controller providing the tag
     * @param config     current position config item
     * @return loader implementation or null if unsupported
     */
    public static AdLoader createAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewConfig support, String adUnit) {
        // A null controller becomes an empty tag, so the switch below gets a string and never a
        // NullPointerException.
        String tag = controller != null ? controller.getTag() : "";
        // -1 matches no case of the type switch, so a null config ends with a null result.
        int typeNumber = config != null ? config.getAdType() : -1;
        BidLoader result = null;
        // A hash match only filters; the equals check below confirms the tag, because different
        // strings can share a hash.
        switch (tag.hashCode()) {
            case 1202078029:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Types 6 and 8, and any value outside 1 to 11, match no case and leave result
                    // null.
                    switch (typeNumber) {
                        case 1:
                            result = new RewardVideoAdManager(context, controller, config, listener, support, adUnit);
                            break;
                        case 2:
                            result = new KsFullScreenVideoAdWrapper(context, controller, config, listener, support, adUnit);
                            break;
                        case 3:
                            result = new KsNativeAdLoader(context, controller, config, listener, support, adUnit);
                            break;
                        case 4:
                            result = new FeedAdLoader(context, controller, config, listener, support, adUnit);
                            break;
                        case 5:
                            result = new KsDrawAdPresenter(context, controller, config, listener, support, adUnit);
                            break;
                        case 7:
                            result = new SplashAdLoader(context, controller, config, listener, support, adUnit);
                            break;
                        case 9:
                            result = new KsInterstitialAdapter(context, controller, config, listener, support, adUnit);
                            break;
                        case 10:
                            result = new FullScreenVideoAdWrapper(context, controller, config, listener, support, adUnit);
                            break;
                        case 11:
                            result = new InteractionAd(context, controller, config, listener, support, adUnit);
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Each built loader is held as a BidLoader and returned as an AdLoader; null means an
        // unsupported tag and type pair.
        return result;
    }
}
