/*
 * Declares the contract for a per-position store of AdLoader objects, which can be looked up,
 * added, removed, listed and cleared. It extends AdCache2 and exposes a KEY constant. The abstract
 * methods carry all the behaviour. The default methods only forward to them under the names the
 * chains use, so an implementation supplies each lookup once and both names share it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Implementers must supply every abstract method here plus whatever AdCache2 declares; the default
 * methods need no override.
 */
public interface AdLoaderRegistry extends AdCache2 {

    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean isAdAvailable(String adKey, @Nullable String filter, @Nullable String excludeKey);

    /**
     * The strictMatch flag is passed through unchanged by findLoader, so both names give the same
     * result for the same arguments.
     */
    AdLoader getAdLoader(String positionId, @Nullable String sourceName, @Nullable String adType, boolean strictMatch);
    void putAdLoader(String positionId, AdLoader loader);

    /**
     * Six arguments are passed in the same order by chooseFromCache, so reordering parameters here
     * must be mirrored there.
     */
    AdLoader loadAdLoader(String positionId, @Nullable String sourceName, @Nullable String adType, @Nullable AdLoader fallback, boolean useFallback, boolean allowEmpty);

    AdLoader getAdLoaderOrNull(String positionId, @Nullable String sourceName, @Nullable String adType);

    boolean isAdLoaded(String sourceName, String adType);
    void removeAdLoader(String positionId, AdLoader loader);

    /**
     * Returns an array rather than one loader; chooseListFromCache forwards its five arguments
     * unchanged.
     */
    AdLoader[] getAdLoaders(String positionId, @Nullable String sourceName, @Nullable String excludeFilter, @Nullable AdLoader fallback, boolean strictMatch);

    void clearAdLoaders(String positionId);

    // the names the chains call these under
    default AdLoader findLoader(String positionId, @Nullable String sourceName, @Nullable String adType, boolean strictMatch) {
        return getAdLoader(positionId, sourceName, adType, strictMatch);
    }

    default AdLoader takeLoader(String positionId, @Nullable String sourceName, @Nullable String adType) {
        return getAdLoaderOrNull(positionId, sourceName, adType);
    }

    default void addLoader2(String positionId, AdLoader loader) {
        putAdLoader(positionId, loader);
    }

    default AdLoader chooseFromCache(String positionId, @Nullable String sourceName, @Nullable String adType, @Nullable AdLoader fallback, boolean useFallback, boolean allowEmpty) {
        return loadAdLoader(positionId, sourceName, adType, fallback, useFallback, allowEmpty);
    }

    default AdLoader[] chooseListFromCache(String positionId, @Nullable String sourceName, @Nullable String excludeFilter, @Nullable AdLoader fallback, boolean strictMatch) {
        return getAdLoaders(positionId, sourceName, excludeFilter, fallback, strictMatch);
    }
}
