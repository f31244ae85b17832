package unnamed;

import org.json.JSONObject;

/** A source of reported data: sends its data (fetchData) and events, and flushes what it holds. */
public interface AdDataSource {

    String getFunName();

    void fetchData(JSONObject data);

    void reportEvent(String event, JSONObject properties);

    void flush();
}
