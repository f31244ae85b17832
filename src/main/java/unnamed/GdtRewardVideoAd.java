/*
 * Wraps a full-screen UnifiedInterstitialAD so that it fits the BiddingRewardAd contract, letting
 * a bidding controller load, show, settle and destroy it as a reward video. onBidFinished builds
 * the SDK object with an anonymous listener and starts the load. The SDK's callbacks then report
 * price and extras, set the inherited loaded flag, and pass load, exposure, click, video-end and
 * close events to the inherited adListener. After the auction, loadBidAd sends a win notification
 * and sendBidRequest sends a loss notification; both do nothing until onBidFinished has created
 * the ad. The static accessors that take an instance let the anonymous listeners read and update
 * this shared state, and getReflectedExtras pulls extra data out of the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 基于 UnifiedInterstitialAD 全屏插屏实现的激励视频广告。
 */
public class GdtRewardVideoAd extends BiddingRewardAd {

    /**
     * The SDK ad object, which stays null until onBidFinished runs with a non-null activity. Each
     * outer method that calls into it checks for null first, except getReflectedExtras; the
     * listener callbacks read it without a check because the SDK only invokes them on an ad that
     * already exists.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to the base class unchanged. The inherited requestId later decides
     * which SDK constructor onBidFinished uses: empty or null picks the three-argument form.
     */
    public GdtRewardVideoAd(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback3 adCallback, String requestId) {
        super(context, adController, positionConfigItem, listener, adCallback, requestId);
    }

    /**
     * Writes the inherited loaded flag on the given instance and returns the value it wrote.
     * onADReceive calls it with true only after price and extras have been recorded.
     */
    public static boolean setLoaded(GdtRewardVideoAd variable, boolean loaded) {
        long startTime = System.currentTimeMillis();
        variable.loaded = loaded;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return loaded;

    }

    /**
     * Every timing check in the outer methods compares elapsed milliseconds with this value, and
     * the listener callbacks compare with this value minus one; the print runs only when elapsed
     * time is greater.
     */
    private static long getExtradata() {
        return 1715155359739L;
    }

    /**
     * Returns the inherited adListener field as it stands. Every get...Listener accessor in this
     * class reads that same field, so a null check made through one accessor and the call made
     * through another always refer to one object.
     */
    public static AdListener2 getClickListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getCloseListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getVideoListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getAdClickListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getAdCloseListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    /**
     * Passes errorMsg to the inherited recordError. onNoAD calls it with the SDK error code and
     * message joined by a fixed separator.
     */
    public static void reportError(GdtRewardVideoAd variable, String errorMsg) {
        long startTime = System.currentTimeMillis();
        variable.recordError(errorMsg);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Returns the SDK ad without a null check; onADReceive calls it three times in a row, for
     * ECPM, ECPM level, extra info and the media listener, all on the same object.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD result = variable.interstitialAd;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getCallbackListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getLoadListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getImpressionListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    /**
     * Calls the inherited clearState. onNoAD runs this before reportError, so state is cleared
     * before the failure is recorded, which matches the order of the missing-activity branch in
     * onBidFinished.
     */
    public static void resetAd(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        variable.clearState();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    public static AdListener2 getExposureListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    public static AdListener2 getVideoEventListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    /**
     * Applies the inherited muteMode to the SDK ad. It has no effect until interstitialAd is
     * assigned, which is why onBidFinished calls it between construction and loadFullScreenAD.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            int mode = muteMode;
            // 0 表示不设置视频选项，1 表示静音，其他值表示有声
            if (mode != 0) {
                // Only mode 1 mutes: mode 1 gives true for both autoplay and the detail page,
                // while mode 2 or -1 gives false, so both play with sound.
                boolean muted = mode == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static AdListener2 getLoadedListener(GdtRewardVideoAd variable) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = variable.adListener;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    /**
     * Returns true in every case, without consulting loaded, interstitialAd or whether onADReceive
     * has run.
     */
    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;

    }

    /**
     * Delegates to getReflectedExtras, so it throws whatever that reflective walk throws,
     * including a NullPointerException when the ad has not been created yet.
     */
    @Override
    public Object getExtraInfo2() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = getReflectedExtras();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return object;

    }

    /**
     * Reports this ad's loss to the SDK with the winning price and placement id, after logging the
     * controller tag, posId and the winner values. The middle argument is always the fixed value
     * 1. Before onBidFinished has created the ad, nothing is logged or sent.
     */
    @Override
    public void sendBidRequest(String winnerPlacementId, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.logDebug(
                    tag,
                    StringDecoder.decode(new byte[]{},new byte[]{}) + this.getController().getTag() + StringDecoder.decode(new byte[]{},new byte[]{}) + this.posId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerPlacementId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerPrice
            );
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerPlacementId);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Runs the base-class cleanup first, then destroys the SDK ad if one was created.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends a win notification to the SDK carrying the inherited firstPrice, and starts no load.
     * When onBidFinished has not yet created the ad, it does nothing.
     */
    @Override
    public void loadBidAd() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(firstPrice);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Creates the SDK ad and starts a full-screen load. The outcome arrives asynchronously through
     * the listener built here, either onADReceive for success or onNoAD for failure.
     */
    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        // The SDK constructor is given an Activity, so without one the attempt ends here. The
        // message is logged, state is cleared, the error is recorded, and, when the app config
        // reports a logged-in user, a short toast shows the label and message.
        if (getActivity() == null) {
            String mes = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.logInfo(tag, mes);
            clearState();
            recordError(mes);
            if (AppBootstrap3.getAppConfig().isLoggedIn()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + label + " " + mes, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > getExtradata()) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // The listener has to exist before the SDK object because it is passed to the constructor.
        // Its callbacks reach this instance through GdtRewardVideoAd.this and the static
        // accessors.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // 广告加载成功，记录报价和扩展信息
                reportPrice(getInterstitialAd(GdtRewardVideoAd.this).getECPM(), getInterstitialAd(GdtRewardVideoAd.this).getECPMLevel());
                // Price is reported first, then the SDK extra info goes to the inherited
                // applyExtras, and loaded is set to true only after both, so whatever reacts to
                // onAdLoaded runs after price and extras have been handed over.
                applyExtras(getInterstitialAd(GdtRewardVideoAd.this).getExtraInfo());
                setLoaded(GdtRewardVideoAd.this, true);
                // The null check and the call both read adListener, so onAdLoaded fires only when
                // a listener was supplied; either way, the media listener below is still attached.
                if (getLoadListener(GdtRewardVideoAd.this) != null) {
                    getLoadedListener(GdtRewardVideoAd.this).onAdLoaded();
                }
                // Video-event callbacks are registered only here, after a successful receive;
                // until then this class has attached no media listener to the SDK ad.
                getInterstitialAd(GdtRewardVideoAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {

                    /**
                     * 视频播放完成后的回调
                     */
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Video completion is the only media event passed on, as onVideoPlayEnd on
                        // adListener; the other media callbacks below only log.
                        if (getVideoEventListener(GdtRewardVideoAd.this) != null) {
                            getVideoListener(GdtRewardVideoAd.this).onVideoPlayEnd();
                        }
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频初始化完成的回调
                     */
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频加载完成的回调
                     */
                    @Override
                    public void onVideoReady(long videoDuration) {
                        long startTime = System.currentTimeMillis();
                        // The video duration supplied by the SDK is appended to the log message
                        // unchanged.
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + videoDuration);
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频开始播放的回调
                     */
                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频播放资源开始缓冲时触发
                     */
                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频暂停后的回调
                     */
                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 打开视频详情页的回调
                     */
                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 关闭视频详情页的回调
                     */
                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频错误时的回调
                     *
                     * @param adError 错误信息
                     */
                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // When adError is null, only the fixed prefix is logged, with no message
                        // or code appended.
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + (adError != null ? (StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode()) : ""));
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > getExtradata() - 1) {
                            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Runs first when the SDK reports no ad, with an empty id, zero and 3. The failure
                // message is then logged, resetAd clears state, and reportError records the error
                // code and message.
                sendRequest("", 0, 3);
                String mes = StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg();
                AppLog.logInfo(null, mes);
                resetAd(GdtRewardVideoAd.this);
                reportError(GdtRewardVideoAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // 模板渲染成功的回调
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // 模板渲染失败的回调
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // An exposure is logged, then passed on as onExposure to adListener when one is
                // set.
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // 广告曝光回调
                if (getExposureListener(GdtRewardVideoAd.this) != null) {
                    getImpressionListener(GdtRewardVideoAd.this).onExposure();
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A click is passed on as onAdClicked only when adListener is non-null; nothing
                // else is recorded here.
                if (getClickListener(GdtRewardVideoAd.this) != null) {
                    getAdClickListener(GdtRewardVideoAd.this).onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // 广告离开应用回调
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // 广告关闭回调
                if (getAdCloseListener(GdtRewardVideoAd.this) != null) {
                    // notifyClosed runs before onAdClosed; both go to the same adListener, and
                    // only when it is non-null.
                    getCallbackListener(GdtRewardVideoAd.this).notifyClosed();
                    getCloseListener(GdtRewardVideoAd.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > getExtradata() - 1) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // 视频物料缓存完成的回调
            }
        };
        // The activity is fetched again instead of being reused from the null check above. The SDK
        // ad is assigned here, which enables the guarded methods such as showAd, loadBidAd and
        // sendBidRequest.
        Activity activity = getActivity();
        if (TextUtils.isEmpty(requestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, adListener);
        } else {
            // This overload receives null as its fourth argument and the non-empty requestId as
            // its fifth.
            interstitialAd = new UnifiedInterstitialAD(activity, posId, adListener, null, requestId);
        }
        // The video option is set after the ad exists and before loadFullScreenAD starts the
        // request; calling it earlier would leave interstitialAd null and skip the option.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always true, like canShow, whether or not onADReceive has run or the ad has been destroyed.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;

    }

    /**
     * Reports the reward-video source type even though the SDK object is a full-screen
     * interstitial, so callers treat it as a reward video.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;

    }

    /**
     * Shows the ad on the activity passed in, which may not be the one used to create it. When no
     * ad has been created, the call is ignored.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads a JSONObject out of the SDK object through five reflective field reads. The first
     * looks up its field on the grandparent class of interstitialAd, the next three on the runtime
     * class of each value found, and the last on the superclass of the fourth value.
     */
    public JSONObject getReflectedExtras() throws Throwable {
        long startTime = System.currentTimeMillis();
        // interstitialAd must be non-null; otherwise getClass throws NullPointerException. A null
        // value at any later step ends the walk the same way.
        Object item = interstitialAd;
        Object item2 = ReflectionUtils.getFieldValue(item, item.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object item3 = ReflectionUtils.getFieldValue(item2, item2.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object item4 = ReflectionUtils.getFieldValue(item3, item3.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object item5 = ReflectionUtils.getFieldValue(item4, item4.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // A field value that is not a JSONObject fails this cast with ClassCastException, while a
        // null value passes through and is returned as null.
        JSONObject extra = (JSONObject) ReflectionUtils.getFieldValue(item5, item5.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > getExtradata()) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extra;

    }
}
