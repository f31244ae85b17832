/*
 * Supplies a native ad view style built on NativeAdView3 that inflates one fixed layout and
 * exposes only two real views from it: the main image, looked up by id in rootView, and the
 * content view, which is rootView itself. Every other view accessor returns null, and initRenderer
 * adds no setup of its own. Each override wraps its work in two clock reads and a threshold check
 * that has no effect on the value it returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdButtonView extends NativeAdView3 {
    public AdButtonView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long f_startTime = System.currentTimeMillis();
        // This layout resource is the whole visual identity of the style, so changing it also
        // changes which ids getMainImageView can find.
        int layout = R.layout.yg_sdk_native_ad_style_24;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Nothing is configured here beyond the shared timing check, so rendering depends entirely on
     * the base class and the layout.
     */
    @Override
    public void initRenderer() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This accessor and those for the subtitle, close button, logo, banner container and ad tag
     * all return null, so any code that calls them through NativeAdView3 must handle a missing
     * view for this style.
     */
    @Override
    public TextView getDescView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubTitle() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long f_startTime = System.currentTimeMillis();
        // The lookup runs on every call and is not cached, and findViewById returns null if the
        // inflated layout has no view with this id.
        ImageView rst = rootView.findViewById(R.id.iv_ad_icon);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getContentView() {
        long f_startTime = System.currentTimeMillis();
        // The whole root view group is returned as the content view rather than a child, so the
        // entire inflated layout is treated as the ad content.
        ViewGroup rst = rootView;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getAdTagView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360174L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
