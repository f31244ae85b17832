/*
 * Wraps a native express ad from the ad SDK as a bidding ad. onBidFinished builds the SDK
 * listener, sizes the ad to the container and requests one ad. The load callback stores the
 * returned view in adView, reports its price and sets loaded. showAd later renders that view into
 * the configured container inside a centered FrameLayout, and the removal callback destroys it.
 * The win and loss notifications and the reflective report-data read all use the same adView, so
 * they do nothing (or, for the reflective read, throw) until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 信息流渠道广告
 */
public class NativeExpressAdWrapper extends BiddingRewardAd {

    /**
     * 渠道广告对象
     */
    private NativeExpressADView adView;

    public NativeExpressAdWrapper(Context context, BaseAdController amsController,
                                  PositionConfigBean.PositionConfigItem copyConfig,
                                  AdListener2 adListener, ViewConfig viewConfig, String renderAppId) {
        super(context, amsController, copyConfig, adListener, viewConfig, renderAppId);
    }

    @Override
    public void onBidFinished() {
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            /**
             * 广告加载成功，可获取到广告实例
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: loaded stays false and the
                // listener gets no onAdLoaded.
                if (ads == null || ads.isEmpty()) {
                    reportLoadFailure();
                    return;
                }
                // 赋值广告对象
                adView = ads.get(0);

                // 上报价格
                AdData bindAdData = adView.getBoundData();
                // The price is reported only when the SDK bound data to the view; otherwise the
                // load still succeeds without a price.
                if (bindAdData != null) {
                    reportPrice(bindAdData.getECPM(), bindAdData.getECPMLevel());
                }

                // Extras are applied and loaded is set before the listener is notified, so code
                // reacting to onAdLoaded sees a fully set-up wrapper.
                applyExtras(adView.getExtraInfo());
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            /**
             * 广告展示
             */
            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            /**
             * 渲染成功
             */
            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 渲染失败
             */
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 广告异常
             */
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A no-ad result goes through three steps: the request report, the load failure,
                // and an error message built as the error code, a separator and the SDK message.
                sendRequest("", 0, 3);
                reportLoadFailure();
                reportErrorMessage(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            /**
             * 离开应用
             */
            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtil.logInfo(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        ContextWrapper activity = getActivity();
        // The SDK prefers an activity context; the wrapper's own context is used only when no
        // activity is available.
        Context context1 = (activity != null) ? activity : context;
        // 默认高度为-2
        int width = 320;
        // The ad width is given in dp. Example: a 1080 px container with 24 px padding on each
        // side leaves 1032 px, which is 344 dp at density 3. Without a container, or if it has no
        // measured width yet, the width stays at 320.
        if (viewConfig != null && viewConfig.getContainer() != null) {
            ViewGroup viewGroup = viewConfig.getContainer();
            int containerWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (containerWidth > 0) {
                width = SizeUtils.px2dp(containerWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        // Both constructors take the same size and listener; the renderAppId variant is used only
        // when one was supplied.
        if (TextUtils.isEmpty(renderAppId)) {
            // A height of -2 matches the SDK's automatic-height constant, so only the width is
            // fixed.
            nativeExpressAD = new NativeExpressAD(context1, new ADSize(width, -2), positionId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context1, new ADSize(width, -2), positionId, adListener, renderAppId);
        }
        // Video ads start muted under the given autoplay policy.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        nativeExpressAD.loadAD(1);
    }

    @Override
    public boolean isReady() {
        // Returns true whatever the state of loaded. A showAd call before a load still does
        // nothing, because showAd checks adView itself.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The parent check keeps the same view from being added twice, which Android's addView
        // rejects for a child that already has a parent.
        if (adView != null && adView.getParent() == null && viewConfig != null) {
            ViewGroup adContainer = viewConfig.getContainer();
            if (adContainer == null) {
                return;
            }

            // render is called before the view is attached, and its result arrives through
            // onRenderSuccess or onRenderFail.
            adView.render();

            // The wrapper fills the container's width and wraps its height, and the ad view is
            // centered inside it at its own size.
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutParams1.gravity = Gravity.CENTER;
            adContainer.addView(frameLayout, layoutParams1);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER;
            frameLayout.addView(adView, layoutParams2);

            // The callback registered with the helper destroys the SDK view, so removing the
            // wrapper frees the ad.
            ViewRemoveHelper.attachRemoveListener(frameLayout, adView, () -> {
                destroyAdView();
            });
        }
    }

    /**
     * 获取广告上报的数据
     */
    @Override
    public Object getReportData() throws Throwable {
        // Any failure in the reflective chain, including a call before any ad has loaded, is
        // thrown to the caller.
        return extractJsonFromAdView();
    }

    /**
     * 竞价失败回调
     */
    @Override
    public void sendBidRequest(String winnerPlatformId, int winnerPrice) {
        if (adView != null) {
            LogUtil.w(placementId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    winnerPlatformId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // A loss is sent only for a loaded ad, with the winner's price, reason code 1 and the
            // winner's platform id.
            adView.sendLossNotification(winnerPrice, 1, winnerPlatformId);
        }
    }

    /**
     * 竞价成功回调
     */
    @Override
    public void loadBidAd() {
        if (adView != null) {
            // The win notification carries the wrapper's own bidPrice and is skipped if no ad was
            // loaded.
            adView.sendWinNotification(bidPrice);
        }
    }

    /**
     * 销毁
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * 通过反射从渠道广告对象中逐层读取上报参数
     */
    public JSONObject extractJsonFromAdView() throws Throwable {
        // Reads five fields in a chain. The first two are looked up on each object's own class,
        // and the last three on the superclass of its runtime class. A null adView or any null
        // link in the chain throws before the JSON is reached.
        Object delegate = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object holder = ReflectionUtils.getFieldValue(innerObject, innerObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object paramsHolder = ReflectionUtils.getFieldValue(holder, holder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(paramsHolder, paramsHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
