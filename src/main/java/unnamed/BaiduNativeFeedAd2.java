/*
 * Loads one Baidu feed ad through BaiduNativeManager, keeps the first response it returns, and
 * wraps that response in a BaiduNativeAd renderer held in biddingAd. loadAd starts the request,
 * and the asynchronous FeedAdListener callbacks then fill nativeResponse, set the price and notify
 * the listener, or record a failure. showAd must follow a successful load: it points the renderer
 * at the showing activity and reports a bidding win when the ad stops. reportBiddingFail reports a
 * bidding loss on the same response, and loadSource reads a field out of it, so all of them share
 * nativeResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedAd2 extends ReflectiveAdLoader {

    /**
     * Created once with the inherited appSid; loadAd overrides that sid before every request.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Stays null until a callback delivers a non-empty list; showAd's stop handler and
     * reportBiddingFail check it for null, loadSource does not.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd2(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String logTag) {
        super(context, baseAdController, positionConfigItem, adListener2, viewConfig, logTag);
        this.nativeManager = new BaiduNativeManager(context, appSid);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Always returns FEED; the timing check around it does not change the result.
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // No Baidu-specific rule; the enabled state comes entirely from the superclass.
        boolean enabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new RequestParameters is built on each call from the builder the superclass supplies.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The sid is reset from AppBootstrap3 just before loading, so the value current at request
        // time wins over the one given in the constructor.
        nativeManager.setAppSid(AppBootstrap3.getInstance().getBaiduAppId());
        // The request is asynchronous: loadAd returns at once, and the outcome arrives only
        // through these callbacks.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same path as an SDK failure (record, then
                // notify), so callers see a single failure route.
                if (list == null || list.size() == 0) {
                    recordLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359801L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are dropped.
                nativeResponse = list.get(0);
                // The price comes from the response's ECPM level through parseRatio and is stored
                // with setEcpm, but only when isLoaded() reports true.
                if (isLoaded()) {
                    final double adPrice = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(adPrice);
                }
                // The renderer is built before onAdLoaded fires, so a listener that shows the ad
                // at once already finds biddingAd set.
                biddingAd = new BaiduNativeAd(context, nativeResponse, listener);
                // With no listener the ad is still stored and can be shown later.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNativeFail(int statusCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The status code and message are joined into one string, and the same text is
                // both logged and recorded as the failure reason.
                String errorInfo = statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                recordLoadFailure(errorInfo);
                notifyLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int statusCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // A no-fill result is handled exactly like onNativeFail: logged, recorded, then
                // reported as a load failure.
                String errorInfo = statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                recordLoadFailure(errorInfo);
                notifyLoadFailed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers no action.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 成功下载视频素材
             */
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download results are only logged; they never change the load state or
                // notify the listener.
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频素材下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715155359801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no renderer, the listener wiring is skipped, but afterShow below still runs.
        NativeAdRenderer2 ad = biddingAd;
        if (ad != null) {
            // Only a BaiduNativeAd is moved onto the showing activity, replacing the context it
            // was built with at load time.
            if (ad instanceof BaiduNativeAd) {
                ((BaiduNativeAd) ad).setContext(activity);
            }
            // The wrapper keeps the existing listener, so every event still reaches it; only
            // onStop gains extra work.
            biddingAd.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onStop() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener hears onStop first, and the bidding win is reported
                    // after it.
                    super.onStop();
                    if (BaiduNativeFeedAd2.this.isLoaded() && nativeResponse != null) {
                        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAd2.this.getSourceInfo().getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + appSid + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported using the response's own ECPM level as the price,
                        // and only when isLoaded() is true and a response exists.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359808L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a renderer was available.
        afterShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return Source object of ad.
     * @throws Throwable Any Exception.
     */
    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the stored response by name through ReflectUtils; before a successful
        // load the target is null, and any failure is thrown to the caller as declared.
        Object source = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public void reportBiddingFail(AdLoader loser) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling runs before the SDK report, and it runs even when no response
        // was ever loaded.
        super.reportBiddingFail(loser);
        if (nativeResponse != null) {
            // The reason comes from describeState and the map from buildReportMap for the winning
            // loader, and both are logged before being passed to biddingFail.
            String errorReason = describeState();
            HashMap map = buildReportMap(loser);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    appSid + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    errorReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(errorReason, map);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
