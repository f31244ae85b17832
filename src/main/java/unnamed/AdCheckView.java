/*
 * Supplies the views a native ad template asks for, all from one layout: the title, banner
 * container and close button are found by id in rootView, the whole rootView is the content view,
 * and the description, subtitle, ad tag and media slots return null. initRenderer hands the banner
 * container to a BannerImageRender, so that container id must resolve in the layout that
 * getLayoutResId names. Every method times its own body and prints the elapsed milliseconds only
 * when they pass a fixed threshold, so the timing never changes a return value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class AdCheckView extends NativeAdView3 {
    public AdCheckView(Context pContext, ViewGroup pContainer) {
        super(pContext, pContainer);
    }

    @Override
    public TextView getTitleView() {
        // T marks the start and R the elapsed milliseconds. The print branch runs only past the
        // threshold, so the view returned is the same either way.
        long T = System.currentTimeMillis();
        // findViewById yields null if the layout lacks this id, and the caller then gets null.
        TextView view = rootView.findViewById(com.talratra.guang.R.id.news_title);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void initRenderer() {
        long T = System.currentTimeMillis();
        // The renderer is built around whatever getBannerContainer returns at this moment, which
        // is null if the id is absent. The true flag is passed through unchanged.
        setRenderListener(new BannerImageRender(getBannerContainer(), true));
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long T = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(com.talratra.guang.R.id.news_single_img);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getDescView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This layout has no description slot, so callers must handle null.
        return null;
    }

    @Override
    @NonNull
    public View getContentView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The full rootView is the content view here, not a single child of it, unlike AdTextView,
        // which returns its button.
        return rootView;
    }

    @Override
    public ImageView getAdTagView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int getLayoutResId() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every id looked up in this class must exist in this layout, or its lookup returns null.
        return com.talratra.guang.R.layout.yg_sdk_native_ad_style_23;
    }

    @Override
    public TextView getSubtitleView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public View getCloseButton() {
        long T = System.currentTimeMillis();
        View view = rootView.findViewById(com.talratra.guang.R.id.close_btn);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getMediaView() {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360174L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
