/*
 * Supplies a banner-style ad layout to the NativeAdView3 base class. It names the layout resource,
 * looks up the banner container, tag image and title text views inside the inherited rootView, and
 * returns null for the description, main image, desc, ad-choices and icon slots. initRenderer
 * builds a BannerImageRender over the banner container, so rootView must already hold the inflated
 * views when it runs. Each method also times itself and prints only when that time passes a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdView extends NativeAdView3 {
    /**
     * Hands the context and container straight to NativeAdView3; this class keeps no fields of its
     * own.
     */
    public BannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Returns null, so this layout has no description text view, and any caller that uses the
     * result has to handle null.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Returns null: this layout offers no separate main image view.
     */
    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Installs the renderer on the banner container, using the corner size read in pixels from the
     * style 15 dimension resource. getBannerContainer reads rootView, so a null rootView here
     * throws.
     */
    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        this.setRenderer(new BannerImageRender(this.getBannerContainer(), this.getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById gives null when the layout has no fl_ad_img view, and the cast throws
        // ClassCastException if that view is not a ViewGroup.
        ViewGroup container = (ViewGroup)this.rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return container;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @NonNull
    @Override
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        // Returns the inherited rootView itself, so the content view and every view looked up
        // below belong to one tree. The NonNull promise holds only once rootView is set.
        ViewGroup rootView = this.rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rootView;
    }

    @Override
    public ImageView getTagImageView() {
        long startTime = System.currentTimeMillis();
        // Null when the inflated layout has no iv_tag view.
        ImageView tagView = (ImageView)this.rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tagView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up in this class (fl_ad_img, iv_tag, tv_ad_title) are read from the tree
        // built from this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_19;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle slot is filled by the view with id tv_ad_title, so the title view serves as
        // the subtitle.
        TextView titleView = (TextView)this.rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return titleView;
    }

    /**
     * Returns null: no ad-choices view in this layout.
     */
    @Override
    public View getAdChoicesView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Returns null: this layout has no icon view.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
