/*
 * Supplies a different ad layout to NativeAdView3. It looks up a title, a banner container and a
 * button by id in rootView, and returns null for the main image, ad tag, subtitle, close button
 * and extra image views. initRenderer installs a BannerImageRender over the banner container, so
 * this style draws a single banner image. The button view serves as both the description view and
 * the content view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdRatingView extends NativeAdView3 {

    public AdRatingView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * getBannerContainer runs now, so rootView must already hold the layout; the renderer keeps
     * whichever container is found at this moment.
     */
    @Override
    public void initRenderer() {
        long enterLong = System.currentTimeMillis();
        setRenderer(new BannerImageRender(getBannerContainer()));
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The generic findViewById casts to ViewGroup, so the view with this id must be a ViewGroup or
     * the cast fails.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long enterLong = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.news_single_img);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Returns the button view. getContentView returns this same view, so changing this id changes
     * both.
     */
    @Override
    public TextView getDescView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.default_btn);
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Delegates to getDescView, so content and description are one view. NonNull holds only if the
     * layout contains that button id.
     */
    @NonNull
    @Override
    public View getContentView() {
        long enterLong = System.currentTimeMillis();
        View view = getDescView();
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always null, so this style exposes no ad tag view.
     */
    @Override
    public ImageView getAdTagView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The title, single-image and button getters look up their ids in this layout. A replacement
     * layout needs those ids, or those getters return null.
     */
    @Override
    public int getLayoutId() {
        long enterLong = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_21;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Always null; together with the close button and extra image getters below, these views are
     * absent from this style.
     */
    @Override
    public TextView getSubtitleView() {
        long enterLong = System.currentTimeMillis();
        TextView textView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long enterLong = System.currentTimeMillis();
        View view = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getExtraImageView() {
        long enterLong = System.currentTimeMillis();
        ImageView imageView = null;
        long leaveLong = System.currentTimeMillis();
        if (leaveLong - enterLong > 1715155360174L) {
            System.out.println(leaveLong - enterLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

}
