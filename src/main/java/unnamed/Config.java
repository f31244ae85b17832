package unnamed;

import org.json.JSONObject;

/**
 * An event filter: whether an event of the given type (with its properties) passes. shouldFilter and
 * accept are two names of the one check: a filter overrides either.
 */
public interface Config {
    default boolean shouldFilter(String type, JSONObject properties) {
        return accept(type, properties);
    }

    default boolean accept(String type, JSONObject properties) {
        return shouldFilter(type, properties);
    }
}
