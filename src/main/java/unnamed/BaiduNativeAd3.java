/*
 * Adapts a Baidu NativeResponse, held in the inherited source field, to the NativeAdRenderer2
 * contract. The text and image getters read fields of the response, and some fill slots whose
 * names differ from the field they return. createAdView builds and caches a video view only when
 * the ad carries playable video, and it needs the context that the constructor sets. onAttachViews
 * registers the caller's views with the response, and its listener forwards clicks to
 * postAdClicked and exposures to postRefresh after recording an impression. onAttachView routes a
 * single view into onAttachViews when a reflection check finds no list-based method declared on
 * the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAdRenderer2<NativeResponse> {
    private Context context;
    /**
     * Holds the video view from the first successful createAdView, so later calls return the same
     * instance instead of rendering again.
     */
    private XNativeView nativeView;

    public BaiduNativeAd3(Context context, NativeResponse nativeResponse, AdListener2 adListener) {
        super(nativeResponse, adListener);
        setContext(context);
    }

    /**
     * Static accessor that lets the anonymous listener in onAttachViews read the outer instance's
     * source. Like every method here, it captures its result first and then prints its own elapsed
     * wall time only when that exceeds the fixed threshold.
     */
    public static Object sourceOf(BaiduNativeAd3 baiduNativeAd3) {
        long millis = System.currentTimeMillis();
        Object source = baiduNativeAd3.source;
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdBody() {
        long millis = System.currentTimeMillis();
        String desc = ((NativeResponse) this.source).getDesc();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    public void setContext(Context context) {
        long millis = System.currentTimeMillis();
        this.context = context;
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlaceholderRes() {
        long millis = System.currentTimeMillis();
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void onAttachViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        View view;
        long millis = System.currentTimeMillis();
        // Nothing is registered when there is no response or no view to attach, so no click or
        // exposure callbacks can fire.
        if (this.source != null && list != null && list.size() > 0) {
            // With no container given, the first view is used when it is itself a ViewGroup;
            // otherwise its parent is used, and a view with no parent leaves the container null.
            if (viewGroup == null) {
                View view2 = list.get(0);
                if (view2 instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view2;
                    // The listener below captures this view and passes it to recordImpression, so
                    // it must be settled before the listener is built.
                    view = viewGroup;
                } else if (view2.getParent() != null) {
                    viewGroup = (ViewGroup) view2.getParent();
                    view = viewGroup;
                } else {
                    viewGroup = null;
                    view = null;
                }
            } else {
                view = viewGroup;
            }
            NativeResponse response = this.source;
            // Only the click and exposure callbacks act; status changes, union clicks and exposure
            // failures only run the timing check.
            NativeResponse.AdInteractionListener listener = new NativeResponse.AdInteractionListener() {
                @Override
                public void onADStatusChanged() {
                    long millis2 = System.currentTimeMillis();
                    long currentTimeMillis = System.currentTimeMillis() - millis2;
                    if (currentTimeMillis > 1715155359812L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long millis2 = System.currentTimeMillis();
                    // Logs the click and then notifies the base class through postAdClicked.
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd3.this.postAdClicked();
                    long currentTimeMillis = System.currentTimeMillis() - millis2;
                    if (currentTimeMillis > 1715155359812L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long millis2 = System.currentTimeMillis();
                    long currentTimeMillis = System.currentTimeMillis() - millis2;
                    if (currentTimeMillis > 1715155359812L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long millis2 = System.currentTimeMillis();
                    // Logs the exposure, records the impression on the container view captured
                    // above, and then calls postRefresh.
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd3.sourceOf(BaiduNativeAd3.this)).recordImpression(view);
                    BaiduNativeAd3.this.postRefresh();
                    long currentTimeMillis = System.currentTimeMillis() - millis2;
                    if (currentTimeMillis > 1715155359812L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long millis2 = System.currentTimeMillis();
                    long currentTimeMillis = System.currentTimeMillis() - millis2;
                    if (currentTimeMillis > 1715155359812L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The same list is passed as both the clickable views and the creative views, so every
            // attached view reacts to clicks.
            response.registerViewForInteraction(viewGroup, list, list, listener);
        }
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdvertiserName() {
        long millis = System.currentTimeMillis();
        // Returns the response's logo URL as the advertiser name.
        String baiduLogoUrl = ((NativeResponse) this.source).getBaiduLogoUrl();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long millis = System.currentTimeMillis();
        // The inherited labels list caches the image URLs and is built only once. A single image
        // URL takes priority over the multi-picture list. If the response has neither, the list
        // stays empty and is never rebuilt.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
            if (!TextUtils.isEmpty(((NativeResponse) this.source).getImageUrl())) {
                this.labels.add(((NativeResponse) this.source).getImageUrl());
            } else if (((NativeResponse) this.source).getMultiPicUrls() != null && ((NativeResponse) this.source).getMultiPicUrls().size() > 0) {
                this.labels.addAll(((NativeResponse) this.source).getMultiPicUrls());
            }
        }
        List<String> list = this.labels;
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long millis = System.currentTimeMillis();
        String iconUrl = ((NativeResponse) this.source).getIconUrl();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getAdLink() {
        long millis = System.currentTimeMillis();
        // The label depends on isAdValid: action type 2 gives the download label, and any other
        // type gives the detail label.
        String string = AppContext.getAppContext().getResources().getString(isAdValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getButtonText() {
        long millis = System.currentTimeMillis();
        // Returns the response's brand name as the button text.
        String brandName = ((NativeResponse) this.source).getBrandName();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View createAdView() {
        long millis = System.currentTimeMillis();
        // Without a context no view can be inflated, so the method logs and returns null.
        if (this.context == null) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis = System.currentTimeMillis() - millis;
            if (currentTimeMillis > 1715155359808L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (TextUtils.isEmpty(((NativeResponse) this.source).getVideoUrl()) || ((NativeResponse) this.source).getDuration() <= 0) {
            // no video material: the caller falls back to the image layout
            return null;
        } else if (this.nativeView != null) {
            // A later call returns the cached view instead of rendering a second one.
            XNativeView xNativeView = this.nativeView;
            long currentTimeMillis2 = System.currentTimeMillis() - millis;
            if (currentTimeMillis2 > 1715155359808L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xNativeView;
        } else {
            // The progress colors are ARGB ints for opaque gray and black, shown as a 1 dp bar.
            // The native item must be set before render so the view has content to draw.
            this.nativeView = new XNativeView(this.context);
            this.nativeView.setShowProgress(true);
            this.nativeView.setProgressBarColor(-7829368);
            this.nativeView.setProgressBackgroundColor(-16777216);
            this.nativeView.setProgressHeightInDp(1);
            this.nativeView.setNativeItem((NativeResponse) this.source);
            this.nativeView.render();
            XNativeView xNativeView2 = this.nativeView;
            long currentTimeMillis3 = System.currentTimeMillis() - millis;
            if (currentTimeMillis3 > 1715155359808L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xNativeView2;
        }
    }

    @Override
    public void onAttachView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long millis = System.currentTimeMillis();
        boolean declared = false;
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod looks only at NativeAdRenderer2 itself, not its superclasses, for
            // a method taking ViewGroup and List. A miss prints the stack trace and leaves
            // declared false.
            NativeAdRenderer2.class.getDeclaredMethod(decode, ViewGroup.class, List.class);
            declared = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list-based variant in the base class, attach the single view here
        if (!declared) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            // The single view is wrapped in a one-element list, so it goes through the same
            // registration path as the list-based call.
            onAttachViews(viewGroup, arrayList);
        }
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdHeadline() {
        long millis = System.currentTimeMillis();
        String title = ((NativeResponse) this.source).getTitle();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isAdValid() {
        long millis = System.currentTimeMillis();
        // Only action type 2 counts as valid. getAdLink relies on this to choose its label.
        boolean valid = ((NativeResponse) this.source).getAdActionType() == 2;
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public String getAdCallToAction() {
        long millis = System.currentTimeMillis();
        // The call to action is a fixed decoded string that does not depend on the response.
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public void release() {
        long millis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - millis;
        if (currentTimeMillis > 1715155359808L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
