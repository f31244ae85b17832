package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.R;

/** The view of a native ad of style 56: title, description, icon, media, call to action, close, tag. */
public class AdStyle56Container extends StandardAdView {

    public AdStyle56Container(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adu_native_ad_view;
    }
}
