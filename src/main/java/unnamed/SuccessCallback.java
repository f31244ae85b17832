package unnamed;

/** Hears the result of an inner-buy (membership purchase) call; its failure goes to {@link ErrorCallback}. */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
