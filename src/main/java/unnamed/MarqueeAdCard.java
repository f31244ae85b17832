/*
 * Ad card built on NativeAdView3 that names layout yg_sdk_native_ad_style_28 and answers the
 * parent's requests for its parts by looking them up by id in rootView. On construction it styles
 * an AdMarqueeView found there. renderAd lets the parent render first and then shows the marquee.
 * Some slots share a view: getDescView and getContentView both return tv_ad_btn. getAdLogo returns
 * null, and initRenderer adds no setup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeAdCard extends NativeAdView3 {
    /**
     * Field initializers run after the super constructor returns, so rootView must already be set
     * by NativeAdView3's constructor or this line throws NullPointerException. The field is null
     * if rootView has no adMarqueeView.
     */
    private final View marqueeView = this.rootView.findViewById(R.id.adMarqueeView);

    public MarqueeAdCard(Context adContainer, ViewGroup container) {
        super(adContainer, container);
        // Skipped when the view is absent. Otherwise the cast throws ClassCastException if the
        // view with that id is not an AdMarqueeView. Style 3 and the two three-element int arrays
        // are passed on as given.
        if (this.marqueeView != null) {
            ((AdMarqueeView) this.marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) this.marqueeView).setMultiColors(
                    new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484}
            );
        }
    }

    @Override
    public TextView getDescView3() {
        long starttime = System.currentTimeMillis();
        // Like the other getters, this calls findViewById on every call instead of caching. It
        // returns null if the id is not in rootView and throws ClassCastException if the found
        // view is not of the cast type.
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_ad_desc);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long starttime = System.currentTimeMillis();
        // The tv_ad_icon view serves as the main image view.
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.tv_ad_icon);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initRenderer() {
        long starttime = System.currentTimeMillis();
        // No rendering setup of its own runs here.
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long starttime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.fl_ad_img);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long starttime = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_ad_btn);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public void renderAd(boolean showBk) {
        long starttime = System.currentTimeMillis();
        // The parent renders first with the same showBk flag, so the marquee is shown after the
        // base content. marqueeView may be null here and is passed to ViewUtils2.show as it is.
        super.renderAd(showBk);
        ViewUtils2.show(this.marqueeView);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    @NonNull
    public View getContentView() {
        long starttime = System.currentTimeMillis();
        // Same tv_ad_btn view that getDescView returns, but uncast. The @NonNull promise holds
        // only while rootView contains that id.
        View view = this.rootView.findViewById(R.id.tv_ad_btn);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long starttime = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long starttime = System.currentTimeMillis();
        // Returns the fixed layout resource id. The ids used by the getters, such as tv_ad_title,
        // fl_ad_img and close_btn, resolve only if rootView holds those views.
        int i = R.layout.yg_sdk_native_ad_style_28;
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getSubtitleView() {
        long starttime = System.currentTimeMillis();
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_ad_title);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long starttime = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.close_btn);
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogo() {
        long starttime = System.currentTimeMillis();
        // Always null, since this card supplies no ad logo view. Callers of getAdLogo must handle
        // null.
        long endtTime = System.currentTimeMillis()-starttime;
        if (endtTime>1715155360175L){
            System.out.println(endtTime+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }
}
