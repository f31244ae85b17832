/*
 * Adapts a Baidu NativeResponse to the NativeAdRenderer2 accessors, reading title, description,
 * brand name, logo, icon and images straight from the response. No view is built here, because
 * createAdView returns null, and release does nothing. Attaching views registers them with the
 * response for interaction. Its click callback is forwarded to postAdClicked, and its exposure
 * callback records the impression and then calls postRefresh. The image list is computed once and
 * cached in labels.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAdRenderer2<NativeResponse> {

    public BaiduNativeAd2(NativeResponse source, AdListener2 adListener) {
        super(source, adListener);
    }

    @Override
    public View createAdView() {
        return null;
    }

    @Override
    public void release() {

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
    public String getAdCallToAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 动作类型为 2 时返回 true，此时按钮文案显示为下载
     */
    @Override
    public boolean isAdValid() {
        return source.getAdActionType() == 2;
    }

    @Override
    public String getButtonText() {
        return source.getBrandName();
    }

    @Override
    public String getAdvertiserName() {
        return source.getBaiduLogoUrl();
    }

    /**
     * 返回icon图片资源
     */
    @Override
    public String getIconUrl() {
        return source.getIconUrl();
    }

    /**
     * @return 返回主要的图片资源 url
     */
    @Override
    public List<String> getImageUrls() {
        // The list is built on the first call and returned unchanged afterwards. The single image
        // URL wins, and the multi-picture list is used only when that URL is null or empty. For
        // example, an empty image URL and three multi-pictures give a three-item list. If both are
        // absent, the result is an empty list rather than null.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                labels.add(source.getImageUrl());
            } else {
                if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                    labels.addAll(source.getMultiPicUrls());
                }
            }
        }
        return labels;
    }

    @Override
    public String getAdLink() {
        // Returns a localized label rather than a link. Action type 2, checked through isAdValid,
        // selects the download string and any other type selects the detail string. The text is
        // resolved through the app-wide context, so it does not depend on any attached view.
        int resId = R.string.baidu_ad_btn_ad_detail;
        if (isAdValid()) {
            resId = R.string.baidu_ad_btn_ad_download;
        }
        return AppBootstrap3.getAppContext().getResources().getString(resId);
    }

    /**
     * 返回补位图
     */
    @Override
    public int getPlaceholderRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public void onAttachView(@NonNull ViewGroup adParent, @NonNull View view) {
        boolean overMethod = false;
        // 父类未声明该方法时，改为以单个 view 的列表注册
        try {
            // getDeclaredMethod sees only methods declared directly on NativeAdRenderer2, not ones
            // it inherits. A NoSuchMethodException leaves overMethod false.
            BaiduNativeAd2.class.getSuperclass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            overMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeds, this method registers nothing.
        if (!overMethod) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onAttachViews(adParent, views);
        }
    }

    /**
     * 添加view，曝光时调用recordImpression
     *
     * @param adParent 直接赋值父view
     * @param views    广告view 列表
     */
    @Override
    public void onAttachViews(@NonNull final ViewGroup adParent, @NonNull final List<View> views) {
        // Without a response or with no views there is nothing to register, so neither callbacks
        // nor impressions can fire.
        if (source == null) {
            return;
        }
        if (views == null || views.size() <= 0) {
            return;
        }
        ViewGroup adParent2 = adParent;
        View target2 = adParent;
        // With no parent given, the first view stands in: it is used itself if it is a ViewGroup,
        // otherwise its current parent is used. A detached plain view leaves both the parent and
        // the impression target null.
        if (adParent2 == null) {
            View item = views.get(0);
            if (item instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) item;
                adParent2 = viewGroup;
                target2 = adParent2;
            } else if (item.getParent() != null) {
                ViewGroup viewGroup2 = (ViewGroup) item.getParent();
                adParent2 = viewGroup2;
                target2 = adParent2;
            } else {
                adParent2 = null;
                target2 = null;
            }
        }
        // The final copy lets the anonymous listener use the resolved view later as the impression
        // target.
        final View target = target2;
        // The same list is passed twice, so every attached view is registered in both view-list
        // roles.
        source.registerViewForInteraction(adParent2, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdClicked();
            }

            @Override
            public void onADExposed() {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                source.recordImpression(target);
                postRefresh();
            }

            @Override
            public void onADExposureFailed(int reason) {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
    }
}
