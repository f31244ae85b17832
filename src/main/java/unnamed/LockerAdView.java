/*
 * Maps NativeAdView3's view slots onto the widgets of the yg_sdk_native_ad_style_locker2 layout by
 * looking each id up in rootView. The content slot and the desc slot return the same btn TextView.
 * The media slot returns null, and initRenderer attaches a BannerImageRender to the banner
 * container. Every getter and initRenderer wraps its body in the same elapsed-time check, which
 * prints when a fixed threshold is exceeded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LockerAdView extends NativeAdView3 {


    /**
     * The template view goes straight to the parent, which owns rootView and the rendering flow.
     */
    public LockerAdView(Context cx, ViewGroup mTemplateView) {
        super(cx, mTemplateView);
    }


    @NonNull
    @Override
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        try {
            // Delegates to getDescView, so the content view and the desc view are the same btn
            // widget, and any change to one affects the other.
            return getDescView();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        try {
            // findViewById returns null when the inflated layout lacks the id, so every id used
            // here must stay in step with the locker2 layout.
            return rootView.findViewById(R.id.btn);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        try {
            // The layout's title view fills the subtitle slot.
            return rootView.findViewById(R.id.title);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        try {
            // The close control is looked up by close_btn.
            return rootView.findViewById(R.id.close_btn);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called here, so rootView must already be inflated when
        // initRenderer runs; otherwise the lookup throws a NullPointerException.
        setRenderListener(new BannerImageRender(getBannerContainer()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360178L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // The result is assigned to a ViewGroup, so banner_container must be a ViewGroup in
            // the layout or this line throws a ClassCastException.
            return rootView.findViewById(R.id.banner_container);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getMediaView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360178L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no media view, so callers always get null for this slot.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
            // The ad tag image is looked up by ad_tag.
            return rootView.findViewById(R.id.ad_tag);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        try {
            // The des view fills the description slot, separate from the btn view used for desc.
            return rootView.findViewById(R.id.des);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        try {
            // The icon view serves as the main image.
            return rootView.findViewById(R.id.icon);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // The layout resource whose ids all the getters above look up.
            return R.layout.yg_sdk_native_ad_style_locker2;

        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360178L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
