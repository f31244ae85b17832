/*
 * Keeps a process-wide list of push result callbacks, adding each callback at most once.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the listeners of the push channel's results. */
public final class PushListenerRegistry {

    private static final List<PushResultCallback> LISTENERS = new CopyOnWriteArrayList<>();

    private PushListenerRegistry() {
    }

    public static void register(PushResultCallback callback) {
        // Null callbacks and ones already held (by equals) are skipped.
        if (callback != null && !LISTENERS.contains(callback)) {
            LISTENERS.add(callback);
        }
    }
}
