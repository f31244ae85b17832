/*
 * Adapts the ad SDK's RewardVideoAD to the bidding reward-ad base class: onBidFinished builds a
 * listener, creates the SDK ad and starts loading it, and the listener turns SDK callbacks into
 * price reports, state flags and adListener events. loadBidAd and sendBidRequest pass win and loss
 * results back to the SDK ad. show displays the ad at most once and first registers reportKey and
 * reportUrls with ActivityLifecycleWatcher; that entry is cleared again in onADShow, or in onError
 * once loaded. Every method that touches rewardVideoAd does nothing, returns false or throws until
 * onBidFinished has created it, so that call has to come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter2 extends BiddingRewardAd {
    /**
     * Set on the first onADLoad only, so the price report and onAdLoaded happen once; onError also
     * reads it to tell a failure after loading apart from a load failure.
     */
    private boolean adLoaded = false;
    private RewardVideoAD rewardVideoAd;
    /**
     * Set in show just before showAD and never cleared here, so each adapter shows at most once
     * and isAdAvailable returns true from then on.
     */
    private boolean showRequested = false; // 是否需要显示广告
    /**
     * Built from a decoded prefix, the position type and this object's hashCode, so two adapters
     * for the same position type usually get different keys in ActivityLifecycleWatcher.
     */
    private String reportKey;
    /**
     * Filled with four decoded entries in the constructor and handed to ActivityLifecycleWatcher
     * under reportKey when show starts the ad.
     */
    private ArrayList<String> reportUrls;

    public RewardVideoAdapter2(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfig,
                               AdListener2 adListener, AdCallback3 viewConfig, String reqId) {
        super(context, baseAdController, positionConfig, adListener, viewConfig, reqId);
        reportKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPositionType()  + hashCode();
        reportUrls = new ArrayList<>();
        reportUrls.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportUrls.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportUrls.add(StringDecoder.decode(new byte[]{},  new byte[]{}));
        reportUrls.add(StringDecoder.decode(new byte[]{},  new byte[]{}));
    }

    @Override
    public void sendBidRequest(String reason, int result) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            rewardVideoAd.sendLossNotification(result, 1, reason); // 激励视频广告
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        // Each method times its own body and prints the elapsed time only when it exceeds this
        // fixed threshold; the print never changes what the method returns.
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean supportsPreload() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public Object getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject obj = extractExtraJson();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public boolean isAdAvailable() {
        long startTime = System.currentTimeMillis();
        // Once show was requested this is true; before that it is true only if the SDK ad exists
        // and reports hasShown. Example: before onBidFinished rewardVideoAd is null, so the result
        // is false.
        boolean boolVal = !showRequested ? (rewardVideoAd != null && rewardVideoAd.hasShown()) : true;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return boolVal;
    }

    // Walks the SDK's internal object chain by reflection to reach the ad's JSON data
    public JSONObject extractExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json;
        RewardVideoAD ad = this.rewardVideoAd;
        Object level3;
        Object level2;
        // Reads a field declared on the grandparent class of the ad; the next two reads use each
        // object's runtime class. A null rewardVideoAd or a null link in the chain throws
        // NullPointerException at the following getClass call.
        Object level1 = ReflectionUtils.
                getFieldValue(ad, ad.
                        getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        level2 = ReflectionUtils.getFieldValue(level1, level1.
                getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        level3 = ReflectionUtils.getFieldValue(level2, level2.
                getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the third object and cast, so a value of
        // another type throws ClassCastException.
        json = (JSONObject) ReflectionUtils.getFieldValue(level3, level3.
                getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long time = System.currentTimeMillis() - startTime;
        if (time > 1715155359741L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return json;
    }

    @Override
    public void loadBidAd() {
        long startTime = System.currentTimeMillis();
        // 返回竞价结果
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice); // 激励视频广告
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // The SDK calls this listener for every event of the ad created below; each callback
        // checks adListener for null before forwarding.
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The enabled flag on positionConfig is refreshed from the watcher's touch
                    // state before the click is forwarded, so listeners see the updated flag.
                    positionConfig.setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onAdClosing runs before the enabled flag is refreshed and onAdClosed after
                    // it, so the two listener calls see the flag in different states.
                    adListener.onAdClosing();
                    positionConfig.setEnabled(ActivityLifecycleWatcher.getInstance().isTouchDetected());
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359740L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated onADLoad returns early, so the price is not reported twice and
                // onAdLoaded is not raised twice.
                if (!adLoaded) {
                    adLoaded = true;
                    // Price and extras are applied before loaded is set and onAdLoaded fires, so
                    // the listener already sees them.
                    RewardVideoAdapter2.this.reportPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                    RewardVideoAdapter2.this.applyExtras(rewardVideoAd.getExtraInfo());
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    if (time > 1715155359740L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359740L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // 添加关键字
                boolean exits = ActivityLifecycleWatcher.getInstance().clearPendingActivity(reportKey);
                positionConfig.setPresetCacheUsed(exits);
                // The boolean from addUniqueValue, keyed by a decoded name and the position's stg
                // label, is stored as the position's flag.
                boolean add = ActivityLifecycleWatcher.getInstance().addUniqueValue(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConfig.getStgLabel());
                positionConfig.setFlag(add);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359740L)
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // With a null adError only the log line runs, because both branches below need a
                // non-null error.
                int code = 500;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));

                if (adError != null) {
                    // After a load, the error counts as a show failure: the pending key is
                    // dropped, the error is reported and notifyError raised. Otherwise it counts
                    // as a load failure: sendRequest with arguments empty string, 0 and 3, then
                    // reportFailed, and loadBidNextAd moves to the next bid candidate.
                    if (adLoaded) {
                        ActivityLifecycleWatcher.getInstance().clearPendingActivity(reportKey);
                        report(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyError(code, message);
                    } else {
                        sendRequest("", 0, 3);
                        reportFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadBidNextAd();
                    }
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward(Map<String, Object> map) { // 激励视频到达激励条件
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The map must be non-null; the value read here is only logged, and onRewardFinish
                // fires whatever it holds.
                Object reward = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + reward);
                if (adListener != null) adListener.onRewardFinish();
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359740L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                AppLog.logDebug(tag, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Video completion is forwarded separately from the reward callback, so a listener
                // can receive either one without the other.
                if (adListener != null) adListener.onVideoFinish();
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // rewardVideoAd is replaced on each call; loadAD starts the load, and its outcome arrives
        // later through onADLoad or onError.
        rewardVideoAd = createRewardVideoAd(context, positionId, listener, userId);
        rewardVideoAd.loadAD();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        // Returns true unconditionally, as does hasActivity below.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second show only logs a warning, even if the first ad has since closed.
        if (showRequested) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Without an SDK ad, show does nothing and showRequested stays false, so a later show can
        // still try.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                // The entry is put in place before showAD, so it already exists when onADShow or
                // onError clears it with the same key.
                ActivityLifecycleWatcher.getInstance().putKeywords(reportKey, reportUrls);
                rewardVideoAd.showAD();
            } else {
                // An ad the SDK already reports as shown is not shown again; only a warning is
                // logged and showRequested stays false.
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715155359741L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
