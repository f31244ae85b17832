package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** The base of the native ad views that show a marquee: hears when the ad shows (by a click on its button or not). */
public abstract class BaseNativeAdView extends NativeAdView3 {

    public BaseNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /** The ad is shown; isClickBtn: shown by a click on its button. */
    public void onShow(boolean isClickBtn) {
    }
}
