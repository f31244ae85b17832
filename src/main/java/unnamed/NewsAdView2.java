/*
 * Maps NativeAdView3's view slots onto the yg_sdk_native_ad_style_12 layout. The news_info view
 * fills the subtitle slot, news_title fills the description slot, tv_btn fills both the desc slot
 * and the content slot, and news_single_img is the banner container. The ad-tag, close and media
 * slots always return null. initRenderer uses the two-argument BannerImageRender with true. Each
 * method prints its elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends NativeAdView3 {

    public NewsAdView2(Context cx, ViewGroup mTemplateView) {
        super(cx, mTemplateView);
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360171L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no ad tag, so callers always get null for this slot.
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        try {
            // The explicit cast throws a ClassCastException if news_info is not a TextView in the
            // layout.
            return (TextView) rootView.findViewById(R.id.news_info);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360171L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no close control, so this slot always returns null.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        try {
            // The news headline view fills the description slot.
            return (TextView) rootView.findViewById(R.id.news_title);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getMediaView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360171L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no media view, so this slot always returns null.
        return null;
    }

    @NonNull
    @Override
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the same tv_btn widget as getDescView.
            return getDescView();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        try {
            // Any id missing from the inflated layout yields null here rather than an exception.
            return (TextView) rootView.findViewById(R.id.tv_btn);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // news_single_img must be a ViewGroup, because the return type forces a cast that
            // would otherwise throw.
            return rootView.findViewById(R.id.news_single_img);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        // Unlike the locker view, this passes true as the second argument; getBannerContainer
        // needs rootView to be inflated first.
        setRenderListener(new BannerImageRender(getBannerContainer(), true));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360171L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // The layout resource whose ids all the getters above look up.
            return R.layout.yg_sdk_native_ad_style_12;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360171L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
