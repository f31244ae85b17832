package unnamed;

/** Loads the value of a key that is missing from a cache (see CacheConfig). */
public interface CacheLoader {
}
