package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdapter extends ReflectiveAdLoader {
    private BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdapter(Context appContext, BaseAdController container, PositionConfigBean.PositionConfigItem itemConfig, AdListener2 adListener2, ViewConfig viewConfig, String positionId) {
        super(appContext,container,itemConfig,adListener2,viewConfig,positionId);
        this.baiduNativeManager = new BaiduNativeManager(appContext,this.positionId);
    }


    @Override
    public boolean isEnabled() {
        /*
          Method: isEnabled
          Description: checks if the BaiduFeedAdapter is enabled
          Parameters: None
          Return Type: boolean
          Return Description: Flag indicating whether the BaiduFeedAdapter is enabled or not
        */
        return super.isEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
    return AdSourceType.FEED;
}

    @Override
    public void loadFeedAd() {
        /*
          Method name: loadFeedAd
          Description: Loads a feed ad using Baidu Native Manager
          Parameters:
            - None
          Return type: void
          Return description: Asynchronously loads a feed ad and handles the success or failure scenarios accordingly
        */
        RequestParameters.Builder requestParametersBuilder = buildRequestParameters();
        int adWidth = (viewConfig != null && viewConfig.getContainer() != null) ? viewConfig.getContainer().getWidth() : 0;
        if (adWidth > 0) {
            requestParametersBuilder.setWidth(adWidth);
        }
        baiduNativeManager.setAppSid(AppBootstrap3.getAppConfig().getSessionDuration());
        baiduNativeManager.loadFeedAd(requestParametersBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list == null || list.size() == 0) {
                    markLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onAdLoadFailed();
                    return;
                }
                nativeResponse = list.get(0);
                if (isBidding()) {
                    double price = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }
                // style type 37 is the video material
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd3(appContext, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd2(nativeResponse, adListener);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                AppLog.logError(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                markLoadFailed(i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                onAdLoadFailed();
            }

            @Override
            public void onNativeFail(int i, String s) {
                AppLog.logError(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                markLoadFailed(i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                onAdLoadFailed();
            }

            @Override
            public void onLpClosed() {
                AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.logInfo(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        /*
       * Method name: showAd
       * Description: Shows an advertisement on a given activity
       * Parameters:
       *  - activity: the Activity on which the ad will be shown
       * Return type: void
       * Return description: None
       */
        if (renderer != null) {
            if (renderer instanceof BaiduNativeAd3) {
                ((BaiduNativeAd3) renderer).setContext(activity);
            }
            renderer.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onStop() {
                    // reports the bidding win with the response's own eCPM level
                    super.onStop();
                    if (isBidding() && nativeResponse != null) {
                        AppLog.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        markShown();
    }

    @Override
    public Object loadSource() throws Throwable {
        /*
          Method: loadSource
          Description: Reads a field of the native response by reflection
          Parameters: None
          Return Type: Object
          Return Description: The value of that field
        */
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void sendBiddingFail(AdLoader winnerAdLoader) {
        /*
         * Method: sendBiddingFail
         * Description: Sends a bidding fail notification if the native response is available.
         * Parameters:
         *  - winnerAdLoader (AdLoader): The AdLoader object of the winner.
         * Return type: void
         * Return description: None.
         */
        super.sendBiddingFail(winnerAdLoader);
        if (nativeResponse != null) {
            String failReason = describeState();
            HashMap<String, Object> extraData = buildReportMap(winnerAdLoader);
            AppLog.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason + StringDecoder.decode(new byte[]{}, new byte[]{})+ extraData.toString());
            nativeResponse.biddingFail(failReason, extraData);
        }
    }
}
