package unnamed;

/** Takes a value (a request's parameters to amend, or its result). */
public interface ResultCallback3<T> {
    void accept(T value);
}
