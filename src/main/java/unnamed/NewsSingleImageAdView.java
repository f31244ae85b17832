/*
 * Supplies a news-style large-image ad layout to the NativeAdView3 base by naming the layout
 * resource, installing a BannerImageRender bound to the news_single_img container, and mapping the
 * base class's view slots to ids in that layout. The description, logo, second subtitle and ad tag
 * slots have no counterpart here and return null, so the base must accept null for them; the title
 * comes from news_title.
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

/**
 * 新闻大图布局
 */
public class NewsSingleImageAdView extends NativeAdView3 {

    public NewsSingleImageAdView(@NonNull Context context, @Nullable ViewGroup groupView) {
        super(context, groupView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_14;
    }

    @Override
    public void initRenderer() {
        // getBannerContainer reads rootView, so this relies on rootView already holding the
        // inflated layout when initRenderer runs.
        setRenderListener(new BannerImageRender(getBannerContainer()));
    }


    @Nullable
    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }


    @Nullable
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Nullable
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Nullable
    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Nullable
    @Override
    public TextView getSubtitleView5() {
        return null;
    }

    @Nullable
    @Override
    public ImageView getAdTagView() {
        return null;
    }


    @NonNull
    @Override
    public View getContentView() {
        // Declared non-null, so the layout must contain news_info or this contract breaks.
        return rootView.findViewById(R.id.news_info);
    }
}
