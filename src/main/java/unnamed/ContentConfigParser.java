package unnamed;

/**
 * Turns a content server response into its config. parse and convert are two names of the one step:
 * a parser overrides either.
 */
public abstract class ContentConfigParser<T, R> {
    public T parse(R response) {
        return convert(response);
    }

    public T convert(R response) {
        return parse(response);
    }
}
