/*
 * Each public method turns its bean or arguments into an org.json object, adds fields for that
 * event and hands it to send. send stamps the current round key on it before passing it on.
 * currentKey is the only shared state: after nextKey, every later send carries the new value.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Reports the ad core's statistics events (load sessions, position loads, errors, cache removals,
 * bidding outcomes) as JSON to the app's event reporter (AppBootstrap3.reportEvent). Each load round
 * has a key (getCurrentKey) that bid requests carry as their id.
 */
public final class EventReporter4 {

    /**
     * Volatile, so a key set by nextKey on one thread is seen by sends on others. It starts as a
     * random UUID, so events sent before the first nextKey still carry a key.
     */
    private static volatile String currentKey = UUID.randomUUID().toString();

    private EventReporter4() {
    }

    /** The key of the current load round. */
    public static String getCurrentKey() {
        return currentKey;
    }

    /** Starts a new load round. */
    public static String nextKey() {
        currentKey = UUID.randomUUID().toString();
        return currentKey;
    }

    // ------------------------------------------------------------ beans

    public static void uploadBean(Object bean) {
        if (bean != null) {
            // The event name is the bean's simple class name: for example, a StatusReport instance
            // goes out as event "StatusReport". A null bean sends nothing.
            send(bean.getClass().getSimpleName(), toJson(bean));
        }
    }

    public static void reportEvent(StatusReport report) {
        send("position_load", toJson(report));
    }

    public static void reportSessionStats(StatusReport report) {
        send("position_stats", toJson(report));
    }

    public static void reportDetailedEvent(StatusReport report) {
        send("position_detail", toJson(report));
    }

    public static void sendSessionReport(AdPositionConfig report) {
        send("position_report", toJson(report));
    }

    public static void reportExtended(AdPositionConfig report) {
        send("position_extended", toJson(report));
    }

    // ------------------------------------------------------------ load sessions

    public static void reportSessionInfo(SessionInfo session, int status) {
        JSONObject json = toJson(session);
        put(json, "status", status);
        send("load_session", json);
    }

    public static void reportWithStatus(SessionInfo session, int status) {
        reportSessionInfo(session, status);
    }

    public static void reportFailure(SessionInfo session, int code, String message) {
        JSONObject json = toJson(session);
        put(json, "code", code);
        put(json, "message", message);
        send("load_failure", json);
    }

    public static void reportOutcome(SessionInfo session, boolean win, double price) {
        JSONObject json = toJson(session);
        put(json, "win", win);
        put(json, "price", price);
        send("bid_outcome", json);
    }

    public static void reportRemoval(SessionInfo session, String slotKey, int event, String sourceId) {
        JSONObject json = toJson(session);
        put(json, "slot", slotKey);
        put(json, "event", event);
        put(json, "source", sourceId);
        send("cache_removal", json);
    }

    public static void sendReport(AdPositionConfig config, String sessionId, int code, String message) {
        JSONObject json = toJson(config);
        put(json, "session", sessionId);
        put(json, "code", code);
        put(json, "message", message);
        send("position_error", json);
    }

    public static void reportIntEvent(int type, String log) {
        JSONObject json = new JSONObject();
        put(json, "type", type);
        put(json, "log", log);
        send("ad_log", json);
    }

    public static void sendJson(String event, JSONObject json) {
        send(event, json);
    }

    // ------------------------------------------------------------ helpers

    private static JSONObject toJson(Object bean) {
        if (bean == null) {
            return new JSONObject();
        }
        try {
            // Goes through fastjson text so any bean becomes an org.json object. If serializing or
            // parsing fails, the event still goes out, with an empty body instead of the bean's
            // fields.
            return new JSONObject(JSON.toJSONString(bean));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Swallows JSONException (org.json throws it for a NaN or infinite double), so a bad value
     * just leaves that key out. A key that already exists, including one from the bean, is
     * replaced.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private static void send(String event, JSONObject json) {
        // Added last, so the round key overrides any "key" field from the bean. The JSON object
        // passed to sendJson is changed in place.
        put(json, "key", currentKey);
        AppBootstrap3.reportEvent(event, json);
    }
}
