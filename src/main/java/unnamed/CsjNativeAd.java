/*
 * Adapts a TTNativeAd from the Bytedance open ad SDK to the NativeAdRenderer2 contract, reading
 * title, description, icon, images, button text, source and media extras from the wrapped ad in
 * the inherited source field. View binding goes through onAttachView, which may forward to
 * onAttachViews; onAttachViews registers the views with the SDK and relays clicks to postAdClicked
 * and shows to postRefresh. getImageUrls caches its result in the inherited labels field. Every
 * method times its own body and prints the duration with a decoded suffix only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲原生广告
 */
public class CsjNativeAd extends NativeAdRenderer2<TTNativeAd> {

    public AdLoader adLoader;

    public CsjNativeAd(TTNativeAd ad, AdListener2 listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getAdBody() {
        // Returns the SDK description as the ad body.
        long currentTimeMillis = System.currentTimeMillis();
        String description = source.getDescription();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The duration is printed only when it exceeds this fixed threshold; the same check closes
        // every method in this class.
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        // Any Exception from destroy is swallowed, so release returns normally and its timing
        // check still runs.
        try {
            source.destroy();
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // The placeholder is a drawable from this ad source's own resources, not from the wrapped
        // ad.
        int ygsdk_csj_ad_tag = R.drawable.ygsdk_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_csj_ad_tag;
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is registered when there is no wrapped ad or the view list is null or empty;
        // only the timing runs.
        if (source != null && list != null && list.size() > 0) {
            // Without a container, the first view is used if it is itself a ViewGroup, otherwise
            // its parent; a view with no parent leaves the container null, and it is passed to the
            // SDK that way.
            if (viewGroup == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                } else {
                    viewGroup = null;
                }
            }
            // The same views serve as both click and creative views, each in its own copy of the
            // caller's list.
            ArrayList clickViews = new ArrayList<>(list);
            ArrayList creativeViews = new ArrayList<>(list);
            // A new AppDownloadTracker is attached before each registration.
            source.setDownloadListener(new AppDownloadTracker());
            ((TTNativeAd) source).registerViewForInteraction(viewGroup, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdClicked(View view, TTNativeAd ad) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAd.this.postAdClicked();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAd.this.postAdClicked();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdShow(TTNativeAd ad) {
                    long currentTimeMillis = System.currentTimeMillis();
                    CsjNativeAd.this.postRefresh();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715155359602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built once: the first call fills labels from the SDK image list and later calls return
        // that same list; a null image list leaves it empty.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            List<TTImage> imageList = ((TTNativeAd) source).getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    // URLs are added in SDK order, and a null URL from an image is added as is.
                    this.labels.add(image.getImageUrl());
                }
            }
        }
        List<String> list = this.labels;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        TTImage icon = source.getIcon();
        // Returns null when the ad has no icon; each return path runs its own timing check.
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155359591L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getAdLink() {
        long currentTimeMillis = System.currentTimeMillis();
        String buttonText = source.getButtonText();
        // Null or empty SDK button text is replaced by a decoded fallback string.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the SDK source text; the SDK button text is what getAdLink reads.
        String adSource = source.getSource();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The id is a field of a JSONObject stored under a decoded key in the media extra map; a
        // null map gives an empty string.
        Map<String, Object> mediaExtraInfo = ((TTNativeAd) source).getMediaExtraInfo();
        String str = "";
        if (mediaExtraInfo != null) {
            // A missing key gives null and the call on it throws, as does a value that is not a
            // JSONObject; either is caught and gives an empty string, and optString itself gives
            // an empty string when the field is absent.
            try {
                str = ((JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignored) {
                str = "";
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public View createAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The view comes straight from the SDK, with no wrapping.
        View adView = source.getAdView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void onAttachView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // z records whether NativeAdRenderer2 itself declares a method with the decoded name
        // taking a ViewGroup and a List.
        boolean z = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 父类未声明多视图注册方法时，改用单视图列表注册
        try {
            // getDeclaredMethod looks only at NativeAdRenderer2's own declarations, not inherited
            // ones; on failure the stack trace is printed and z stays false.
            NativeAdRenderer2.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeds, this method registers nothing itself.
        if (!z) {
            AppLog.d(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping the single view lets onAttachViews do the registration with the same
            // listeners and container fallback.
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            onAttachViews(viewGroup, arrayList);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdHeadline() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = source.getTitle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAdValid() {
        long currentTimeMillis = System.currentTimeMillis();
        // Valid only when the SDK interaction type equals 4; every other type returns false.
        boolean z = source.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getAdCallToAction() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a fixed decoded string whatever the wrapped ad holds.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359591L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

}
