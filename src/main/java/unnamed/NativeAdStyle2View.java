/*
 * Maps the ids of the style-2 native ad layout onto the getters that NativeAdView3 calls, with
 * each getter looking up one view in rootView. initRenderer registers a BannerImageRender built on
 * the container from getBannerContainer, so advanced_view_container should exist by the time it
 * runs. getContentView delegates to getDescView, so the default_btn TextView serves as both the
 * description view and the content view. getLogoView returns null, so this layout supplies no
 * logo.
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

public class NativeAdStyle2View extends NativeAdView3 {
    public NativeAdStyle2View(Context context, ViewGroup parentViewGroup) {
        super(context, parentViewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        long beginTime = System.currentTimeMillis();
        // The description getter reads ad_subtitle, while getSubtitleView below reads a title id
        // instead.
        TextView textView = rootView.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long beginTime = System.currentTimeMillis();
        // The main image slot is filled by the icon view from this layout.
        ImageView imageView = rootView.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initRenderer() {
        long beginTime = System.currentTimeMillis();
        // getBannerContainer does a new lookup on each call; the renderer is built with the
        // container found at this moment.
        setRenderListener(new BannerImageRender(getBannerContainer()));
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long beginTime = System.currentTimeMillis();
        // This id, not banner_container, is the container for this style, so the renderer above
        // draws into advanced_view_container.
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long beginTime = System.currentTimeMillis();
        // This same button is also returned as the content view through getContentView.
        TextView textView = rootView.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeParent() {
        long beginTime = System.currentTimeMillis();
        // Returns null when the layout lacks fl_shake_group, which the @Nullable annotation tells
        // callers to expect.
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @NonNull
    @Override
    public View getContentView() {
        long beginTime = System.currentTimeMillis();
        // Delegates instead of looking up default_btn again, so the content view and the
        // description view stay one widget even if getDescView is changed.
        TextView descView = getDescView();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descView;
    }

    @Override
    public ImageView getAdTagView() {
        long beginTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long beginTime = System.currentTimeMillis();
        // The layout whose ids all the getters in this class read.
        int i = R.layout.yg_sdk_native_ad_style_2;
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getSubtitleView() {
        long beginTime = System.currentTimeMillis();
        // The subtitle slot is filled from a title id in this layout.
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long beginTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getSourceView() {
        long beginTime = System.currentTimeMillis();
        // The source slot shows the discount tag view.
        TextView textView = rootView.findViewById(R.id.discount_tag);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo view, so callers always receive null.
        return null;
    }
}
