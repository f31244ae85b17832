package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/** The view of a multi-image slide ad: title, description, icon, media, call to action, close, tag. */
public class AdSlideView extends StandardAdView {

    /** How many images the ad shows. */
    private final int imageCount;

    public AdSlideView(Context context, ViewGroup parent, int imageCount) {
        super(context, parent);
        this.imageCount = imageCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adu_native_ad_view;
    }

    /** The image style is the number of images shown. */
    @Override
    public int getImageStyle() {
        return imageCount;
    }
}
