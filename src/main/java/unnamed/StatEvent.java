/*
 * A one-shot event built as create(name).withPayload(p).send().
 */
package unnamed;

/** A statistics event with a payload, sent to the app's analytics (AppBootstrap3.reportEvent). */
public final class StatEvent {

    private final String name;
    private Object payload;

    private StatEvent(String name) {
        this.name = name;
    }

    public static StatEvent create(String name) {
        return new StatEvent(name);
    }

    /**
     * Changes this instance and returns it so the calls can be chained; a second call replaces the
     * earlier payload.
     */
    public StatEvent withPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public void send() {
        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            // String.valueOf turns a null payload into the text "null". Any JSONException is
            // dropped, and the event is still reported.
            properties.put("payload", String.valueOf(payload));
        } catch (org.json.JSONException ignored) {
        }
        AppBootstrap3.reportEvent(name, properties);
    }
}
