/*
 * Adapts a NativeResponse from the ad SDK to the NativeAdRenderer2 contract. The text, icon and
 * image getters read directly from the response. createAdView builds a video view only for video
 * ads, and it needs the context passed to the constructor. onAttachViews registers the views so
 * that the SDK reports exposures and clicks back through postRefresh and postAdClicked.
 * onAttachView hands off to onAttachViews only when NativeAdRenderer2 does not declare a method
 * with the decoded name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdRenderer2<NativeResponse> {

    public BaiduNativeAd(Context context, NativeResponse source, AdListener2 listener) {
        super(source, listener);
        setContext(context);
    }

    /**
     * Created by createAdView on first need and reused afterwards, so a video ad gets the same
     * view on every call.
     */
    public XNativeView nativeView;

    private Context context;

    @Override
    public String getAdvertiserName() {
        // Logs the logo URL after a decoded prefix, then returns it as the advertiser name.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getBaiduLogoUrl());
        return source.getBaiduLogoUrl();
    }

    @Override
    public String getAdHeadline() {
        return source.getTitle();
    }

    @Override
    public String getAdBody() {
        return source.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        // labels is filled on the first call and cached. A non-empty single image URL wins. The
        // multi-picture list is used only when that URL is empty, and the list stays empty when
        // neither is present.
        if (labels == null) {
            labels = new ArrayList<>();
            if(!TextUtils.isEmpty(source.getImageUrl())) {
                labels.add(source.getImageUrl());
            }else if(source.getMultiPicUrls()!=null && source.getMultiPicUrls().size()>0) {
                labels.addAll(source.getMultiPicUrls());
            }
        }
        return labels;
    }

    @Override
    public String getIconUrl() {
        return source.getIconUrl();
    }

    @Override
    public String getAdLink() {
        int linkResId;
        // The button text depends on isAdValid: action type 2 gives the download string, and any
        // other type gives the detail string.
        if (isAdValid()) {
            linkResId = R.string.baidu_ad_btn_ad_download;
        } else {
            linkResId = R.string.baidu_ad_btn_ad_detail;
        }
        return AppContext.getAppContext().getResources().getString(linkResId);
    }

    @Override
    public boolean isAdValid() {
        // True only when the response's action type equals 2; getAdLink uses this to pick its
        // string.
        return source.getAdActionType() == 2;
    }

    @Override
    public String getAdCallToAction() {
        // Returns a fixed decoded string whatever the response holds.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getButtonText() {
        // The brand name is used as the button text.
        return source.getBrandName();
    }

    @Override
    public int getPlaceholderRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View createAdView() {
        // 视频播放的混排
        // media video
        if (!TextUtils.isEmpty(source.getVideoUrl()) && source.getDuration() > 0) {
            // The video view cannot be built without the context set through setContext, so null
            // is returned.
            if (context==null){
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // The view is configured and rendered once; later calls return the cached view without
            // rendering again.
            if (nativeView == null){
                nativeView = new XNativeView(this.context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(source);
                nativeView.render();
            }
            return nativeView;
        }else {
            AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    @Override
    public void onAttachView(@NonNull final ViewGroup parent, @NonNull final View view) {
        // Reflection checks whether NativeAdRenderer2 declares a method with the decoded name that
        // takes a ViewGroup and a List. Only if it does not is the single view wrapped in a list
        // and passed to onAttachViews.
        boolean flag = false;
        try {
            NativeAdRenderer2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!flag){
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onAttachViews(parent,views);
        }
    }

    @Override
    public void onAttachViews(@NonNull final ViewGroup parent, @NonNull final List<View> views) {

        // Nothing is registered when the response is null or the view list is null or empty.
        if (source !=null && views !=null && views.size()>0) {
            ViewGroup viewGroup = parent;
            View adView = parent;
            // When there is no parent, the first view serves as the container if it is a
            // ViewGroup, and otherwise its own parent does. If it has neither, both the container
            // and adView stay null.
            if (parent==null){
                if (views.get(0) instanceof ViewGroup){
                    viewGroup = (ViewGroup) views.get(0);
                    adView = viewGroup;
                }else if (views.get(0).getParent()!=null){
                    viewGroup = (ViewGroup)views.get(0).getParent();
                    adView = viewGroup;
                }else {
                    viewGroup = null;
                }
            }
            // A final copy of adView for the listener; this is the view passed to
            // recordImpression.
            final View impressionView = adView;
            source.registerViewForInteraction(viewGroup,views,views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each exposure callback records an impression against impressionView and then
                    // calls postRefresh.
                    source.recordImpression(impressionView);
                    postRefresh();
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClick() {
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clicks are the only interaction passed on to the base class; the status and
                    // union-click callbacks only log.
                    postAdClicked();
                }

                @Override
                public void onAdUnionClick() {
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    @Override
    public void release() {

    }
}
