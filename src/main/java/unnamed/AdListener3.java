package unnamed;

/** Hears events of type T (e.g. the high-ecpm pool's loader events). */
public interface AdListener3<T> {
    void onEvent(T event);
}
