/*
 * Supplies the views of a banner-style native ad to the NativeAdView3 base: a layout resource, an
 * image container and a title view found in rootView, and a renderer bound to that container. The
 * lookups read rootView, so they return useful views only once rootView holds the layout from
 * getLayoutId. getContentView reuses getBannerContainer, and initRenderer passes the same
 * container to BannerImageRender. The description, cover, icon and action views are returned as
 * null for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsBannerAd extends NativeAdView3 {


    public NewsBannerAd(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed milliseconds are printed only above this fixed limit; the branch never
        // changes what the method returns.
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initRenderer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The renderer is built around the container from getBannerContainer, so this must run
        // after rootView holds the layout, or the renderer receives null.
        setRenderListener(new BannerImageRender(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null when the id is absent, and that null then flows into both
        // getContentView and initRenderer.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getDescView6() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Like getDescView, this style exposes no second description view.
        return null;
    }

    @NonNull
    @Override
    public View getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The content view is the banner container itself rather than rootView, and each call
        // repeats the findViewById lookup.
        ViewGroup bannerContainer = getBannerContainer();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getCoverView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer and getSubtitleView look up news_single_img and news_title in
        // rootView, so this layout needs to contain both ids.
        int layoutId = R.layout.yg_sdk_native_ad_style_13;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The news title fills the subtitle slot; among these overrides it is the only text view
        // returned as non-null.
        TextView view = rootView.findViewById(R.id.news_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getActionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155360172L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
