/*
 * Saves, reads and removes string values in one named MMKV instance, taking the key and value from
 * fields of a passed JSONObject. Each stored key is a decoded prefix joined with the given key.
 * Reads fall back to PreferenceStore under the same prefixed key whenever MMKV yields the default
 * value.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class CacheStore {

    // 缓存存储空间名称
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 移除缓存
    public static void removeCache(JSONObject jo) {
        // optString returns an empty string when the field is absent, so a missing key field
        // leaves only the prefix as the key.
        String keyName = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(cacheName);
        if (mmkv == null) {
            return;
        }
        mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyName);
    }

    // 存入缓存
    public static boolean putCache(JSONObject jo) {
        // 从传入的JSON对象中提取key和value
        String k = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String v = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取缓存存储空间
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(cacheName);
        // Returns false when the MMKV instance cannot be obtained; otherwise it returns MMKV's own
        // result for the write.
        if (mmkv != null) {
            // 编码并存储key-value对
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + k, v);
        }
        return false;
    }

    // 获取缓存
    public static String getCache(JSONObject jo) {
        String k = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the default field is absent, the default is taken as the empty string.
        String defValue = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(cacheName);
        // 从缓存中读取value
        String v = "";
        if (mmkv != null) {
            // 解码字符串并传入默认值
            v = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + k, defValue);
        }
        // 如果读取到的value与默认值相同，表示可能缓存未命中，尝试从其他存储读取
        if (defValue.equals(v)) {
            // The fallback also runs when the stored value simply equals the default; for example,
            // with a default of "0" and "0" stored in MMKV, the value is read from PreferenceStore
            // instead.
            return PreferenceStore.getCacheStore(AppActionUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + k, defValue);
        } else {
            return v;
        }
    }
}
