/*
 * Binds a native ad into the yg_sdk_interction_style_6 layout by giving BaseBannerView the layout
 * resource and the child views to fill. Every getter looks its view up by id in the inherited
 * rootView on each call, so rootView must already hold the inflated layout before any getter runs.
 * No renderer is installed, and the extra image and ad tag slots stay null. setNativeDate lets the
 * base class bind the ad first, then copies the icon, headline and body into a second set of
 * views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdBannerHolder extends BaseBannerView {

    public NativeAdBannerHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutRes() {
        // Every method here records the start time and prints the elapsed milliseconds only when
        // they pass the fixed threshold; the returned value never depends on this timing.
        final long start_pcz = System.currentTimeMillis();
        int r = R.layout.yg_sdk_interction_style_6;
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    /**
     * Installs no renderer, unlike NativeAdCardHolder, so no BannerImageRender is attached to this
     * layout's banner container.
     */
    @Override
    public void initRenderer() {
        final long start_pcz = System.currentTimeMillis();
        // do nothing
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    /**
     * 这个一般是图片的容器
     */
    public ViewGroup getBannerContainer() {
        final long start_pcz = System.currentTimeMillis();
        // The cast throws ClassCastException if fl_empty_ad_container in the layout is not a
        // ViewGroup.
        var r = (ViewGroup) rootView.findViewById(R.id.fl_empty_ad_container);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public TextView getDescView() {
        final long start_pcz = System.currentTimeMillis();
        var r = (TextView) rootView.findViewById(R.id.tv_view);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    @NonNull
    public View getContentView() {
        final long start_pcz = System.currentTimeMillis();
        // Marked @NonNull, yet findViewById returns null when bottom_container is missing, so the
        // layout must keep that id.
        var r = rootView.findViewById(R.id.bottom_container);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public ImageView getExtraImageView() {
        final long start_pcz = System.currentTimeMillis();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	// This style has no extra image view, so the slot is always null.
    	return null;

    }

    @Override
    public ImageView getMainImageView() {
        final long start_pcz = System.currentTimeMillis();
        var r = (ImageView) rootView.findViewById(R.id.icon);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public ImageView getAdTagView() {
        final long start_pcz = System.currentTimeMillis();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	// No ad tag image is looked up for this style, so null is returned.
    	return null;

    }

    @Override
    public TextView getSubtitleView() {
        final long start_pcz = System.currentTimeMillis();
        // The subtitle slot is served by the view with id title, and the description slot below by
        // sub_title, so getter names and view ids do not line up.
        var r = (TextView) rootView.findViewById(R.id.title);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public TextView getDescriptionView() {
        final long start_pcz = System.currentTimeMillis();
        var r = (TextView) rootView.findViewById(R.id.sub_title);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public TextView getCountDownCloseView() {
        final long start_pcz = System.currentTimeMillis();
        // Unlike NativeAdCardHolder, this style supplies its own count-down close label.
        var r = (TextView) rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public View getCloseView() {
        final long start_pcz = System.currentTimeMillis();
        var r = rootView.findViewById(R.id.iv_close);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }


    @Override
    public void setNativeDate(NativeAdRenderer2<?> bean) {
        final long start_pcz = System.currentTimeMillis();
        // Base binding runs first, even when bean is null, so the views from the getters above are
        // filled before the extra ones below.
        super.setNativeDate(bean);
        if (bean != null) {
            // Loads the small app icon through the shared ImageLoader with the options from
            // AdImageLoaderHelper; iv_app_icon_small must be an ImageView or the cast throws.
            ImageLoader.getInstance().displayImage(bean.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), AdImageLoaderHelper.getImageLoader());
            TextView mTitleTv = rootView.findViewById(R.id.title_2);
            // title_2 and sub_title_2 repeat the headline and body text; if either id is missing
            // from the layout, setText throws a NullPointerException.
            mTitleTv.setText(bean.getAdHeadline());
            TextView mSubtitleTv = rootView.findViewById(R.id.sub_title_2);
            mSubtitleTv.setText(bean.getAdBody());
        }
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360170L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
