package unnamed;

/** Hears the changes of a cache (see CacheConfig). */
public interface CacheListener2 {
}
