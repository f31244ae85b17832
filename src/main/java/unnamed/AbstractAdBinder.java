/*
 * Base for binders of an ad object of type T: it hands the ad and an optional listener to
 * NativeAdRenderer2 and leaves the container and click view untouched when a view is attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractAdBinder<T> extends NativeAdRenderer2<T> {

    /**
     * listener may be null and is passed to the superclass as given.
     */
    public AbstractAdBinder(T ad, @Nullable AdListener listener) {
        super(ad, listener);
    }

    @Override
    public void onAttachView(@NonNull ViewGroup container, @NonNull View clickView) {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359977L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
