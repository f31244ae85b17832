package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;

/**
 * The base of the Baidu loaders (feed, express feed, native, reward video, full-screen video, splash):
 * the Baidu app sid and ad placement id, the native ad kept for bidding, the request parameters, the
 * ecpm parsing and the bidding reports. A subclass loads in loadAd (or loadFeedAd) and shows in showAd.
 */
public abstract class ReflectiveAdLoader extends AdLoader {

    /** The Baidu app sid. */
    public String appSid;
    /** The Baidu ad placement id of this source. */
    public String sessionToken;
    /** The loaded native ad, kept for the bidding round. */
    public NativeAdRenderer2<?> biddingAd;
    /** The renderer of the loaded feed ad (the loaders that name it so). */
    public NativeAdRenderer2<?> adPresenter;

    public ReflectiveAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem config,
                              AdListener2 listener, ViewConfig viewConfig, String extra) {
        super(context, controller, config, listener, viewConfig, extra);
        this.appSid = AdCoreConfig.getInstance().getBaiduAppSid();
        this.sessionToken = config != null ? config.getAdId() : null;
    }

    // ------------------------------------------------------------ what a subclass does

    @Override
    public void loadAd2() {
        loadAd();
        loadFeedAd();
    }

    public void loadAd() {
    }

    public void loadFeedAd() {
    }

    /** The SDK ad object this loader holds (null before it loads). */
    public Object loadSource() throws Throwable {
        return null;
    }

    public void showAd(Activity activity) {
    }

    public void destroyAd() {
    }

    public boolean isAdReady() {
        return isReady();
    }

    public boolean isBiddingSupported() {
        return false;
    }

    /** The host activity stopped. */
    public void onStop() {
    }

    @Override
    public void show(Activity activity, int containerId) {
        showAd(activity);
    }

    @Override
    public void destroy() {
        destroyAd();
        super.destroy();
    }

    // ------------------------------------------------------------ bidding

    public void reportBiddingFail(AdLoader winner) {
    }

    public void reportBiddingFailure(AdLoader winner) {
    }

    public void sendBiddingFail(AdLoader winner) {
    }

    public void notifyBiddingFail(AdLoader winner) {
    }

    /** The report of a lost round: the winner's source and price. */
    public HashMap<String, Object> buildReportMap(AdLoader winner) {
        HashMap<String, Object> map = new HashMap<>();
        if (winner != null) {
            map.put("winner_source", winner.getSourceName());
            map.put("winner_price", winner.getEcpm());
        }
        map.put("price", getEcpm());
        return map;
    }

    /** The loader's state for logs. */
    public String describeState() {
        return getSourceName() + "/" + getCodeId() + " loaded=" + isLoaded() + " ecpm=" + getEcpm();
    }

    // ------------------------------------------------------------ helpers

    /** Baidu's ecpm text as a number (0 when absent or not a number). */
    public double parseRatio(String ecpm) {
        if (ecpm == null || ecpm.isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(ecpm);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The request parameters of a Baidu load. */
    public RequestParameters.Builder buildRequestParameters() {
        return new RequestParameters.Builder();
    }

    public void setEcpm(Double ecpm) {
        applyPrice(ecpm);
    }

    /** Loads again. */
    public void restart() {
        startLoad();
    }

    public void finishLoad() {
        isFinished = true;
    }

    public void setError(String message) {
        onLoadFailed(message);
    }

    public void setLoadFailReason(String reason) {
        onLoadFailed(reason);
    }

    public void notifyFailure(int code, String message) {
        onLoadFailed(code + ":" + message);
    }

    // ---- the state the Baidu loaders keep and the steps they name

    /** The context the Baidu SDK objects are made with. */
    public Context adContext;
    /** The native ad renderer of the loaded ad. */
    public NativeAdRenderer2<?> adRenderer;
    public NativeAdRenderer2<?> renderer;
    /** The log tag of the source in the bidding logs. */
    public String sourceTag;
    /** 0: not bid, 1: bidding, 2: bid done. */
    public int biddingState;

    /** The position item this source was made for (its ad id). */
    public PositionConfigBean.PositionConfigItem getAdData() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getAdHolder() {
        return positionConfigItem;
    }

    public ViewConfig getViewConfig() {
        return viewConfig;
    }

    /** The ad loaded (and its bid is settled): report it. */
    public void dispatchResult() {
        if (!isLoaded()) {
            onLoadSucceeded();
        }
    }

    public void onAdLoadFailed() {
        notifyLoadFailed();
    }

    public void markFinished() {
        notifyLoadFailed();
    }

    public void handleFailure() {
        notifyLoadFailed();
    }

    public void notifyFail() {
        notifyLoadFailed();
    }

    public void recordFailMessage(String message) {
        recordLoadError(message);
    }

    /** The platform's failure code of the last failure (its recorded reason). */
    public String makePlatFormFailCode() {
        return reason != null ? reason : String.valueOf(state);
    }

    public void markShown() {
        shown = true;
    }

    public void afterShow() {
        markShown();
    }

    public void showFallback() {
        markShown();
    }

    /** The shown state changed: report the show once. */
    public void refreshState() {
        if (!shown) {
            notifyAdShown();
        }
    }

    public void resumeWithActivity(Activity activity) {
        onResume(activity);
    }

    public void setBiddingPrice(Double price) {
        applyPrice(price);
    }

    public void updateEcpm(Double ecpm) {
        applyPrice(ecpm);
    }
}
