package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads JSON text into the app's {@link JsonObject} / {@link SafeJsonArray} values (over org.json's tokener). */
public class JSONTokenizer {
    private final JSONTokener tokener;

    public JSONTokenizer(String json) {
        this.tokener = new JSONTokener(json);
    }

    /** The next value: a JsonObject, a SafeJsonArray, a String, a Number, a Boolean or JSONObject.NULL. */
    public Object nextValue() throws JSONException {
        return convert(tokener.nextValue());
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return new JsonObject(map);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return new SafeJsonArray(list);
        }
        return value;
    }
}
