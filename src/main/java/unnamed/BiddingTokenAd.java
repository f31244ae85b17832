/*
 * Subclass of the CSJ bidding loader that supplies this slot's bid token and moves to the next
 * loader once bidding ends. getBidToken builds the slot with the inherited buildAdSlot and hands
 * it to the CSJ ad manager. onBidFinished reports a load failure to the base class before calling
 * loadNext, and onResume does no ad work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 头条竞价广告
 */
public class BiddingTokenAd extends CsjBiddingAdLoader {
    /**
     * Passes every argument straight to the base loader, which keeps the context, controller, slot
     * config, listener, view config and CSJ native ad id that buildAdSlot and the reporting calls
     * use.
     */
    public BiddingTokenAd(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener,
                          ViewConfig viewConfig, String csjNativeAdId) {
        super(context, adController, positionConfig, adListener, viewConfig, csjNativeAdId);
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155359605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return biddingToken;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // The failure is reported before loadNext so the controller records this outcome before
        // the next loader starts.
        reportLoadFailure(StringDecoder.decode(new byte[] {},new byte[] {}));
        loadNext();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155359605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    @Override
    public void onResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1715155359605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
}
