/*
 * Supplies the views for a native ad style with no banner area. It extends NativeAdView3 by naming
 * the layout resource and finding each child view by id inside the inherited rootView. So rootView
 * must be set before any getter runs. The banner container is the whole root, and the content view
 * is the same text view as the description. The logo slot stays empty, and data binding is left to
 * the superclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NoBannerNativeAdView extends NativeAdView3 {
    public NoBannerNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The subtitle is looked up by the sub_title id. findViewById returns null if the inflated
     * layout has no view with that id.
     */
    @Override
    public TextView getSubTitleView() {
        long tesY = System.currentTimeMillis();
        TextView income = rootView.findViewById(R.id.sub_title);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * The main image comes from the view with the icon id, so in this style the icon slot also
     * serves as the main image.
     */
    @Override
    public ImageView getMainImageView() {
        long tesY = System.currentTimeMillis();
        ImageView income = rootView.findViewById(R.id.icon);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * Needs no renderer setup for this layout, so the override leaves the superclass behavior
     * unused.
     */
    @Override
    public void initRenderer() {
        long tesY = System.currentTimeMillis();
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns rootView itself rather than a child. Anything placed into the banner container goes
     * straight into the root layout.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long tesY = System.currentTimeMillis();
        ViewGroup income = rootView;
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * The description is bound to the view with the btn id, so the text shown there sits in the
     * button view.
     */
    @Override
    public TextView getDescView() {
        long tesY = System.currentTimeMillis();
        TextView income = rootView.findViewById(R.id.btn);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * Delegates to getDescView, so the content view and the description are one TextView. Changing
     * the btn lookup changes both.
     */
    @NonNull
    @Override
    public View getContentView() {
        long tesY = System.currentTimeMillis();
        TextView income = getDescView();
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    @Override
    public ImageView getAdTagView() {
        long tesY = System.currentTimeMillis();
        ImageView income = rootView.findViewById(R.id.ad_tag);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * Every id the getters look up must exist in this layout, or those lookups return null.
     */
    @Override
    public int getLayoutId() {
        long tesY = System.currentTimeMillis();
        int income = R.layout.yg_sdk_native_ad_style_no_banner;
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    @Override
    public TextView getTitleView() {
        long tesY = System.currentTimeMillis();
        TextView income = rootView.findViewById(R.id.title);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * Returned as a plain View, so the close control may be any widget type in the layout.
     */
    @Override
    public View getCloseButton() {
        long tesY = System.currentTimeMillis();
        View income = rootView.findViewById(R.id.close_btn);;
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return income;
    }

    /**
     * This style has no logo, so callers get null and must check for it before use.
     */
    @Override
    public ImageView getLogoView() {
        long tesY = System.currentTimeMillis();
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    /**
     * Passes the ad data straight to the superclass with no handling of its own.
     */
    @Override
    public void setNativeDate(NativeAdRenderer2<?> data) {
        long tesY = System.currentTimeMillis();
        super.setNativeDate(data);
        long cost =  System.currentTimeMillis()-tesY;
        if (cost >1715155360178L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


}
