/*
 * Merges one JSONObject into another without overwriting. Keys already in the target are skipped
 * and other values are copied as they are, except that Date values become text through
 * TimeUtils.formatDate with Locale.CHINA.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonFieldCopier {

    public static void copyMissingFields(JSONObject source, JSONObject target) {
        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (target.has(key)) {
                    continue;
                }
                Object value = source.get(key);

                byte[] byteStringA = { };
                byte[] byteStringB = { };
                // Decoded on every pass of the loop; a Date stored under this one key is copied
                // unformatted.
                String excludeKey = StringDecoder.decode(byteStringA, byteStringB);

                if (value instanceof Date
                        && !excludeKey.equals(key)) {
                    Date date = (Date) value;
                    String formatted = TimeUtils.formatDate(date, Locale.CHINA);
                    target.put(key, formatted);
                } else {
                    target.put(key, value);
                }
            }
        } catch (Exception e) {
            // The first failure ends the loop, so keys copied before it stay in the target and
            // later keys are not copied.
            SALog.printStackTrace(e);
        }
    }
}
