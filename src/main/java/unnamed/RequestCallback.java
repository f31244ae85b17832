package unnamed;

/**
 * Hears the answer of a config or user request: the parsed data (onSuccess), the failure message
 * (onError) — the callbacks of a {@link ResultCallback6} of any value, which the config loaders take —
 * or the user's request settings (onResult). Each caller overrides the ones it hears.
 */
@SuppressWarnings("rawtypes")
public interface RequestCallback extends ResultCallback6 {
    default void onResult(RequestSettings settings) {
    }
}
