/*
 * Keeps a context, parent and factory from construction and builds the ad container each time
 * create() is called.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Makes a placement's ad view with the caller's AdViewFactory. */
public class AdViewCreator {

    private final Context context;
    private final ViewGroup parent;
    private final AdViewFactory factory;

    public AdViewCreator(Context context, ViewGroup parent, AdViewFactory factory) {
        this.context = context;
        this.parent = parent;
        this.factory = factory;
    }

    /**
     * Returns null when no factory was given; otherwise each call asks the factory for a new
     * container.
     */
    public BaseAdContainer create() {
        return factory == null ? null : factory.createAdView(context, parent);
    }
}
