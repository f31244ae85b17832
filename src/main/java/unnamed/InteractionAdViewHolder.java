/*
 * Supplies an interstitial ad layout and its parts to the BaseBannerView base class. getLayoutId
 * names the layout resource, and each view getter looks up one element by id in the inherited
 * rootView. The lookups only succeed once rootView holds that layout's views, because findViewById
 * returns null for an id it does not find. The btn view serves both as the content view and as the
 * description text. getImageView yields null, and getImageStyle reports the constant 1.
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
 * 插屏样式 2
 */
public class InteractionAdViewHolder extends BaseBannerView {

	/**
	 * Forwards the context and container to the base class; this holder keeps no state of its own.
	 */
	public InteractionAdViewHolder(Context context, ViewGroup container) {
		super(context, container);
	}

	/**
	 * Returns the interstitial style 2 layout resource; the ids used by the getters below are
	 * expected in views inflated from it.
	 */
	@Override
	public int getLayoutId() {
		
		long startTime = System.currentTimeMillis();
		
		int returnViewsService = R.layout.yg_sdk_interction_style_2;
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Declared non-null, yet findViewById gives null when btn is absent from rootView, so the
	 * layout must contain that id.
	 */
	@NonNull
	@Override
	public View getContentView() {
		
		long startTime = System.currentTimeMillis();
		
		View returnViewsService = rootView.findViewById(R.id.btn);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	@Override
	public ImageView getMainImageView() {
		
		long startTime = System.currentTimeMillis();
		
		ImageView returnViewsService = rootView.findViewById(R.id.little_icon);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	@Override
	public TextView getDescriptionView() {
		
		long startTime = System.currentTimeMillis();
		
		TextView returnViewsService = rootView.findViewById(R.id.des);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	@Override
	public TextView getSubtitleView() {
		
		long startTime = System.currentTimeMillis();
		
		TextView returnViewsService = rootView.findViewById(R.id.title);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Returns the same btn view as getContentView. The assignment casts it to TextView, so btn
	 * must be a TextView or a subclass, or a ClassCastException is thrown here.
	 */
	@Override
	public TextView getDescView() {
		
		long startTime = System.currentTimeMillis();
		
		TextView returnViewsService = rootView.findViewById(R.id.btn);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Returns null without any lookup, so callers get no image view from this layout.
	 */
	@Override
	public ImageView getImageView() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  null;

	}

	/**
	 * Looked up by the native_interction_ad_tag id; the declared ImageView type casts the result,
	 * so that view must be an ImageView.
	 */
	@Override
	public ImageView getAdTagView() {
		
		long startTime = System.currentTimeMillis();
		
		ImageView returnViewsService = rootView.findViewById(R.id.native_interction_ad_tag);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * The countdown text view is only found by id here; its text is not set.
	 */
	@Override
	public TextView getCountdownView() {
		
		long startTime = System.currentTimeMillis();
		
		TextView returnViewsService = rootView.findViewById(R.id.native_interction_countdown_text);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Uses the id spelled naive_interction_ad_close_btn, which differs from the native_interction
	 * prefix of the other ids, so a renamed resource must match it exactly.
	 */
	@Override
	public View getCloseButton() {
		
		long startTime = System.currentTimeMillis();
		
		View returnViewsService = rootView.findViewById(R.id.naive_interction_ad_close_btn);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * The inner container is returned as a ViewGroup, so banner_container_inner must be a
	 * ViewGroup subclass in the layout.
	 */
	@Override
	public ViewGroup getBannerContainer() {
		
		long startTime = System.currentTimeMillis();
		
		ViewGroup returnViewsService = rootView.findViewById(R.id.banner_container_inner);
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  returnViewsService;

	}

	/**
	 * Returns the fixed value 1 independent of rootView, so it does not depend on the layout being
	 * inflated.
	 */
	@Override
	public int getImageStyle() {
		
		long startTime = System.currentTimeMillis();
		
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360167L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
		        
				return  1;

	}
}
