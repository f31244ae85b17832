package unnamed;

import org.json.JSONObject;

/**
 * Takes the ad core's events and sends them on. track, recordEvent and reportEvent are three names of
 * the one call: a sink overrides the one it uses.
 */
public interface EventSink {
    void flush();

    default void track(String event, JSONObject properties) {
        recordEvent(event, properties);
    }

    default void recordEvent(String event, JSONObject properties) {
        reportEvent(event, properties);
    }

    default void reportEvent(String event, JSONObject properties) {
        track(event, properties);
    }
}
