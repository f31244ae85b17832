/*
 * Fills the banner slots from one layout and makes its bottom button the focal element. The
 * constructor finds that button and starts an endless pulse on it, getContentView returns it, and
 * setNativeDate writes the ad link into it. getDescView returns the very same bottom_btn view, so
 * the description and the link share one TextView. The title, banner container, ad tag, countdown
 * and close button come from rootView by id, while the main image, subtitle and media slots return
 * null. Each method times its body and prints only when the elapsed milliseconds pass a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdTextView extends BaseBannerView {
    /**
     * Looked up once in the constructor and kept final, so the animation, getContentView and
     * setNativeDate all act on the same view.
     */
    private final TextView bottomButton;

    public AdTextView(Context pContext, ViewGroup pContainer) {
        super(pContext, pContainer);
        // rootView must already be set by the super constructor, and the layout must contain
        // bottom_btn, because the button is used right away below.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 90% to 100% on both axes around the button's centre, since a pivot of 0.5
        // relative to itself is its midpoint.
        ScaleAnimation animation = new ScaleAnimation(
                0.9f, 1f,
                0.9f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        // REVERSE with INFINITE repeats makes the button grow for 200 ms, shrink for 200 ms and
        // keep going, giving one full pulse every 400 ms.
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getTitleView() {
        long T = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long T = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getDescView() {
        long T = System.currentTimeMillis();
        // This is the same id as bottomButton, so anything set as the description lands on the
        // pulsing button.
        TextView view = rootView.findViewById(R.id.bottom_btn);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getImageStyle() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always style 1 for this layout, whatever ad is bound.
        return 1;
    }

    @Override
    @NonNull
    public View getContentView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The content view is the button rather than rootView.
        return bottomButton;
    }

    @Override
    public ImageView getAdTagView() {
        long T = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutResId() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return com.talratra.guang.R.layout.yg_sdk_interction_style_11;
    }

    @Override
    public TextView getSubtitleView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long T = System.currentTimeMillis();
        // A missing countdown id gives null, as with the other lookups.
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseButton() {
        long T = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getMediaView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> _nativeAd) {
        long T = System.currentTimeMillis();
        // The parent runs first, so any text it puts into the shared bottom_btn view is then
        // replaced by the ad link. With a null ad, the parent still gets the call and the button
        // keeps its current text.
        super.setNativeDate(_nativeAd);
        if (_nativeAd != null) {
            bottomButton.setText(_nativeAd.getAdLink());
        }
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360166L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
