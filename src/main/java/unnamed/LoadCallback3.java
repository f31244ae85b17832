package unnamed;

/** Hears the result of a load. */
public interface LoadCallback3<T> {
    void onResult(T result);
}
