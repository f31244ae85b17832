/*
 * Persists a single JSON object as one string value in a PrefsHelper store opened on the
 * application context, and reads it back. Each save replaces the whole stored string.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    private final PrefsHelper storage;

    public ConfigStore() {
        storage = new PrefsHelper(AppContext.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject readConfig() {
        // An absent or empty stored string yields a new empty JSONObject, but a string that fails
        // to parse prints the stack trace and returns null, so callers must handle both cases.
        long f_startTime = System.currentTimeMillis();
        String configString = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject rst = null;
        if (TextUtils.isEmpty(configString)) {
            rst = new JSONObject();
        } else {
            try {
                rst = new JSONObject(configString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360190L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public void saveConfig(JSONObject data) {
        long f_startTime = System.currentTimeMillis();
        // The whole object is serialised and overwrites the previous value, and a null argument
        // throws on toString.
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString());
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360190L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
