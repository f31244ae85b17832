/*
 * Binds a native ad to a banner-style layout. getLayoutId names the layout, and each view getter
 * looks its view up by id in the inherited rootView, so rootView must already hold that inflated
 * layout before any getter runs. The banner has no media, main image or logo view, so those
 * getters return null, and the description shares the title's TextView. Image content instead goes
 * through a BannerImageRender, which initRenderer attaches to the container returned by
 * getBannerContainer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdRenderer extends NativeAdView3 {
    public BannerAdRenderer(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getTitleView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        TextView textView;
        textView = rootView.findViewById(R.id.tv_ad_title);
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public TextView getSubtitleView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        TextView textView;
        // The subtitle slot is served by the view with id tv_ad_icon_name.
        textView = rootView.findViewById(R.id.tv_ad_icon_name);
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public View getMediaView() {
        long j = System.currentTimeMillis();
        // Always null, because this layout offers no media view.
        View result = null;

        j = System.currentTimeMillis() - j;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getMainImageView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        ImageView imageView;
        // Always null; the banner image is drawn into the fl_ad_img container by the image render
        // rather than into an ImageView.
        imageView = null;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        // Always null, because this layout has no logo view.
        ImageView result = null;

        j = System.currentTimeMillis() - j;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getTagView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        ImageView imageView;
        imageView = rootView.findViewById(R.id.iv_tag);
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        // The same layout is used every time, and every id looked up by the other getters must
        // exist in it.
        int layoutId = R.layout.yg_sdk_native_ad_style_18;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    @NonNull
    public View getContentView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        // Returns the whole root view, not a child, as the content view.
        ViewGroup view = this.rootView;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDescView() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        TextView result;

        // Reuses the title view, so the description and the title are the same TextView.
        result = getTitleView();

        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void initRenderer() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        // The container is looked up at this moment and handed to the render. If the layout lacks
        // fl_ad_img, the render receives null, and a null rootView makes this call throw.
        setImageRender(new BannerImageRender(getBannerContainer()));
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        ViewGroup result;
        // Looks up fl_ad_img on every call; the result is not cached.
        result = rootView.findViewById(R.id.fl_ad_img);
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360173L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
