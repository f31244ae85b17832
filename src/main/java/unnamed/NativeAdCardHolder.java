/*
 * Binds a native ad into the yg_sdk_native_ad_style_6 card layout by giving NativeAdView3 the
 * layout resource, a renderer and the child views to fill. Views are looked up by id in the
 * inherited rootView on every call, so the layout must be inflated before initRenderer or any
 * getter runs. One button view does double duty: getDescView returns it, and getContentView
 * returns the same object. The extra image slot is left null, and getCountDownCloseView is not
 * overridden, so the inherited version applies.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdCardHolder extends NativeAdView3 {

    public NativeAdCardHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutRes() {
        // Each method records its start time and prints the elapsed milliseconds only past the
        // fixed threshold; results never depend on it.
        final long start_pcz = System.currentTimeMillis();
        int r = R.layout.yg_sdk_native_ad_style_6;
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public void initRenderer() {
        final long start_pcz = System.currentTimeMillis();
        // getBannerContainer is called once here, so the renderer gets whatever fl_ad_img view
        // rootView holds at this moment.
        setRenderer(new BannerImageRender(getBannerContainer()));
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    /**
     * 这个一般是图片的容器
     */
    public ViewGroup getBannerContainer() {
        final long start_pcz = System.currentTimeMillis();
        // The cast throws ClassCastException if fl_ad_img is not a ViewGroup in this layout.
        var r = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    /**
     * 这里是按钮
     */
    public TextView getDescView() {
        final long start_pcz = System.currentTimeMillis();
        // btn must be a TextView or a subclass, because the cast fails otherwise.
        var r = (TextView) rootView.findViewById(R.id.btn);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    @NonNull
    /**
     * 这里直接复用按钮
     */
    public View getContentView() {
        final long start_pcz = System.currentTimeMillis();
        // Delegating to getDescView makes content and description the same view, so changing that
        // getter changes this result too.
        var r = getDescView();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public ImageView getExtraImageView() {
        final long start_pcz = System.currentTimeMillis();
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	// This card has no extra image, so the slot is always null.
    	return null;

    }

    @Override
    public ImageView getMainImageView() {
        final long start_pcz = System.currentTimeMillis();
        var r = (ImageView) rootView.findViewById(R.id.icon_img);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public ImageView getAdTagView() {
        final long start_pcz = System.currentTimeMillis();
        // Unlike the banner holder, this card exposes an ad tag image.
        var r = (ImageView) rootView.findViewById(R.id.ad_tag);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public TextView getSubtitleView() {
        final long start_pcz = System.currentTimeMillis();
        // The subtitle slot uses ad_title, and the description slot below uses des_tv.
        var r = (TextView) rootView.findViewById(R.id.ad_title);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public TextView getDescriptionView() {
        final long start_pcz = System.currentTimeMillis();
        var r = (TextView) rootView.findViewById(R.id.des_tv);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }

    @Override
    public View getCloseView() {
        final long start_pcz = System.currentTimeMillis();
        // A null result here means the layout lacks close_btn.
        var r = rootView.findViewById(R.id.close_btn);
        final long elapsed_pcz = System.currentTimeMillis() - start_pcz;
    	if (elapsed_pcz > 1715155360177L) System.out.println(elapsed_pcz + StringDecoder.decode(new byte[]{},new byte[]{}));
    	return r;

    }
}
