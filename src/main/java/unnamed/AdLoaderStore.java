/*
 * Declares a store of AdLoader objects keyed by an SDK version key, adding lookup, insert, remove,
 * load-state and priority queries to what AdCache2 defines. Only signatures appear here, and
 * several queries also take a union-SSP flag that each implementation treats as part of the
 * lookup.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends AdCache2 {

    /**
     * Interface fields are implicitly public static final, so this is computed once when the
     * interface is initialized.
     */
    String STORE_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});


    /**
     * saveIfNotExists is nullable, so callers may pass null when they want no loader stored.
     */
    AdLoader[] getLoaders(String sdkVersionKey, @Nullable AdLoader saveIfNotExists, boolean unionSsp);

    void putLoader(String sdkVersionKey, AdLoader loader);

    void removeLoader(String sdkVersionKey);

    boolean isLoaded(String sdkVersionKey, boolean unionSsp);

    AdLoader getLoader(String sdkVersionKey);

    AdLoader findLoader(String sdkVersionKey);

    void setLoader(String sdkVersionKey, AdLoader loader);

    int getPriority(String sdkVersionKey, boolean isUnionSsp);

    AdLoader getOrCreateLoader(String sdkVersionKey,
                               @Nullable AdLoader adLoader,
                               boolean isUnionSsp);
}
