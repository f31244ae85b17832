/*
 * Binds a native ad layout that carries a marquee effect; each getter looks its view up by a fixed
 * id in the inherited rootView. The constructor styles the marquee from the layoutStyle number and
 * keeps it hidden, and it appears only when onShow runs. Images go through a banner renderer into
 * the image container rather than a main ImageView, so the main image, subtitle and logo getters
 * return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdView2 extends BaseNativeAdView {
    /**
     * 跑马灯控件
     */
    private final View marqueeView;

    public NativeAdView2(Context context, ViewGroup container, int layoutStyle) {
        super(context, container);
        // The marquee id may be absent from the layout, so every later marquee step is guarded by
        // the null check.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            //设置样式
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(layoutStyle);
            // Style 2 uses one color pair, style 3 uses two three-color gradients, and any other
            // style keeps the view's own colors.
            if (layoutStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (layoutStyle == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Stays hidden until onShow reveals it.
            ViewUtils2.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getMainImageView() {
        // No standalone main image; images are drawn inside the banner container instead.
        return null;
    }

    @Override
    public void initRenderer() {
        // The renderer draws into the same container that getBannerContainer returns.
        setImageRender(new BannerImageRender(getBannerContainer()));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getDescView() {
        return (TextView) rootView.findViewById(R.id.tv_ad_btn);
    }

    @Nullable
    @Override
    public ViewGroup getShakeParent() {
        return (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public void onShow(boolean isClickBtn) {
        // The base class handles the show first, then the marquee becomes visible.
        super.onShow(isClickBtn);
        //展示
        ViewUtils2.show(marqueeView);
    }

    @NonNull
    @Override
    public View getContentView() {
        // Resolves to the same view as getDescView, so the button text view doubles as the content
        // view.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getTagView() {
        return (ImageView) rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_11;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
