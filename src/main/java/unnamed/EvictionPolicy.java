package unnamed;

/** Decides which entries a cache drops when it is full (see CacheConfig). */
public interface EvictionPolicy {
}
