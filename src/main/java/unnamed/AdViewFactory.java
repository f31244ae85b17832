package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Supplied by a caller that draws its own ad views: makes the container of a placement's native ad. */
public interface AdViewFactory {
    BaseAdContainer createAdView(Context context, ViewGroup parent);
}
