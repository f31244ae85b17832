package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/** The view of a large-image ad: title, description, icon, media, call to action, close, tag. */
public class AdImageView extends StandardAdView {

    public AdImageView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adu_native_ad_view;
    }
}
