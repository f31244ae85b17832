package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** A view that holds a rendered ad (see AdView2 for its parts). */
public interface BaseAdContainer {
    Context getContext();

    <T extends ViewGroup> T getContainer();
}
