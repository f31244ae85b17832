/*
 * Binds a banner-style ad layout to the NativeAdView3 base: each getter looks up one view by id in
 * rootView, and initRenderer sets up image rendering on the banner container. initRenderer builds
 * a BannerImageRender on the container from getBannerContainer, gives it the style from
 * getImageStyle, and registers it through setRenderListener. gradientColors and textColor are
 * shared between their setters and getDescView, which reads them each time it is called. A setter
 * therefore only shows on screen if it runs before getDescView. getExtraView and getLogoView
 * return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class AdBannerRender extends NativeAdView3 {

	/**
	 * Default two-color gradient for the ad_btn background, used until setGradientColors replaces
	 * it.
	 */
	private int[] gradientColors = { -703155, -3656204 };
	/**
	 * Text color applied by getDescView; a value of 0 makes getDescView leave the view's own text
	 * color alone.
	 */
	private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

	public AdBannerRender(Context context, ViewGroup rootView) {
		super(context, rootView);
	}

	@Override
	public TextView getNewsInfoView() {
		long startTime = System.currentTimeMillis();
		// Returns the view with id ad_desc; findViewById gives null if the inflated layout lacks
		// that id.
		TextView newsInfoView = rootView.findViewById(R.id.ad_des);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return newsInfoView;
	}

	@Override
	public ImageView getMainImageView() {
		long startTime = System.currentTimeMillis();
		// The main image slot is the ad_icon view of this layout.
		ImageView mainImageView = rootView.findViewById(R.id.ad_icon);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mainImageView;
	}

	/**
	 * Only stores the color, so it has no effect until getDescView is next called; passing 0 turns
	 * the override off.
	 */
	public void setTextColor(int color) {
		long startTime = System.currentTimeMillis();
		textColor = color;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void initRenderer() {
		long startTime = System.currentTimeMillis();
		// The container comes from getBannerContainer, so rootView must already hold the layout
		// with ad_view_container, or the renderer gets a null container.
		BannerImageRender imageRender = new BannerImageRender(getBannerContainer());
		// The style is set on the renderer before it is handed to setRenderListener.
		imageRender.setImageStyle(getImageStyle());
		setRenderListener(imageRender);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();
		// Banner images are rendered into the ad_view_container view.
		ViewGroup bannerContainer = rootView.findViewById(R.id.ad_view_container);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bannerContainer;
	}

	@Override
	public TextView getDescView() {
		long startTime = System.currentTimeMillis();
		// The description slot is the ad_btn view, which is also the one styled below.
		TextView descView = rootView.findViewById(R.id.ad_btn);
		// The gradient is drawn only when at least two colors are present; setGradientColors keeps
		// the field in that shape.
		if (gradientColors != null && gradientColors.length > 1) {
			// BL_TR runs the colors from the bottom-left corner to the top-right, with the first
			// array entry at bottom-left.
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,  gradientColors);
			// The value 22 goes through TimedFloatConverter.convertTimedLogged before it is used
			// as the corner radius of the rectangle.
			drawable.setCornerRadius(TimedFloatConverter.convertTimedLogged(22.0F));
			drawable.setShape(GradientDrawable.RECTANGLE);
			// A new drawable is built on every call and replaces any earlier background of the
			// view.
			descView.setBackground(drawable);
		}
		if (textColor != 0) {
			descView.setTextColor(textColor);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return descView;
	}

	/**
	 * Null or empty input leaves the current colors unchanged. An array of two or more is stored
	 * by reference, not copied, so later changes to it by the caller show on the next getDescView.
	 * For example {c} becomes {c, c}.
	 */
	public void setGradientColors(int[] gradientColors) {
		long startTime = System.currentTimeMillis();
		if (gradientColors != null && gradientColors.length > 1) {
			this.gradientColors = gradientColors;
		} else if (gradientColors != null && gradientColors.length == 1) {
			// A single color is doubled so the gradient draws as a solid fill
			this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@NonNull
	@Override
	public View getContentView() {
		long startTime = System.currentTimeMillis();
		// The click_view view is returned as the content view; @NonNull holds only if the layout
		// contains that id.
		View clickView = rootView.findViewById(R.id.click_view);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return clickView;
	}

	@Override
	public ImageView getTagView() {
		long startTime = System.currentTimeMillis();
		ImageView tagView = rootView.findViewById(R.id.ad_tag);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return tagView;
	}

	@Override
	public int getLayoutId() {
		long startTime = System.currentTimeMillis();
		// Every id looked up by this class's getters must exist in this layout.
		int layoutId = R.layout.yg_sdk_video_draw_style_layout;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return layoutId;
	}

	/**
	 * Always returns style 2, which initRenderer passes to the BannerImageRender.
	 */
	@ImageStyle
	public int getImageStyle() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return 2;
	}

	@Override
	public TextView getSubtitleView() {
		long startTime = System.currentTimeMillis();
		// The subtitle slot is the ad_title view.
		TextView subtitleView = rootView.findViewById(R.id.ad_title);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return subtitleView;
	}

	@Override
	public View getExtraView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No extra view is provided by this layout.
		return null;
	}

	@Override
	public ImageView getLogoView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360180L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// No logo view is provided by this layout.
		return null;
	}
}
