/*
 * Adapts a Kuaishou KsNativeAd to NativeAdRenderer2. The getters map the ad's app name,
 * description, icon, images, source and action description onto the renderer's headline, body,
 * icon, image list, button text and link, and createAdView builds a muted video view. Views are
 * registered through onAttachViews, which relays SDK clicks to postAdClicked and shows to
 * postRefresh. onAttachView wraps a single media view into that path only when a reflective lookup
 * on the base class fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAdWrapper extends NativeAdRenderer2<KsNativeAd> {

    public KuaishouNativeAdWrapper(KsNativeAd source, AdListener2 listener) {
        super(source, listener);
    }

    @Override
    public int getPlaceholderRes() {
        return R.drawable.ygsdk_kuaishou_ad_tag;
    }

    public KsNativeAd getAd() {
        return source;
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup adContainer, @NonNull List<View> attachViews) {
        // Registration is skipped entirely when there is no ad or no view to bind.
        if (getAd() != null && attachViews != null && attachViews.size() > 0) {
            // With no container given, the first view serves as the container if it is a
            // ViewGroup, otherwise its parent; a detached non-group view leaves the container
            // null.
            if (adContainer == null) {
                View v = attachViews.get(0);
                if (v instanceof ViewGroup) {
                    adContainer = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    adContainer = (ViewGroup) v.getParent();
                } else {
                    adContainer = null;
                }
            }
            // Download-tip dialog callbacks are left empty, so only clicks and shows reach the
            // renderer.
            getAd().registerViewForInteraction(adContainer, attachViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    postAdClicked();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    postRefresh();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
        }
    }

    @Override
    public void onAttachView(@NonNull ViewGroup adView, @NonNull View mediaView) {
        boolean existAttach = false;
        // A successful lookup sets existAttach and skips registration here. A
        // NoSuchMethodException is printed, and mediaView is then wrapped in a one-item list for
        // onAttachViews.
        try {
            // Only register here when the base class has no list-based overload of its own
            NativeAdRenderer2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            existAttach = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!existAttach) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> mediaList = new ArrayList<>();
            mediaList.add(mediaView);
            onAttachViews(adView, mediaList);
        }
    }

    @Override
    public String getAdHeadline() {
        return getAd().getAppName();
    }

    @Override
    public String getAdCallToAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdBody() {
        return getAd().getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return getAd().getAppIconUrl();
    }

    @Override
    public View createAdView() {
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        // The video view is built against the app-wide context, with sound turned off by the
        // config above.
        return getAd().getVideoView(AppBootstrap3.getAppContext(), playConfig);
    }

    @Override
    public List<String> getImageUrls() {
        // labels caches the URL list. It is built on the first call, stays empty when the SDK
        // returns no images, and the same list is returned on later calls.
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> images = getAd().getImageList();
            if (images != null) {
                for (KsImage image : images) {
                    labels.add(image.getImageUrl());
                }
            }
        }
        return labels;
    }

    @Override
    public boolean isAdValid() {
        // An ad counts as valid only when its interaction type equals 1; any other type reports
        // invalid.
        return getAd().getInteractionType() == 1;
    }

    @Override
    public String getButtonText() {
        return getAd().getAdSource();
    }

    @Override
    public String getAdLink() {
        String link = getAd().getActionDescription();
        // A null or empty action description is replaced with a decoded default, so callers get
        // that default instead of an empty link.
        if (TextUtils.isEmpty(link)) {
            link = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return link;
    }

    @Override
    public void release() {
    }

}
