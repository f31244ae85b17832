/*
 * Supplies the views of a news-style native ad layout to the NativeAdView3 base. getLayoutId names
 * the layout. The getters look up the title, subtitle and close button inside rootView, and return
 * null for description, banner container, icon and logo. setNativeDate lets the base bind the ad
 * first, then fills the image row from the renderer's URLs, hiding the row when there are none.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class NativeNewsAdView extends NativeAdView3 {
    public NativeNewsAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Title binds to the news_title view. findViewById yields null if the layout has no such
        // id.
        TextView textView = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null, so this style offers no description view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle role is filled by the news_info view.
        TextView textView = rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The id lookups in the getters expect views from this layout resource.
        int layoutId = R.layout.yg_sdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    @NonNull
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        // The whole root is the content view, so the @NonNull promise holds only once the base has
        // set rootView.
        ViewGroup viewGroup = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close button is looked up by id each call, so a layout without close_btn gives null.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> adRenderer) {
        long startTime = System.currentTimeMillis();
        // The base binds the ad first. The image row is filled afterwards from this renderer's
        // URLs.
        super.setNativeDate(adRenderer);
        LinearLayout linearLayout = rootView.findViewById(R.id.multiple_img_container);
        // If the layout has no image container, image binding is skipped entirely.
        if (linearLayout != null) {
            bindImages(linearLayout, adRenderer.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads each URL into the container child at the same index, up to the number of children.
     * Extra URLs are ignored, and children past the URL count keep their previous visibility.
     * Every child is cast to ImageView, so the container must hold only ImageViews.
     */
    private void bindImages(LinearLayout linearLayout, List<String> list) {
        long startTime = System.currentTimeMillis();
        // A null or empty list hides the whole row and returns early without touching the
        // children.
        if (list == null || list.isEmpty()) {
            ViewUtils2.hide(linearLayout);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Takes the smaller of the URL count and child count. For example, 5 URLs and 3 children
        // give 3 iterations, leaving URLs 3 and 4 unused; 2 URLs and 3 children leave the third
        // child untouched.
        int count = Math.min(list.size(), linearLayout.getChildCount());
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) linearLayout.getChildAt(i);
            if (i < linearLayout.getChildCount()) {
                ViewUtils2.show(imageView);
                // Each image goes through the shared ImageLoadManager instance using the ad image
                // loader.
                ImageLoadManager.getInstance().displayImage(list.get(i), imageView, AdImageLoaderHelper.getImageLoader());
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // Showing the row after filling it makes a row hidden for an earlier ad reappear.
        ViewUtils2.show(linearLayout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
