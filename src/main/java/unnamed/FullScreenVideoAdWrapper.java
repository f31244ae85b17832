/*
 * Loads and shows a full-screen video ad through the ad SDK's load manager, acting as one bidder
 * under BidLoader. When bidding finishes, the load is queued through runWhenReady. A successful
 * callback stores the first returned ad, passes on its extra info and price, and notifies
 * adListener; an error or an empty result resets load state and reports an error instead. showAd
 * does nothing until that load has stored an ad, then attaches a listener that relays clicks,
 * start, end, skip and dismissal to adListener before playing the ad in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频
 */
public class FullScreenVideoAdWrapper extends BidLoader {

    /**
     * Set only by a successful load callback; showAd and getAdInfo both read it, so both depend on
     * a completed load.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWrapper(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String eCpmCategory) {
        super(context, baseAdController, positionConfigItem, adListener, viewConfig, eCpmCategory);
    }

    @Override
    public void onBidFinished() {
        // The SDK load starts only when runWhenReady lets it run, after bidding has finished.
        runWhenReady(FullScreenVideoAdWrapper.this::loadFullScreenVideoAd2);
    }

    @Override
    public boolean isReady() {
        // Reports ready whether or not an ad has loaded; showAd does its own check on the loaded
        // ad.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdInfo()
            throws Throwable {
        // 通过反射读取广告信息
        Field adInfo = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access checks are lifted before it is read; with no ad
        // loaded the earlier getClass call throws NullPointerException, and a value that is not an
        // AdInfo throws ClassCastException.
        adInfo.setAccessible(true);
        return (AdInfo) adInfo.get(fullScreenVideoAd);
    }

    private void loadFullScreenVideoAd2() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Results arrive asynchronously on this listener, never as a return value.
        loadManager.loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // Both failure paths reset load state before calling handleLoadError.
                resetLoadState();
                handleLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first element
                // all count as a failed load.
                if (null != list && list.size() > 0 && null != list.get(0)) {
                    fullScreenVideoAd = list.get(0);
                    handleExtraMap(fullScreenVideoAd.getMediaExtraInfo());
                    // The integer ECPM is divided by 100 into a double, e.g. 1234 becomes 12.34; a
                    // zero or negative value skips applyEcpm.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        applyEcpm((double) fullScreenVideoAd.getECPM() / 100.);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    resetLoadState();
                    handleLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently when nothing is loaded, the SDK reports the ad unusable, or there is no
        // activity; no adListener callback fires in that case.
        if (null == fullScreenVideoAd || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }

        // Set on each show call, so a later call replaces the earlier listener.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
            }

            @Override
            public void onVideoPlayStart() {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onPageDismiss() {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // Dismissal reports both events, dismissed first and then closed.
                    adListener.onAdDismissed();

                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
        // showLandscape(false) keeps playback in portrait.
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        // soundMode 0 leaves the SDK default; 1 turns sound off and any other nonzero value turns
        // it on.
        if (this.soundMode != 0) {
            build.setVideoSoundEnable(!(this.soundMode == 1));
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity, build);
    }
}
