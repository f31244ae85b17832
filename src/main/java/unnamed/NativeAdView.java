/*
 * Binds the native ad layout yg_sdk_native_ad_style_8 to the view slots NativeAdView3 asks its
 * subclasses for. Each getter looks its view up in rootView by id at call time, so an absent id
 * yields null; the subtitle, logo and main image slots return null outright. A marquee view is
 * hidden at construction and then follows every visibility change, and initRenderer attaches a
 * BannerImageRender to the banner container.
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

public class NativeAdView extends NativeAdView3 {
    
    /**
     * Looked up once in the constructor and kept; null if the layout lacks adMarqueeView.
     */
    private final View marqueeView;

    public NativeAdView(Context context, ViewGroup parent) {
        // rootView is read right after this call, so the superclass constructor must already have
        // set it up.
        super(context, parent);
        
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // Hidden up front so the marquee stays invisible until the first
        // onVisibilityChanged(true).
        if (marqueeView != null) {
            ViewUtils2.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The view with tv_ad_title must be a TextView or the cast throws ClassCastException.
        final TextView view = (TextView) this.rootView.findViewById(R.id.tv_ad_title);
        // Elapsed time is printed only when it exceeds the fixed constant; the same check closes
        // every method here.
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }
    
    @Override
    public TextView getSubtitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // This layout has no subtitle slot, so the superclass gets null here, as it does for the
        // logo and main image.
        final TextView textView = null;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1715155360178L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    
    @Override
    public ImageView getLogoView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final ImageView imageView = null;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1715155360178L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    
    @Override
    public ImageView getMainImageView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final ImageView imageView = null;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1715155360178L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    
    @Override
    public TextView getSourceView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The discount tag fills the source slot.
        final TextView view = (TextView) this.rootView.findViewById(R.id.discount_tag);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    
    @Override
    public void initRenderer() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The renderer is bound to whatever getBannerContainer returns at this moment, so
        // fl_ad_img has to be present in rootView when initRenderer runs.
        this.setRenderListener(new BannerImageRender(this.getBannerContainer()));
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    
    @Override
    public ViewGroup getBannerContainer() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Cast to ViewGroup; this container is the one initRenderer hands to BannerImageRender.
        final ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.fl_ad_img);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    
    @Override
    public TextView getDescView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Same tv_ad_btn widget that getContentView returns, so the description and content view
        // share one view.
        final TextView view = (TextView) this.rootView.findViewById(R.id.tv_ad_btn);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    
    @Nullable
    @Override
    public ViewGroup getShakeParent() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Marked @Nullable: callers get null when the layout has no fl_shake_group.
        final ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.fl_shake_group);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    
    @Override
    public View getCloseButton() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Returned as a plain View, so any view type carrying close_btn works.
        final View viewById = this.rootView.findViewById(R.id.close_btn);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewById;
    }

    
    @Override
    public void onVisibilityChanged(boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling runs first, then the marquee follows the new state: true shows
        // it, false hides it.
        super.onVisibilityChanged(b);
        if (b) {
            ViewUtils2.show(this.marqueeView);
        }
        else {
            ViewUtils2.hide(this.marqueeView);
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    
    @Override
    public int getLayoutId() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Resource id of the layout this class binds; every id the getters look up is expected to
        // live in it.
        final int yg_sdk_native_ad_style_8 = R.layout.yg_sdk_native_ad_style_8;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return yg_sdk_native_ad_style_8;
    }

    
    @NonNull
    @Override
    public View getContentView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The ad button doubles as the content view.
        final View viewById = this.rootView.findViewById(R.id.tv_ad_btn);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewById;
    }

    
    @Override
    public ImageView getTagView() {
        final long currentTimeMillis = System.currentTimeMillis();
        // iv_tag must be an ImageView in the layout, or the cast throws.
        final ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360178L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }
}
