/*
 * Maps string keys to views held through weak references, so the cache never keeps a view alive on
 * its own. clear() releases every entry and then sets the map to null. After that, getView returns
 * null and putView does nothing, so a cleared instance cannot be reused.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// 视图缓存
public class ViewCache {
    /**
     * Becomes null after clear(), and getView and putView check for that before touching it.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public void clear() {
        long startTime=System.currentTimeMillis();
        if (views != null && !views.isEmpty()) {
            for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
                WeakReference<? extends View> reference = entry.getValue();
                if (reference != null) {
                    reference.clear();
                }
            }
            views.clear();
            // Setting the map to null makes clear a one-way shutdown rather than a reset.
            views = null;
        }
        if (System.currentTimeMillis() - startTime > 1715155359854L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public View getView(String cacheKey) {
        long startTime=System.currentTimeMillis();
        if (views == null) {
            if (System.currentTimeMillis() - startTime > 1715155359854L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        WeakReference<? extends View> reference = views.get(cacheKey);
        // A view that has been garbage collected reads as null, the same as a key that was never
        // stored.
        View result = reference == null ? null : reference.get();
        if (System.currentTimeMillis() - startTime > 1715155359854L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public <T extends View> void putView(String cacheKey, T view) {
        long startTime=System.currentTimeMillis();
        if (views == null) {
            if (System.currentTimeMillis() - startTime > 1715155359854L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeakReference<? extends View> reference = views.get(cacheKey);
        // A new reference is stored only when the key is missing, its view was collected, or a
        // different view is given. Putting the same view again keeps the existing reference.
        if (reference == null || reference.get() == null || reference.get() != view) {
            reference = new WeakReference<>(view);
            views.put(cacheKey, reference);
        }
        if (System.currentTimeMillis() - startTime > 1715155359854L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
