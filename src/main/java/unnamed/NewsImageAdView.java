/*
 * Fills in the banner view base for a news-style image ad. It names the layout resource, finds
 * each role view (title, info, icon, ad tag, action button, close) by id in rootView, and installs
 * a banner image renderer that draws into the single-image container. The description, extra and
 * image getters return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsImageAdView extends BaseBannerView {
    public NewsImageAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getInfoView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void initRenderer() {
        // The pixel size of the style-15 corner dimension is passed twice to the renderer, as its
        // second and third arguments, followed by two zeros.
        int width = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer(),
                width, width, 0, 0);
        bannerImageRender.setImageStyle(1);
        setRenderer(bannerImageRender);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getContentView() {
        // The action button doubles as the content view, so both getters return the same TextView.
        return getActionButton();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getExtraView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }
}
