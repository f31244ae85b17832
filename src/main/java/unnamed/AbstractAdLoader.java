package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The base of the CSJ client-bidding loaders (full-screen video, express banner): a bidding token for
 * the server's auction, the end of the auction, and the show / readiness / release of the ad.
 */
public abstract class AbstractAdLoader extends AdLoader {

    public AbstractAdLoader(Context context, AdConfig2 config, PositionConfigBean.PositionConfigItem item,
                            AdListener listener, AdCallback3 callback, String extra) {
        super(context, config, item, listener, callback, extra);
    }

    /** The token the SDK gives for the server's auction. */
    public String getBiddingToken() {
        return getBidToken();
    }

    public String getBidToken() {
        return null;
    }

    /** The server's auction of this source ended. */
    public void onBidFinished() {
    }

    public abstract void showAd(Activity activity);

    @Override
    public void show(Activity activity, int containerId) {
        showAd(activity);
    }

    /** Whether the loaded ad can be shown. */
    public boolean isReady7() {
        return isReady();
    }

    public void destroyAd() {
    }

    @Override
    public void destroy() {
        destroyAd();
        super.destroy();
    }
}
