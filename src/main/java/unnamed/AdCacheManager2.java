/*
 * Picks, for each ad position type, one cached ad loader to serve or report. A filter chain
 * rejects loaders that are expired or too old, below their position's price floor, or already
 * used. Two sources each walk their registry's sorted loader sets and keep the first accepted
 * loader per set, keyed by position type. A merged source combines the two and keeps the higher
 * price per key. fetchAd runs the merge without the cache-miss rules and hands one entry to a
 * callback on the main thread, while refresh runs it with those rules and passes the whole map to
 * the listener.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Holds one filter chain and one merged source, both built once in the constructor, so both public
 * methods apply the same selection rules.
 */
public class AdCacheManager2 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MILLIS_PER_MINUTE turns the configured age limit into milliseconds, MILLIS_PER_SECOND only
     * turns ages into seconds for logging, and DEFAULT_TIMEOUT_MINUTES is the age limit used when
     * no cache config is loaded.
     */
    public static final int MILLIS_PER_MINUTE = 60000, MILLIS_PER_SECOND = 1000, DEFAULT_TIMEOUT_MINUTES = 10;
    private final AdPredicate filter;
    private final AdSource source;
    private final CacheListener listener;

    /**
     * The listener may be null, in which case refresh still loads but discards the result. Because
     * of the nesting, StateFilter asks PriceFloorFilter, which asks AgeFilter first, so the checks
     * run age, then price, then used state, and each runs only if the inner ones accepted. Sources
     * merge local first, then remote, and this order decides which loader is kept on an
     * equal-price tie.
     */
    public AdCacheManager2(CacheListener listener) {
        this.listener = listener;
        filter = new StateFilter(new PriceFloorFilter(new AgeFilter(null)));
        source = new MergedAdSource(new LocalAdSource(), new RemoteAdSource());
    }

    public interface AdSource {
        /**
         * Returns at most one loader per key, where the key is the loader's position type;
         * cacheMiss turns on the rules that prefer loaders marked as loading and, in the merged
         * source, later drop them.
         */
        HashMap<Integer, PrioritizedAdLoader> load(AdPredicate filter, boolean cacheMiss);
    }

    public interface AdPredicate {
        /**
         * True means the loader may be kept as the candidate for its position.
         */
        boolean accept(PrioritizedAdLoader ldr);
    }

    // Each filter first asks the next one in the chain; a missing next filter accepts everything.
    public static abstract class ChainedFilter implements AdPredicate {
        /**
         * Public and mutable, so the chain can be relinked after construction; null ends the chain
         * and counts as accepting.
         */
        public AdPredicate next;

        public ChainedFilter(AdPredicate next) {
            this.next = next;
        }

        /**
         * Reads the cache config fresh on every call, so a changed global config applies at the
         * next check. Returns null when no position list is loaded; loadPositionList is called
         * twice, once for the null test and once to read the field.
         */
        public AdPolicy.CacheConfig getConfig() {
            final long logTime = System.currentTimeMillis();

            final AdPolicy.CacheConfig config = AdGlobalConfig.loadPositionList() != null ? AdGlobalConfig.loadPositionList().cacheConfig : null;

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359858L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return config;
        }
    }

    public static final class StateFilter extends ChainedFilter {

        public StateFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader ldr) {
            final long logTime = System.currentTimeMillis();

            // The inner filters decide first; only a loader they accepted is checked here, and it
            // is rejected if its loader reports being used.
            boolean result = next == null || next.accept(ldr);
            if (result) {
                result = !ldr.loader.isUsed();
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ldr.loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ldr.loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ldr.loader.isUsed() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359859L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static final class PriceFloorFilter extends ChainedFilter {

        public PriceFloorFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader ldr) {
            final long logTime = System.currentTimeMillis();

            boolean result = next == null || next.accept(ldr);
            if (result) {
                final AdLoader loader = ldr.loader;
                // Uses getAdPosType, the same value the sources use as the map key.
                final int adPositionId = loader.getAdPosType();
                final double price = loader.getPrice();
                // getConfig is called twice here. With no config or no high-price list, the loop
                // is skipped and the check below rejects the loader.
                final List<AdPolicy.HighPriceField> highPriceFields = getConfig() != null ? getConfig().highPriceFields : null;
                boolean found = false;
                if (highPriceFields != null) {
                    for (AdPolicy.HighPriceField hf : highPriceFields) {
                        // The first entry for the position decides, and the break ignores later
                        // duplicates. Example: with a floor of 1.5, price 2.0 is accepted, 1.0 is
                        // rejected, and exactly 1.5 is accepted because the test is inclusive.
                        if (adPositionId == hf.positionId) {
                            found = true;
                            result = price >= hf.priceFloor;
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + hf.priceFloor + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            break;
                        }
                    }
                }
                // A position with no floor entry is rejected outright, so a missing or empty list
                // rejects every loader.
                if (!found) {
                    result = false;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359858L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static final class AgeFilter extends ChainedFilter {

        public AgeFilter(AdPredicate next) {
            super(next);
        }

        @Override
        public boolean accept(PrioritizedAdLoader ldr) {
            final long logTime = System.currentTimeMillis();

            boolean result = next == null || next.accept(ldr);
            if (result) {
                // The 10-minute default applies only when the whole config is missing; a
                // configured 0 rejects every loader whose age is 0 or more.
                final int maxAgeMin = getConfig() != null ? getConfig().maxAgeMinutes : DEFAULT_TIMEOUT_MINUTES;
                final long ts = ldr.getTimestamp();
                // The subtraction is only meaningful if getTimestamp uses the same
                // elapsed-realtime clock.
                final long age = SystemClock.elapsedRealtime() - ts;
                final int adPositionId = ldr.loader.getAdPosType();
                final String adSourceType = String.valueOf(ldr.loader.getAdSourceType());
                // An expired loader is rejected whatever its age.
                if (ldr.isExpired()) {
                    result = false;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (age / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // The cast makes the multiplication long, so a large minute value cannot
                    // overflow int. Example: with 10 minutes the limit is 600000 ms, so age 599999
                    // passes and 600000 fails because the test is strict.
                    result = age < (long) maxAgeMin * MILLIS_PER_MINUTE;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (age / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxAgeMin + StringDecoder.decode(new byte[]{}, new byte[]{}) + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359859L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Reads loader sets from the ad config registry and selects from them exactly as LocalAdSource
     * does from its own registry.
     */
    public static final class RemoteAdSource implements AdSource {
        private RemoteAdSource() {}

        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdPredicate filter, boolean cacheMiss) {
            final long logTime = System.currentTimeMillis();

            final Collection<? extends SortedSet<PrioritizedAdLoader>> loaderSets = AdCacheRegistry.getAdConfigImpl().getLoaderSets();
            if (loaderSets.size() == 0) AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final HashMap<Integer, PrioritizedAdLoader> activeLoaders = new HashMap<>();
            // Each set is walked in its own order and left at the first loader the filter accepts,
            // so at most one loader per set is considered.
            for (SortedSet<PrioritizedAdLoader> loaderSet : loaderSets) {
                for (PrioritizedAdLoader ldr : loaderSet) {
                    if (filter.accept(ldr)) {
                        final AdLoader loader = ldr.loader;
                        final int adPositionId = loader.getAdPosType();
                        // With cacheMiss, a loading loader overwrites whatever an earlier set
                        // stored under the same key; otherwise the first set to fill a key keeps
                        // it.
                        if (cacheMiss && ldr.isLoading()) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activeLoaders.put(adPositionId, ldr);
                        } else if (activeLoaders.get(adPositionId) == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                            activeLoaders.put(adPositionId, ldr);
                        }
                        // Breaks even when the accepted loader was not stored, so a lower-ordered
                        // loader in the same set never gets a chance.
                        break;
                    }
                }
            }
            // Logging only; the returned map is not changed here.
            if (activeLoaders.size() > 0) {
                for (Integer key : activeLoaders.keySet()) {
                    final PrioritizedAdLoader ldr = activeLoaders.get(key);
                    final AdLoader loader = ldr != null ? ldr.loader : null;
                    if (loader != null)
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                }
            } else AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359860L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return activeLoaders;
        }
    }

    /**
     * Same selection as RemoteAdSource, over the cache factory's loader sets; it is the first
     * source in the merged list.
     */
    public static final class LocalAdSource implements AdSource {
        private LocalAdSource() {}

        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdPredicate filter, boolean cacheMiss) {
            final long logTime = System.currentTimeMillis();

            final Collection<? extends SortedSet<PrioritizedAdLoader>> loaderSets = AdCacheRegistry.getCacheFactory().getLoaderSets();
            if (loaderSets.size() == 0) AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final HashMap<Integer, PrioritizedAdLoader> activeLoaders = new HashMap<>();
            for (SortedSet<PrioritizedAdLoader> loaderSet : loaderSets) {
                for (PrioritizedAdLoader ldr : loaderSet) {
                    if (filter.accept(ldr)) {
                        final AdLoader loader = ldr.loader;
                        final int adPositionId = loader.getAdPosType();
                        if (cacheMiss && ldr.isLoading()) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activeLoaders.put(adPositionId, ldr);
                        } else if (activeLoaders.get(adPositionId) == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                            activeLoaders.put(adPositionId, ldr);
                        }
                        break;
                    }
                }
            }
            if (activeLoaders.size() > 0) {
                for (Integer key : activeLoaders.keySet()) {
                    final PrioritizedAdLoader ldr = activeLoaders.get(key);
                    final AdLoader loader = ldr != null ? ldr.loader : null;
                    if (loader != null)
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                }
            } else AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359859L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return activeLoaders;
        }
    }

    /**
     * Logs each entry with a label chosen in this order: bidding, then high priority, then a
     * default. Null values and null loaders are skipped, and an empty map logs one line.
     */
    private static void logEntries(HashMap<Integer, PrioritizedAdLoader> activeLoaders) {
        final long logTime = System.currentTimeMillis();

        if (activeLoaders.size() > 0) {
            for (Integer key : activeLoaders.keySet()) {
                final PrioritizedAdLoader ldr = activeLoaders.get(key);
                final AdLoader loader = ldr != null ? ldr.loader : null;
                if (loader != null) {
                    final String type = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isHighPriority() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                }
            }
        } else AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        final long logDiff = System.currentTimeMillis() - logTime;
        if (logDiff > 1715155359860L) {
            System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public wrapper that only delegates to logEntries.
     */
    public static void logCache(HashMap<Integer, PrioritizedAdLoader> activeLoaders) {
        final long logTime = System.currentTimeMillis();

        logEntries(activeLoaders);

        final long logDiff = System.currentTimeMillis() - logTime;
        if (logDiff > 1715155359860L) {
            System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final class MergedAdSource implements AdSource {
        /**
         * Fixed-size list view of the constructor arguments; its order is the merge order.
         */
        private final List<AdSource> sources;

        private MergedAdSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        /**
         * A strictly higher price replaces the stored loader, and a lower one is ignored. A
         * missing stored loader, or one with a null loader, counts as price 0. Example: if 2.0 is
         * stored, a new 3.0 replaces it and a new 1.5 is dropped.
         */
        private void mergeEntry(HashMap<Integer, PrioritizedAdLoader> activeLoaders, Integer key, PrioritizedAdLoader ldr1, boolean cacheMiss) {
            final long logTime = System.currentTimeMillis();

            if (!activeLoaders.containsKey(key)) activeLoaders.put(key, ldr1);
            else {
                final PrioritizedAdLoader ldr2 = activeLoaders.get(key);
                final double price2 = (ldr2 != null && ldr2.loader != null) ? ldr2.loader.getPrice() : 0;
                final double price1 = ldr1.loader.getPrice();
                int cmp = Double.compare(price1, price2);
                if (cmp > 0) {
                    activeLoaders.put(key, ldr1);
                } else if (cmp == 0) {
                    // On equal price: with cacheMiss the kept entry is flagged if either one is flagged,
                    // otherwise the entry with the later timestamp wins
                    if (cacheMiss) {
                        // setLoading is called on the kept loader object itself, so the flag
                        // outlasts this call and removeExpired then drops the key.
                        if (ldr2.isLoading() || ldr1.isLoading()) ldr2.setLoading(true);
                    } else {
                        // Only a strictly later timestamp replaces the entry; with equal
                        // timestamps, the entry from the earlier source stays.
                        if (ldr2.getTimestamp() < ldr1.getTimestamp()) activeLoaders.put(key, ldr1);
                    }
                }
            }

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359858L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Drops every entry whose loader is marked loading. Keys are collected first and removed
         * afterwards, because removing from a HashMap while iterating its entry set throws
         * ConcurrentModificationException.
         */
        private void removeExpired(HashMap<Integer, PrioritizedAdLoader> activeLoaders) {
            final long logTime = System.currentTimeMillis();

            if (activeLoaders != null && activeLoaders.size() > 0) {
                List<Integer> expiredLoaders = new ArrayList<>();
                for (Map.Entry<Integer, PrioritizedAdLoader> entry : activeLoaders.entrySet()) {
                    if (entry.getValue().isLoading()) expiredLoaders.add(entry.getKey());
                }
                if (expiredLoaders.size() > 0) {
                    for (Integer key : expiredLoaders) {
                        final PrioritizedAdLoader ldr = activeLoaders.remove(key);
                        if (ldr != null) {
                            final AdLoader loader = ldr.loader;
                            final String type = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isHighPriority() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359858L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Queries the sources in list order, skips null results and merges into a fresh map. Trace
         * with cacheMiss: local offers A at 2.0, marked loading, and remote offers B at 1.0. A
         * wins on price and is then removed, so the position is absent. If B were 3.0, it would
         * replace A and stay.
         */
        @Override
        public HashMap<Integer, PrioritizedAdLoader> load(AdPredicate filter, boolean cacheMiss) {
            final long logTime = System.currentTimeMillis();

            final HashMap<Integer, PrioritizedAdLoader> activeLoaders = new HashMap<>();
            for (AdSource source : sources) {
                HashMap<Integer, PrioritizedAdLoader> source1 = source.load(filter, cacheMiss);
                if (source1 != null) {
                    for (Map.Entry<Integer, PrioritizedAdLoader> entry : source1.entrySet()) {
                        mergeEntry(activeLoaders, entry.getKey(), entry.getValue(), cacheMiss);
                    }
                }
            }
            // Only refresh passes cacheMiss, so fetchAd can still get loaders that are marked
            // loading.
            if (cacheMiss) removeExpired(activeLoaders);
            logCache(activeLoaders);

            final long logDiff = System.currentTimeMillis() - logTime;
            if (logDiff > 1715155359858L) {
                System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return activeLoaders;
        }
    }

    /**
     * index is looked up as a position-type key. The whole load runs on the calling worker thread
     * without the cache-miss rules. Exactly one callback is then posted to the main thread: null
     * when the key has no loader, otherwise a PriorityEntry.
     */
    @WorkerThread
    public void fetchAd(int index, LoadCallback2 callback) {
        final long logTime = System.currentTimeMillis();
        final HashMap<Integer, PrioritizedAdLoader> map = source.load(filter, false);
        final PrioritizedAdLoader ldr = map.get(index);
        if (ldr == null) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ThreadUtils2.runOnMain(() -> {
                final long logMainTime = System.currentTimeMillis();
                callback.onResult(null);
                final long logMainDiff = System.currentTimeMillis() - logMainTime;
                if (logMainDiff > 1715155359860L) {
                    System.out.println(logMainDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else
            ThreadUtils2.runOnMain(() -> {
                final long logMainTime = System.currentTimeMillis();
                // Price and remaining time are read when the main-thread task runs, not at lookup,
                // so they can differ from the values the merge compared.
                callback.onResult(new PriorityEntry(ldr.loader.getAdPosType(), ldr.loader.getPrice(), ldr.getRemainingTime()));
                final long logMainDiff = System.currentTimeMillis() - logMainTime;
                if (logMainDiff > 1715155359860L) {
                    System.out.println(logMainDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        final long logDiff = System.currentTimeMillis() - logTime;
        if (logDiff > 1715155359860L) {
            System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads with the cache-miss rules, so loaders marked loading are left out. The null check
     * means the listener always receives a map, even if a source returns null.
     */
    @WorkerThread
    public void refresh() {
        final long logTime = System.currentTimeMillis();
        HashMap<Integer, PrioritizedAdLoader> map = source.load(filter, true);
        if (listener != null) {
            if (map == null) map = new HashMap<>();
            listener.onCacheUpdated(map);
        }
        final long logDiff = System.currentTimeMillis() - logTime;
        if (logDiff > 1715155359860L) {
            System.out.println(logDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
