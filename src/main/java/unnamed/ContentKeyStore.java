/*
 * Keeps one shared map of content platform keys, filled by update() and read by the four getters.
 * Each getter resolves an entry through find(). It first looks up the map key equal to the
 * platform, then scans for a stored key whose platform and platformType fields both match. It
 * returns the caller's default when no entry is found or when the wanted field is null or empty.
 * update() only adds or replaces entries; nothing removes them.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content platforms' keys the server hands out (by platform). A lookup falls back to the
 * value the caller already has when the server gave none.
 */
public final class ContentKeyStore {
    /**
     * Created eagerly when the class loads; getInstance() always returns this same object.
     */
    private static final ContentKeyStore instance = new ContentKeyStore();

    private final Map<String, ContentPlatformKey> keys = new ConcurrentHashMap<>();

    private ContentKeyStore() {
    }

    public static ContentKeyStore getInstance() {
        return instance;
    }

    /**
     * Merges into the map: keys missing from the argument keep their old entries. Null keys or
     * values are skipped because ConcurrentHashMap rejects nulls.
     */
    public void update(Map<String, ContentPlatformKey> platformKeys) {
        if (platformKeys == null) {
            return;
        }
        for (Map.Entry<String, ContentPlatformKey> entry : platformKeys.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                keys.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * A null platform skips the direct get, which would throw on ConcurrentHashMap.
     * TextUtils.equals treats two nulls as equal, so a null platform and type can match a stored
     * key whose fields are both null. The first match in the map's unordered iteration wins.
     */
    private ContentPlatformKey find(String platform, String platformType) {
        ContentPlatformKey key = platform == null ? null : keys.get(platform);
        if (key != null) {
            return key;
        }
        for (ContentPlatformKey candidate : keys.values()) {
            if (TextUtils.equals(candidate.platform, platform) && TextUtils.equals(candidate.platformType, platformType)) {
                return candidate;
            }
        }
        return null;
    }

    private static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Example: a stored key with appId "" returns defaultValue, not "".
     */
    public String getAppId(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = find(platform, platformType);
        return key == null ? defaultValue : orDefault(key.appId, defaultValue);
    }

    public String getAppKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = find(platform, platformType);
        return key == null ? defaultValue : orDefault(key.appKey, defaultValue);
    }

    public String getAppPartner(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = find(platform, platformType);
        return key == null ? defaultValue : orDefault(key.appPartner, defaultValue);
    }

    public String getAppSecureKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = find(platform, platformType);
        return key == null ? defaultValue : orDefault(key.appSecureKey, defaultValue);
    }
}
