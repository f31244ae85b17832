/*
 * Loads one draw-feed ad once bidding finishes, wraps the first returned ad as adData and tells
 * the listener. A failed load resets the load state and reports an error instead. drawFeedAd is
 * set by the load callback and read by setDownloadActivity, destroy and getExtraInfo, so
 * getExtraInfo, and setDownloadActivity when given an activity, need a successful load first.
 * createAdView swaps in a banner renderer when a container is configured.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TTDrawFeedLoader extends CsjBiddingAdLoader {
    
    /**
     * Stays null until the load callback receives a non-empty list.
     */
    public TTDrawFeedAd drawFeedAd;

    public TTDrawFeedLoader(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String extra) {
        super(context, adController, positionConfigItem, adListener, viewConfig, extra);
    }

    @Override
    public void onBidFinished() {
        // The slot and the native client come from inherited helpers, and getBidToken builds its
        // slot the same way.
        createAdNative2().loadDrawFeedAd(buildAdSlot(),  new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is treated as a failure: the load state is reset before the
                // error is reported.
                if (ads == null || ads.isEmpty()) {
                    resetLoadState();
                    notifyLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and its media extras go to processMapParams before it
                // is wrapped.
                drawFeedAd = ads.get(0);
                processMapParams(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // adData is assigned before onAdLoaded fires, so the listener can use it at once.
                adData = new CsjNativeAd(drawFeedAd, adListener, TTDrawFeedLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onError(int i, String s) {
                resetLoadState();
                // The message joins the SDK error code, a decoded separator and the SDK message.
                notifyLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLog.logInfo(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void setDownloadActivity(Activity activity) {
        if (activity != null) {
            // This dereferences drawFeedAd, so it needs a loaded ad; refreshDownloadState still
            // runs when activity is null.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        refreshDownloadState();
    }

    @Override
    public AdView2 createAdView(AdView2 adView2) {
        AdView2 adView = super.createAdView(adView2);
        // The parent's view is kept when it is already a banner renderer or when no container is
        // configured.
        if (adView instanceof AdBannerRender) {
            return adView;
        }
        ViewGroup container = viewConfig == null ? null : viewConfig.getContainer();
        if (container == null) {
            return adView;
        }
        AdBannerRender bannerRender = new AdBannerRender(context, container);
        // Offsets become gradient colors and a non-zero count becomes the text color.
        if (viewConfig.getOffsets() != null) {
            bannerRender.setGradientColors(viewConfig.getOffsets());
        }
        if (viewConfig.getCount() != 0) {
            bannerRender.setTextColor(viewConfig.getCount());
        }
        return bannerRender;
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before or without a successful load.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads a field of drawFeedAd, then a field of that value, then calls a method on the
        // result, which is treated as a JSONObject; a reflection failure is thrown to the caller.
        JSONObject extraInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return extraInfo;
    }
}
