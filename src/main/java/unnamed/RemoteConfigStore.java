/*
 * Keeps one JSON string under a fixed key in a named MMKV store and parses it into an
 * AdStatsRecord with fastjson. If the store is missing, reading yields an empty string and saving
 * does nothing. If parsing fails, loadConfig returns null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class RemoteConfigStore {
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdStatsRecord loadConfig() {
        String json = loadConfigJson();
        try {
            return JSON.parseObject(json, AdStatsRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveConfigJson(String json) {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            mmkv.encode(dataKey, json);
        }
    }

    public static String loadConfigJson() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            return mmkv.decodeString(dataKey, "");
        }
        return "";
    }
}
