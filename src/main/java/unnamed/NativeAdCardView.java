/*
 * Supplies the views of one banner-style native ad layout to BaseBannerView. getLayoutId names the
 * layout resource, and each getter looks up one child of rootView by id, so a getter returns null
 * if that layout lacks the id. setNativeDate calls the superclass's version first, then loads the
 * item's first image into the banner image view. Every method also reads the clock before and
 * after its work and prints the elapsed milliseconds with a decoded suffix when that exceeds a
 * fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdCardView
        extends BaseBannerView {
    /**
     * Both arguments pass unchanged to BaseBannerView, which provides the rootView that every
     * lookup below searches.
     */
    public NativeAdCardView(Context context, ViewGroup layoutRoot) {
        super(context, layoutRoot);
    }

    @Override
    public TextView getDescView2() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.des);
        long end = System.currentTimeMillis();
        // The print runs only when the lookup took longer than this constant number of
        // milliseconds; the same check closes every method in this class.
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // The main image comes from R.id.little_icon, not from R.id.banner_2, which
        // getBannerImageView returns.
        ImageView moda = rootView.findViewById(R.id.little_icon);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return moda;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.banner_container);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Despite the name, this reads R.id.btn, the same id getContentView uses, so both methods
     * return the same view instance.
     */
    @Override
    public TextView getDescView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getContentView() {
        long start = System.currentTimeMillis();
        View extendClickView = rootView.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extendClickView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView adLabelView = rootView.findViewById(R.id.native_interction_ad_tag);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLabelView;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // This layout must contain every id the getters here look up; swapping it for another
        // layout means keeping those ids or the getters return null.
        int interction4LayoutId = R.layout.yg_sdk_interction_style_4;
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interction4LayoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        // The subtitle getter reads R.id.title.
        TextView titleCopy = rootView.findViewById(R.id.title);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleCopy;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView countdownView = rootView.findViewById(R.id.native_interction_countdown_text);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // The close button is looked up by R.id.naive_interction_ad_close_btn, spelled as it
        // stands.
        View closeBtnView = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtnView;
    }

    @Override
    public ImageView getBannerImageView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.banner_2);
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> item) {
        long start = System.currentTimeMillis();
        // The superclass binding runs before the banner image is loaded.
        super.setNativeDate(item);
        {
            // 设置banner
            ImageView bannerImage = getBannerImageView();
            // A layout without R.id.banner_2 yields null here, so the image load is skipped rather
            // than failing.
            if (bannerImage != null) {
                // A new ImageAdBinder wraps the banner view on each call and is handed the whole
                // item.
                new ImageAdBinder(bannerImage).loadFirstImage(item);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715155360168L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
