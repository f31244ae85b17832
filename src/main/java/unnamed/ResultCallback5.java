package unnamed;

/** Hears one result. */
public interface ResultCallback5<T> {
    void onResult(T result);
}
