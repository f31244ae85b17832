package unnamed;

/** The listener of a content page opened through a CacheConfig (ContentAdLoader reports its load error to it). */
public interface EvictionPolicy extends AdListener2 {
}
