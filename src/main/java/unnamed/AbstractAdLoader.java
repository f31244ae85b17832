package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * The base of the CSJ client-bidding loaders (full-screen video, express banner): a bidding token for
 * the server's auction, the end of the auction, and the show / readiness / release of the ad.
 */
public abstract class AbstractAdLoader extends BaseAdLoader {

    public AbstractAdLoader(Context context, BaseAdController config, PositionConfigBean.PositionConfigItem item,
                            AdListener2 listener, AdCallback3 callback, String extra) {
        super(context, config, item, listener, callback, extra);
    }

    /** The network load starts when the auction of this source is over. */
    @Override
    public void loadAd() {
        onBidFinished();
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

    // ---- the CSJ client-bidding state (as CsjBiddingAdLoader keeps it)

    /** The ad markup of the won bid, loaded with {@code AdSlot.Builder.withBid}. */
    public String adMarkup;
    /** What the last load or render reported. */
    public String detail;
    /** Whether the ad is on screen, and whether a show callback is still due. */
    public boolean showing;
    public boolean callbackPending;

    /** The slot's prime rit and load sequence, when the config asks to refresh automatically. */
    public void applyBuilderExtras(AdSlot.Builder builder) {
        if (AdConfigManager.getInstance().isAutoRefresh()) {
            builder.setPrimeRit(this.primeRit).setAdloadSeq(this.adloadSeq);
        }
    }

    /** The title and description the ad carries in its media extras, for the ad views. */
    public void processMapParams(java.util.Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Object title = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object description = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (title instanceof String) {
            AdUiHelper.setTitle((String) title);
        }
        if (description instanceof String) {
            AdUiHelper.setDescription((String) description);
        }
    }
}
