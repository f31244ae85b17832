package unnamed;

import java.util.HashMap;

/** Hears that the loader cache changed (the cached loader of each position). */
public interface CacheListener {
    void onCacheUpdated(HashMap<Integer, PrioritizedAdLoader> cache);
}
