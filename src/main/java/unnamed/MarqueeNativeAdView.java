/*
 * Provides a native ad view built on NativeAdView3, whose parts are found by ID in rootView. The
 * ad uses layout yg_sdk_native_ad_style_10. The constructor styles an optional marquee view by idx
 * and hides it, and onShow reveals it after the base class's own show step. The getters repeat
 * findViewById on every call instead of caching. The main image, subtitle and logo getters return
 * null. The image goes instead into the fl_ad_img container, which initRenderer hands to
 * BannerImageRender. getDescView and getContentView both resolve the same tv_ad_btn view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeNativeAdView extends NativeAdView3 {

    /**
     * Stays null when the layout has no adMarqueeView, and the constructor then skips all marquee
     * styling.
     */
    private final View marqueeView;

    public MarqueeNativeAdView(Context context, ViewGroup viewGroup, int idx) {

        super(context, viewGroup);

        // The casts below assume that the view found under this ID is an AdMarqueeView.
        marqueeView = rootView.findViewById( R.id.adMarqueeView );

        if ( marqueeView != null ) {

            ( (AdMarqueeView) marqueeView ).setAdMarqueeViewStyle( idx);

            // For idx 2, a two-entry array holding one repeated ARGB value is applied. For idx 3,
            // two three-color arrays go to setMultiColors. Any other idx gets only the style call.
            if ( idx == 2 ) {

                ( (AdMarqueeView) marqueeView ).setColors( new int[] { 0xFFFF9CB1, 0xFFFF9CB1 } );

            }

            else if ( idx == 3 ) {
                ( (AdMarqueeView) marqueeView ).setMultiColors( new int[] { 0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41 }, new
                        int[] { 0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC } );
            }
            // The marquee starts hidden and becomes visible only in onShow.
            ViewUtils2.hide( marqueeView );
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // A new lookup happens on each call, so the result follows whatever rootView holds at that
        // moment.
        TextView textView = rootView.findViewById( R.id.tv_ad_title );
        long l10 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l10) {
            System.out.println(l10 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        // No main image view exists here. The image is drawn into the banner container instead,
        // through the renderer that initRenderer sets.
        long startTime = System.currentTimeMillis();
        long l10 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l10) {
            System.out.println(l10
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        // The renderer receives the fl_ad_img container that getBannerContainer looks up.
        setRenderListener(new BannerImageRender( getBannerContainer() ));
        long l11 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l11) {
            System.out.println(l11 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById( R.id.fl_ad_img );
        long l13 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l13) {
            System.out.println(l13 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description view resolves to tv_ad_btn, the same view that getContentView returns.
        TextView textView2 = rootView.findViewById( R.id.tv_ad_btn );
        long l11 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l11) {
            System.out.println(l11 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView2;
    }

    @Nullable
    @Override
    public ViewGroup getShakeParent() {
        long startTime = System.currentTimeMillis();
        // Returns null when the layout lacks fl_shake_group, which the @Nullable annotation
        // allows.
        ViewGroup viewGroup = rootView.findViewById( R.id.fl_shake_group );
        long l12 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l12) {
            System.out.println(l12 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    @Override
    public void onShow(boolean flag) {
        long startTime = System.currentTimeMillis();
        // The base class's show step runs before the marquee is made visible.
        super.onShow( flag);
        ViewUtils2.show( marqueeView );
        long l14 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l14) {
            System.out.println(l14 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    @NonNull
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        // The @NonNull contract holds only while the layout contains tv_ad_btn, because the lookup
        // result is returned unchecked.
        View view = rootView.findViewById( R.id.tv_ad_btn );
        long l14 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l14) {
            System.out.println(l14 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById( R.id.iv_tag );
        long l17 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l17) {
            System.out.println(l17 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The base class builds this ad from this layout, so every ID used in this class must
        // exist in it.
        int yg_sdk_native_ad_style_10 =
                R.layout.yg_sdk_native_ad_style_10;
        long l18 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l18) {
            System.out.println(l18 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return yg_sdk_native_ad_style_10;
    }

    @Override
    public TextView getSubtitleView() {
        // This style has no subtitle view.
        long startTime = System.currentTimeMillis();
        long l17 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l17) {
            System.out.println(l17
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Returns close_btn from the layout, or null when the layout lacks it.
        View view = rootView.findViewById( R.id.close_btn );
        long l18 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l18) {
            System.out.println(l18 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        // This style has no logo view.
        long startTime = System.currentTimeMillis();
        long l21 = System.currentTimeMillis() - startTime;
        if (1715155360171L < l21) {
            System.out.println(l21
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }
}
