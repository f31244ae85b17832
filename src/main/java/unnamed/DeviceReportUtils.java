/*
 * Static helpers build JSON records about the app and device and hand them to
 * EventCollector.getInstance().saveData. They also merge one JSONObject into another, choose
 * between two ints by a mode value, and normalize the build manufacturer name. The helpers share
 * no state; each report method creates its own object and stores it in one call. Errors while
 * filling or merging JSON are caught, so a record or merge can end up partly done. Each method
 * also times itself and prints only when that time passes a fixed threshold.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportUtils {
    /**
     * Copies every key of source into target, replacing any value already stored under the same
     * exact key. A null source does nothing. A null target, or any failure partway, is swallowed,
     * and keys copied before the failure stay in target.
     */
    public static void copyAllKeys(JSONObject source, JSONObject target) {
        long startTime = System.currentTimeMillis();
        if (source != null) {
            try {
                Iterator<String> keys = source.keys();

                while(keys.hasNext()) {
                    String key = keys.next();
                    target.put(key, source.get(key));
                }
            } catch (Exception e) {
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360187L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360187L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns otherValue when mode is 0 or 2, else defaultValue; for example mode 2, default 5,
     * other 9 gives 9, while mode 1 gives 5.
     */
    public static int pickIfZeroOrTwo(int mode, int defaultValue, int otherValue) {
        long startTime = System.currentTimeMillis();
        if (mode == 0 || mode == 2) {
            defaultValue = otherValue;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;
    }

    /**
     * The exact complement of pickIfZeroOrTwo: with the same arguments, mode 1, default 5, other 9
     * gives 9, and mode 0 or 2 gives 5.
     */
    public static int pickIfNotZeroOrTwo(int mode, int defaultValue, int otherValue) {
        long startTime = System.currentTimeMillis();
        if (mode != 0 && mode != 2) {
            defaultValue = otherValue;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return defaultValue;
    }

    /**
     * Passes the caller's object to the collector as it is, with no copy or added fields.
     */
    public static void reportJson(JSONObject data) {
        long startTime = System.currentTimeMillis();
        EventCollector.getInstance().saveData(data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Like copyAllKeys, but before each put it removes the first target key that matches the
     * source key ignoring case. For example, target {"Id":1} merged with source {"ID":2} becomes
     * {"ID":2}. Only one match is removed per source key, so a target holding both "id" and "Id"
     * keeps one of them. An empty source key removes nothing.
     */
    public static void mergeIgnoreCase(JSONObject source, JSONObject target) {
        long startTime = System.currentTimeMillis();

        try {
            Iterator<String> sourceKeys = source.keys();

            while(sourceKeys.hasNext()) {
                String key = sourceKeys.next();
                Iterator<String> targetKeys = target.keys();

                // drop an existing key that differs only in case before putting the new one
                while(targetKeys.hasNext()) {
                    String targetKey = targetKeys.next();
                    // The break ends the scan right after the removal, so the target's key
                    // iterator is not advanced after the object has changed.
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(targetKey.toLowerCase())) {
                        target.remove(targetKey);
                        break;
                    }
                }

                target.put(key, source.get(key));
            }
        } catch (Exception e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds a three-field record of device id, app key and app name. A JSONException skips the
     * saveData call, so no partial record is stored.
     */
    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getDeviceId());
            appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getAppKey());
            appInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            EventCollector.getInstance().saveData(appInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Trims the build manufacturer, or uses a fixed fallback when it is null. An empty result is
     * returned at once. Otherwise the name is compared, ignoring case, against three fixed names
     * in turn; the first match swaps in a fixed replacement, and with no match the trimmed value
     * is returned.
     */
    public static String getNormalizedManufacturer() {
        long startTime = System.currentTimeMillis();
        String rawManufacturer = Build.MANUFACTURER;
        String manufacturer;
        if (rawManufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturer = rawManufacturer.trim();
        }

        // Any exception here is swallowed, and the value held at that point is returned.
        try {
            if (TextUtils.isEmpty(manufacturer)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return manufacturer;
            }

            String brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (brand.equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return manufacturer;
            }

            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (brand.equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return manufacturer;
            }

            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (brand.equalsIgnoreCase(manufacturer)) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return manufacturer;
    }

    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        // Unlike reportAppInfo, saveData runs even after a JSONException, so whatever fields were
        // put before the failure are still stored.
        JSONObject deviceInfo = new JSONObject();

        try {
            // The device id and the app key are each written under two keys, followed by the app
            // version code and the platform SDK level.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getDeviceId());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getDeviceId());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getAppKey());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getAppKey());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventCollector.getInstance().saveData(deviceInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
