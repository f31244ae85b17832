/*
 * Declares the contract for a cache of AdLoader objects keyed by ad id, on top of AdCache2. It
 * covers lookup, creation, storing, removal, type queries and multi-loader retrieval, several of
 * them steered by a holderFirst flag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache2 extends AdCache2 {
  /**
   * Interface fields are implicitly public static final, so this value is decoded once, when the
   * interface is initialized, and shared by every implementer.
   */
  String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

  AdLoader getLoader(String adId, boolean holderFirst);

  AdLoader getOrCreateLoader(String adId, @Nullable AdLoader adLoader, boolean holderFirst, boolean autoPut);

  void removeLoader(String adId);

  void putLoader(String adId, AdLoader adLoader);

  void cacheLoader(String adId, AdLoader adLoader);

  boolean hasLoader(String adId);

  AdLoader getCachedLoader(String adId);

  int getLoaderType(String adId, boolean holderFirst);

  AdLoader[] getLoaders(String adId, @Nullable AdLoader adLoader, boolean holderFirst);
}
