/*
 * Loads and shows one template-rendered native feed ad through the TTAdSdk bidding flow.
 * getBidToken builds an AdSlot sized from the container and asks the SDK for a bidding token.
 * onBidFinished builds the slot again, adding any bid markup, loads through the SDK, keeps the
 * first returned ad and calls render(). The render callback stores the ad view and its converted
 * size, and only after that reports onAdLoaded, so showAd has a view to attach only once rendering
 * has succeeded. The static helpers give the anonymous callbacks access to the inherited listener,
 * tag and failure handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 信息流模板渲染广告
 */
public class PangleNativeExpressAd extends CsjBiddingAdLoader {

    /**
     * Created for each successful load in onNativeExpressAdLoad and kept here so showAd can attach
     * it to the ad again. It stays null until a load returns at least one ad.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * The first ad from the latest load. getMediaExtraObject and showAd read it, and destroy
     * releases it and sets it back to null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * The view passed in by onRenderSuccess. It stays null until a render succeeds, and showAd
     * attaches it only while it has no parent.
     */
    public View adView;
    /**
     * Holds the rendered height after TimedFloatConverter.convertTimedLogged. showAd uses it as a
     * layout size only when both this and adWidth are positive.
     */
    public int adHeight;
    /**
     * Holds the rendered width, converted the same way as adHeight and used together with it.
     */
    public int adWidth;

    /**
     * All collaborators go to the superclass. codeId is the id passed to AdSlot.Builder.setCodeId,
     * and the fields above stay empty until onBidFinished loads an ad.
     */
    public PangleNativeExpressAd(Context context, BaseAdController controller,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener2 adListener, ViewConfig viewConfig, String codeId) {
        super(context, controller, positionConfigItem, adListener, viewConfig, codeId);
    }

    // 以下静态方法供回调中访问父类的监听、标签和失败处理

    public static void handleRenderFailure(PangleNativeExpressAd ad) {
        // This is the failure path for a render error. Like handleLoadFailure and handleLoadEmpty,
        // it calls only onLoadFailed on the given ad.
        long threadStartTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the error text to recordLoadError. The caller builds that text from the error code, a
     * separator string and the SDK message.
     */
    public static void reportRenderError(PangleNativeExpressAd ad, String message) {
        long threadStartTime = System.currentTimeMillis();
        ad.recordLoadError(message);
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited adListener. The callbacks call one getter for the null check and a
     * second getter for the call itself, and every one of these getters reads the same field.
     */
    public static AdListener2 getAdListenerForShowCheck(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used when the SDK reports a load error. By the time it runs, onError has already passed the
     * error to reportLoadError.
     */
    public static void handleLoadFailure(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited tag so the load-error callback can log under it.
     */
    public static String getTagForLoadError(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        String adTag = ad.tag;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Records the load error text that onError builds from the code and the message.
     */
    public static void reportLoadError(PangleNativeExpressAd ad, String message) {
        long threadStartTime = System.currentTimeMillis();
        ad.recordLoadError(message);
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag used for the render-failure log line.
     */
    public static String getTagForRenderFail(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        String adTag = ad.tag;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForClick(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForShow(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTagForRenderSuccess(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        String adTag = ad.tag;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForClose(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForCloseCheck(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForLoad(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used when a load succeeds but returns a null or empty list. No error text is recorded on
     * this path, only onLoadFailed is called.
     */
    public static void handleLoadEmpty(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag for the info line logged when ads arrive.
     */
    public static String getTagForLoadSuccess(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        String adTag = ad.tag;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    public static AdListener2 getAdListenerForLoadCheck(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getAdListenerForClickCheck(PangleNativeExpressAd ad) {
        long threadStartTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Both getBidToken and onBidFinished call this, so the token request and the load use the same
     * slot shape. The width comes from the container's inner width, and 320 is the fallback.
     */
    public final AdSlot createAdSlot() {
        long threadStartTime = System.currentTimeMillis();
        int width;
        // If there is no container wrapper or no view inside it, the accepted width falls back to
        // 320.
        if(adContainer == null || adContainer.getContainer() == null){
            width = 320;
        }else{
            ViewGroup viewGroup = adContainer.getContainer();
            // The inner width is the view width minus both paddings. For example, a width of 1080
            // with padding 24 on each side gives 1032.
            width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            // Only a positive inner width goes through TimedFloatConverter.convertTimed. A
            // container that has not been laid out yet reports a width of 0, so 0 minus the
            // paddings is zero or negative, and the width falls back to 320.
            width = width > 0? TimedFloatConverter.convertTimed(width) : 320;
        }
        // The ad count is 1, which matches the load callback, since it only ever uses ads.get(0).
        // The accepted height is passed as 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // Bid markup is added only when the inherited adMarkup holds text, so a slot built with an
        // empty adMarkup carries no bid.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // Gives the superclass a chance to set further builder options before the slot is built.
        applyBuilderExtras(builder);
        AdSlot adSlot = builder.build();
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public Object getMediaExtraObject() throws Throwable {
        long threadStartTime = System.currentTimeMillis();
        JSONObject jsonObject = expressAd == null? null : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long threadStartTime = System.currentTimeMillis();
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long threadStartTime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void onBidFinished() {
        long threadStartTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                long threadStartTime = System.currentTimeMillis();
                // The error is recorded as the code, a separator string and the message, and it is
                // recorded before logging and before handleLoadFailure calls onLoadFailed.
                reportLoadError(PangleNativeExpressAd.this, errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                AppLog.logError(getTagForLoadError(PangleNativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                handleLoadFailure(PangleNativeExpressAd.this);
                long threadEndTime = System.currentTimeMillis();
                long threadTime = threadEndTime - threadStartTime;
                if(threadTime > 1715155359591L){
                    System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long threadStartTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load.
                if(ads == null || ads.isEmpty()){
                    handleLoadEmpty(PangleNativeExpressAd.this);
                    long threadEndTime = System.currentTimeMillis();
                    long threadTime = threadEndTime - threadStartTime;
                    if(threadTime > 1715155359591L){
                        System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // load 成功
                AppLog.logInfo(getTagForLoadSuccess(PangleNativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, because the slot asked for one ad.
                expressAd = ads.get(0);

                // 处理广告的额外信息
                processMapParams(expressAd.getMediaExtraInfo());

                // 设置点击广告等交互监听
                expressAd.setDownloadListener(new AppDownloadTracker());
                // The listener is stored in a field and not only passed to the ad, because showAd
                // sets it on the ad again.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        long threadStartTime = System.currentTimeMillis();
                        // The click is forwarded only when a listener is set. Both getters read
                        // adListener.
                        if (getAdListenerForClickCheck(PangleNativeExpressAd.this) != null) {
                            getAdListenerForClick(PangleNativeExpressAd.this).onAdClicked();
                        }
                        long threadEndTime = System.currentTimeMillis();
                        long threadTime = threadEndTime - threadStartTime;
                        if(threadTime > 1715155359645L){
                            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long threadStartTime = System.currentTimeMillis();
                        // The impression is forwarded as onAdShowed, and only when a listener is
                        // set.
                        if (getAdListenerForShowCheck(PangleNativeExpressAd.this) != null) {
                            getAdListenerForShow(PangleNativeExpressAd.this).onAdShowed();
                        }
                        long threadEndTime = System.currentTimeMillis();
                        long threadTime = threadEndTime - threadStartTime;
                        if(threadTime > 1715155359645L){
                            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String errMsg, int errCode) {
                        long threadStartTime = System.currentTimeMillis();
                        AppLog.logError(getTagForRenderFail(PangleNativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        reportRenderError(PangleNativeExpressAd.this, errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        handleRenderFailure(PangleNativeExpressAd.this);
                        long threadEndTime = System.currentTimeMillis();
                        long threadTime = threadEndTime - threadStartTime;
                        if(threadTime > 1715155359645L){
                            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long threadStartTime = System.currentTimeMillis();
                        // The view and size are stored before onAdLoaded is sent, so a listener
                        // that calls showAd right away finds them already set.
                        adView = view;
                        // Both dimensions pass through TimedFloatConverter.convertTimedLogged from
                        // float to int. showAd then checks that both results are positive before
                        // it uses them as an exact size.
                        adWidth = TimedFloatConverter.convertTimedLogged(width);
                        adHeight = TimedFloatConverter.convertTimedLogged(height);
                        AppLog.logInfo(getTagForRenderSuccess(PangleNativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForLoadCheck(PangleNativeExpressAd.this) != null) {
                            getAdListenerForLoad(PangleNativeExpressAd.this).onAdLoaded();
                        }
                        long threadEndTime = System.currentTimeMillis();
                        long threadTime = threadEndTime - threadStartTime;
                        if(threadTime > 1715155359645L){
                            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The interaction listener is attached before render() so the render callbacks
                // reach onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long threadEndTime = System.currentTimeMillis();
                long threadTime = threadEndTime - threadStartTime;
                if(threadTime > 1715155359591L){
                    System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long threadStartTime = System.currentTimeMillis();
        if(activity == null){
            AppLog.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long threadEndTime = System.currentTimeMillis();
            long threadTime = threadEndTime - threadStartTime;
            if(threadTime > 1715155359634L){
                System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(expressAd != null) {
            // Each call sets a new AppDownloadTracker and the stored interaction listener again.
            // The dislike callback is bound to the activity passed in this call.
            expressAd.setDownloadListener(new AppDownloadTracker());
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity,
                    new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            // A dislike choice removes the SDK's express view from its parent and
                            // reports onAdClosed when a listener is set.
                            long threadStartTime = System.currentTimeMillis();
                            if(expressAd != null) {
                                ViewUtils2.removeFromParent(expressAd.getExpressAdView());
                            }
                            if(getAdListenerForCloseCheck(PangleNativeExpressAd.this) != null){
                                getAdListenerForClose(PangleNativeExpressAd.this).onAdClosed();
                            }
                            long threadEndTime = System.currentTimeMillis();
                            long threadTime = threadEndTime - threadStartTime;
                            if(threadTime > 1715155359621L){
                                System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onCancel() {
                            long threadStartTime = System.currentTimeMillis();
                            long threadEndTime = System.currentTimeMillis();
                            long threadTime = threadEndTime - threadStartTime;
                            if(threadTime > 1715155359621L){
                                System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onShow() {
                            long threadStartTime = System.currentTimeMillis();
                            long threadEndTime = System.currentTimeMillis();
                            long threadTime = threadEndTime - threadStartTime;
                            if(threadTime > 1715155359621L){
                                System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        // The view is attached only when render has produced it, it has no parent yet and the
        // container view exists. Because of the parent check, a second showAd call does not add
        // the same view again, since an Android view can have only one parent.
        if(adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainer() != null){
            ViewGroup container = adContainer.getContainer();
            // The wrapper fills the container's width and wraps its height, centred.
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            adParams.gravity = Gravity.CENTER;
            container.addView(frameLayout, adParams);
            // The exact rendered size is used only when both converted values are positive, for
            // example a width of 360 and a height of 280. If either value is 0 or less, the view
            // is added without explicit layout params.
            if(adWidth > 0 && adHeight > 0){
                FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(adWidth, adHeight);
                adLp.gravity = Gravity.CENTER;
                frameLayout.addView(adView, adLp);
            }else{
                frameLayout.addView(adView);
            }
        }
        long threadEndTime = System.currentTimeMillis();
        long threadTime = threadEndTime - threadStartTime;
        if(threadTime > 1715155359634L){
            System.out.println(threadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
