/*
 * Describes a single-image feed ad layout for the NativeAdView3 base class. It supplies the layout
 * resource, the whole rootView as the content view, and a ViewGroup inside it that holds the
 * image. Text, tag, close-button and separate image getters all return null, so besides the root
 * the only element this holder exposes is the image container. initRenderer attaches a
 * BannerImageRender built from that container and a corner size read from resources, so rootView
 * must be inflated before it is called.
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
 * 信息流样式 26
 */
public class NewsSingleAdViewHolder extends NativeAdView3 {

	/**
	 * Forwards context and container to the base class and adds no state.
	 */
	public NewsSingleAdViewHolder(Context context, ViewGroup container) {
		super(context, container);
	}

	/**
	 * Returns the feed style 26 layout; getBannerContainer expects a news_single_img view inside
	 * views inflated from it.
	 */
	@Override
	public int getLayoutId() {
		
		long startTime = System.currentTimeMillis();
		
		int returnViewsService = R.layout.yg_sdk_native_ad_style_26;
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * The whole rootView is the content view, so no lookup can fail here and the non-null contract
	 * holds whenever rootView is set.
	 */
	@NonNull
	@Override
	public View getContentView() {
		
		long startTime = System.currentTimeMillis();
		
		View returnViewsService = rootView;
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Returns null because this layout exposes no ad tag; the image, text and close-button getters
	 * below do the same.
	 */
	@Override
	public ImageView getAdTagView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public ImageView getImageView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public TextView getSubtitleView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public TextView getDescriptionView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public TextView getDescView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public View getCloseButton() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	@Override
	public ViewGroup getBannerContainer() {
		
		long startTime = System.currentTimeMillis();
		
		// The result is cast to ViewGroup, so news_single_img must be a ViewGroup subclass or the
		// call throws ClassCastException.
		ViewGroup returnViewsService = rootView.findViewById(R.id.news_single_img);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	@Override
	public void initRenderer() {
		
		long startTime = System.currentTimeMillis();
		
				// getDimensionPixelSize converts the corner dimension to whole pixels; for
				// example, 4dp at density 2.75 gives 11. getBannerContainer runs here, so a
				// missing news_single_img passes null to BannerImageRender.
				setRenderListener(new BannerImageRender(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));

				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360175L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
	}
}
