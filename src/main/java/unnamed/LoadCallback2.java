package unnamed;

/** Hears the best cached entry of a pool (null when there is none). */
public interface LoadCallback2 {
    void onResult(PriorityEntry entry);
}
