/*
 * Binds a single-image news-style ad layout (yg_sdk_native_ad_style_15) to the NativeAdView3 base
 * by returning views found by id in rootView. initRenderer creates a BannerImageRender over the
 * news_single_img container with a corner radius read from a dimension resource, then registers it
 * through setRenderListener. getContentView returns the same tv_btn view as getDescView, so one
 * text view serves both roles. The tag, extra and logo getters all return null, so this layout
 * offers none of those slots.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageRender extends NativeAdView3 {

	public NewsSingleImageRender(Context context, ViewGroup rootView) {
		super(context, rootView);
	}

	@Override
	public TextView getNewsInfoView() {
		long startTime = System.currentTimeMillis();
		// The news info slot is the news_info view; findViewById gives null if the layout lacks
		// it.
		TextView newsInfoView = rootView.findViewById(R.id.news_info);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return newsInfoView;
	}

	@Override
	public void initRenderer() {
		long startTime = System.currentTimeMillis();
		// getBannerContainer runs first, so the layout must already be in rootView.
		// getDimensionPixelSize turns the yg_sdk_ad_style_15_corner dimension into a whole number
		// of pixels for the current screen density.
		BannerImageRender imageRender = new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
		setRenderListener(imageRender);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();
		// Images are rendered into the news_single_img view.
		ViewGroup bannerContainer = rootView.findViewById(R.id.news_single_img);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bannerContainer;
	}

	@Override
	public TextView getDescView() {
		long startTime = System.currentTimeMillis();
		// The description slot is the tv_btn view; unlike AdBannerRender, no background or text
		// color is applied here.
		TextView descView = rootView.findViewById(R.id.tv_btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return descView;
	}

	@NonNull
	@Override
	public View getContentView() {
		long startTime = System.currentTimeMillis();
		// Delegates to getDescView, so changing the id used there also changes the content view.
		TextView mDescView = getDescView();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mDescView;
	}

	@Override
	public ImageView getTagView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This layout has no tag view.
		return null;
	}

	@Override
	public int getLayoutId() {
		long startTime = System.currentTimeMillis();
		// The ids news_info, news_single_img, tv_btn and news_title must exist in this layout,
		// since each getter looks its view up in rootView.
		int layoutId = R.layout.yg_sdk_native_ad_style_15;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return layoutId;
	}

	@Override
	public TextView getSubtitleView() {
		long startTime = System.currentTimeMillis();
		// The subtitle slot is the news_title view.
		TextView subtitleView = rootView.findViewById(R.id.news_title);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return subtitleView;
	}

	@Override
	public View getExtraView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No extra view is provided.
		return null;
	}

	@Override
	public ImageView getLogoView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360172L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No logo view is provided.
		return null;
	}
}
