/*
 * Style-16 layout: inflates yg_sdk_native_ad_style_16 and maps the title, banner container, ad tag
 * and action button to ids inside it for the binding logic it inherits. Description, subtitle and
 * logo lookups return null, so those elements are left out, and the content view is the whole
 * root. Its media binder draws into the banner container with rounded corners instead of the logo
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Each lookup searches rootView on every call rather than caching the view.
 */
public class NativeAdStyle16Renderer extends NativeAdView3 {

    public NativeAdStyle16Renderer(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // findViewById returns null if the id is absent from the layout; the cast fails if
            // news_title is not a TextView.
            return (TextView) rootView.findViewById(R.id.news_title);
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Relies on rootView already being inflated when it runs, since getBannerContainer searches
     * it.
     */
    @Override
    public void initRenderer() {
        long startTimestamp = System.currentTimeMillis();
        // The corner radius comes from the style-15 dimension resource, converted to whole pixels
        // for the current screen density.
        setRenderListener(new BannerImageRender(getBannerContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long endTimestamp = System.currentTimeMillis();
        long duration = endTimestamp - startTimestamp;
        if (duration > 1715155360172L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // The banner container is the news_single_img view; it must be a ViewGroup or this
            // cast fails.
            return (ViewGroup) rootView.findViewById(R.id.news_single_img);
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // No description view in this style, so nothing receives the ad link.
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public View getContentView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // Returns the whole root, so the click view list covers the entire ad area.
            return rootView;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // Ad tag image that receives either the placeholder resource or the loaded advertiser
            // image.
            return (ImageView) rootView.findViewById(R.id.ad_tag);
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutId() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // Read during construction to inflate rootView, so it must return a fixed layout
            // without using instance fields.
            return R.layout.yg_sdk_native_ad_style_16;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getSubtitleView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // No subtitle in this style, so the ad body text is not shown.
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getActionButton() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // Returned as a plain View; it may be any widget type in the layout.
            return rootView.findViewById(R.id.iv_btn);
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getLogoView() {
        long startTimestamp = System.currentTimeMillis();
        try {
            // Null means no logo view, so no logo-based binder is set up for it.
            return null;
        } finally {
            long endTimestamp = System.currentTimeMillis();
            long duration = endTimestamp - startTimestamp;
            if (duration > 1715155360172L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
