package unnamed;

/** The result of a model request: the parsed model, or empty when the request gave none. */
public final class ApiResult<T> {

    private static final ApiResult<?> EMPTY = new ApiResult<>(null);

    private final T value;

    private ApiResult(T value) {
        this.value = value;
    }

    public static <T> ApiResult<T> of(T value) {
        return new ApiResult<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiResult<T> empty() {
        return (ApiResult<T>) EMPTY;
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    /** Hands the value to the consumer if there is one. */
    public void accept(ResultCallback3<T> consumer) {
        if (value != null && consumer != null) {
            consumer.accept(value);
        }
    }
}
