/*
 * Wraps one native ad from the com.qq.e SDK as a bidding ad. onBidFinished starts a load of a
 * single ad for positionId. The SDK callback then keeps the first item returned, reports its eCPM,
 * builds a NativeUnifiedAdItem as contentAd and marks the ad loaded before notifying the listener.
 * Bid outcomes are sent to the SDK as win or loss notifications on the stored nativeAd, so they
 * take effect only after a load has succeeded. destroy and resume pass through to nativeAd when
 * one is held.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class UnifiedNativeAd extends BiddingRewardAd {
    /**
     * Set only in onADLoaded, from the first item of the SDK list; it stays null until a load
     * succeeds.
     */
    private NativeUnifiedADData nativeAd;

    public UnifiedNativeAd(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewConfig viewConfig, String str) {
        super(context, adController, configItem, listener, viewConfig, str);
    }

    /**
     * Each of these static helpers reads or writes one field of the given instance. The anonymous
     * listener in onBidFinished goes through them.
     */
    public static NativeUnifiedADData getNativeAd(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.nativeAd;
    }

    public static AdListener2 getListenerForItem(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.listener;
    }

    public static void dispatchLoadFailed(UnifiedNativeAd gdtNativeAd, String str) {
        gdtNativeAd.onLoadFailed(str);
    }

    public static NativeAdRenderer2 contentAdSetter(UnifiedNativeAd gdtNativeAd, NativeAdRenderer2 contentAd) {
        gdtNativeAd.contentAd = contentAd;
        return contentAd;
    }

    public static boolean contentLoadedSetter(UnifiedNativeAd gdtNativeAd, boolean loaded) {
        gdtNativeAd.loaded = loaded;
        return loaded;
    }

    public static AdListener2 getListenerToCheck(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.listener;
    }

    /**
     * finishLoadOnNoAd and finishLoadOnEmpty both just call finishLoad; they differ only in which
     * callback uses them.
     */
    public static void finishLoadOnNoAd(UnifiedNativeAd gdtNativeAd) {
        gdtNativeAd.finishLoad();
    }

    public static void finishLoadOnEmpty(UnifiedNativeAd gdtNativeAd) {
        gdtNativeAd.finishLoad();
    }

    public static AdListener2 getListenerToNotify(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.listener;
    }

    public static NativeUnifiedADData nativeAdSetter(UnifiedNativeAd gdtNativeAd, NativeUnifiedADData nativeAd) {
        gdtNativeAd.nativeAd = nativeAd;
        return nativeAd;
    }

    public static String getPositionId(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.positionId;
    }

    public static String getTag(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.tag;
    }

    public static String getSlotId(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.slotId;
    }

    /**
     * getPlayModeForMute and getPlayMode return the same field.
     */
    public static int getPlayModeForMute(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.playMode;
    }

    public static int getPlayMode(UnifiedNativeAd gdtNativeAd) {
        return gdtNativeAd.playMode;
    }

    @Override
    public Object getExtraJson() throws Throwable {
        return readExtraInfo();
    }

    @Override
    public void sendBidRequest(String str, int i) {
        // Sends a loss notification for the stored ad with i, 1 and str as its arguments, after
        // logging them. Nothing happens if no ad was loaded.
        if (this.nativeAd != null) {
            AppLog.logDebug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdRenderer().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.nativeAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void loadBidAd() {
        IBidding iBidding = this.nativeAd;
        // Reports a bid win at firstPrice to the SDK; skipped when no ad is held.
        if (iBidding != null) {
            iBidding.sendWinNotification(this.firstPrice);
        }
    }

    @Override
    public void onBidFinished() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // z becomes the mute flag and stays true only when playMode is 1.
                boolean z = true;
                // A null or empty result ends the load with no failure callback and no listener
                // notice.
                if (list == null || list.isEmpty()) {
                    UnifiedNativeAd.finishLoadOnEmpty(UnifiedNativeAd.this);
                    return;
                }
                // Only the first item is kept, which matches the count of 1 requested below.
                UnifiedNativeAd.nativeAdSetter(UnifiedNativeAd.this, list.get(0));
                // The item's price and price level are reported before the renderer item is built.
                UnifiedNativeAd.this.reportPrice(UnifiedNativeAd.getNativeAd(UnifiedNativeAd.this).getECPM(), UnifiedNativeAd.getNativeAd(UnifiedNativeAd.this).getECPMLevel());
                UnifiedNativeAd.this.applyExtras(UnifiedNativeAd.getNativeAd(UnifiedNativeAd.this).getExtraInfo());
                VideoOption videoOption = null;
                // With playMode 0, no VideoOption is built and null goes to the item. Any other
                // value builds one that mutes both autoplay and the detail page when playMode is
                // 1; for example, playMode 2 gives unmuted playback.
                if (UnifiedNativeAd.getPlayMode(UnifiedNativeAd.this) != 0) {
                    if (UnifiedNativeAd.getPlayModeForMute(UnifiedNativeAd.this) != 1) {
                        z = false;
                    }
                    VideoOption.Builder builder = new VideoOption.Builder();
                    videoOption = builder.setAutoPlayMuted(z).setDetailPageMuted(z).build();
                }
                UnifiedNativeAd.contentAdSetter(UnifiedNativeAd.this, new NativeUnifiedAdItem(UnifiedNativeAd.getNativeAd(UnifiedNativeAd.this), videoOption, UnifiedNativeAd.getSlotId(UnifiedNativeAd.this), UnifiedNativeAd.this.getAdRenderer().getAdId(), UnifiedNativeAd.getPositionId(UnifiedNativeAd.this), UnifiedNativeAd.getListenerForItem(UnifiedNativeAd.this)));
                // loaded is set before the listener is told, so a listener that checks the loaded
                // state already sees true.
                UnifiedNativeAd.contentLoadedSetter(UnifiedNativeAd.this, true);
                if (UnifiedNativeAd.getListenerToCheck(UnifiedNativeAd.this) != null) {
                    UnifiedNativeAd.getListenerToNotify(UnifiedNativeAd.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Calls sendRequest with an empty string, 0 and 3 before logging the error code
                // and message.
                UnifiedNativeAd.this.sendRequest("", 0, 3);
                AppLog.logError(UnifiedNativeAd.getTag(UnifiedNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // finishLoad runs before the failure is dispatched. The failure text joins the
                // error code and the message.
                UnifiedNativeAd.finishLoadOnNoAd(UnifiedNativeAd.this);
                UnifiedNativeAd.dispatchLoadFailed(UnifiedNativeAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // The four-argument constructor is used only when requestId is non-empty; a null or empty
        // requestId falls back to the three-argument one.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.requestId) ? new NativeUnifiedAD(this.appContext, this.positionId, nativeADUnifiedListener) : new NativeUnifiedAD(this.appContext, this.positionId, nativeADUnifiedListener, this.requestId);
        int adCount = 1;
        // Requests one ad, whose result arrives in the listener above.
        nativeUnifiedAD.loadData(adCount);
    }

    @Override
    public boolean isReady() {
        // Always true, even before any load has finished.
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Without contentAd, the listener wrapping is skipped but the activity is still attached.
        if (this.contentAd != null) {
            // Wraps listener in a CompositeAdListener with null as the second argument; onStop
            // only calls the parent.
            this.contentAd.setListener(new CompositeAdListener(this.listener, null) {
                @Override
                public void onStop() {
                    super.onStop();
                }
            });
        }
        attachActivity(activity);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if one is present.
        super.destroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    // Reads the extra info JSON through reflection on the SDK's internal objects.
    public JSONObject readExtraInfo() throws Throwable {
        // Walks three levels of fields named by decoded strings: one on nativeAd, one on that
        // value, and the last looked up on the superclass of the second value's class. The result
        // is cast to JSONObject. A null at the first or second step throws a NullPointerException
        // at getClass().
        Object obj = ReflectionUtils.getFieldValue(this.nativeAd, this.nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue = ReflectionUtils.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void resume() {
        // Base resume runs before the SDK ad is resumed, and only when an ad is held.
        super.resume();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
    }
}
