/*
 * Binds one native ad template, the yg_sdk_native_ad_style_1 layout, to the view slots that
 * NativeAdView3 asks for. Each getter looks up its view by id in the inherited rootView, so
 * rootView must be non-null whenever a getter runs, and findViewById returns null when an id is
 * absent from that hierarchy. initRenderer builds a BannerImageRender on whatever
 * getBannerContainer returns, which may be null if that id is missing. Several slot names map to
 * ids with unrelated names, so check the id behind a slot before changing it.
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

public class NativeAdLayout extends NativeAdView3 {

    public NativeAdLayout(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getSubtitleView8() {
        long ts = System.currentTimeMillis();
        // This suffixed subtitle slot reads ad_subtitle, while getSubtitleView reads a different
        // title id.
        TextView view = this.rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long ts = System.currentTimeMillis();
        // The main image slot is the ad_icon view, not a separate large image.
        ImageView view = this.rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public void initRenderer() {
        long ts = System.currentTimeMillis();
        // A new BannerImageRender is built on each call, tied to the banner container found at
        // that moment.
        this.setRenderer(new BannerImageRender(this.getBannerContainer()));
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ts = System.currentTimeMillis();
        ViewGroup group = this.rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return group;
    }

    @Override
    public TextView getDescView() {
        long ts = System.currentTimeMillis();
        // The description slot is the view with id default_btn.
        TextView view = this.rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    @Nullable
    public ViewGroup getShakeParent() {
        long ts = System.currentTimeMillis();
        // Marked nullable because findViewById returns null when fl_shake_group is not in the
        // layout.
        ViewGroup group = this.rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return group;
    }

    @Override
    @NonNull
    public View getContentView() {
        long ts = System.currentTimeMillis();
        // Returns the same view as getDescView(), so changing the id used there also changes the
        // content view.
        TextView view = this.getDescView();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long ts = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public int getLayoutResId() {
        long ts = System.currentTimeMillis();
        // Only the resource id is returned; nothing is inflated here.
        int layoutId = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return layoutId;
    }

    @Override
    public TextView getSubtitleView() {
        long ts = System.currentTimeMillis();
        // This slot reads the default ad title id, not ad_subtitle.
        TextView view = this.rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public View getCloseButton() {
        long ts = System.currentTimeMillis();
        // Returns null if close_btn is not in rootView's hierarchy.
        View view = this.rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public TextView getSourceView() {
        long ts = System.currentTimeMillis();
        // The source slot is the discount_tag view.
        TextView view = this.rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        // Always returns null, so this template offers no logo slot.
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360171L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return null;
    }
}
