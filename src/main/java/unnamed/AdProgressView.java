package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/** The view of an ad with a progress countdown: title, description, icon, media, call to action, close, tag. */
public class AdProgressView extends StandardAdView {

    public AdProgressView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adu_native_ad_view;
    }
}
