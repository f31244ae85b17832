package unnamed;

import com.tencent.mmkv.MMKV;

/** A string key-value store shared by the app's processes (MMKV): debug switches, device number, ecpm. */
public final class SharedKeyValueStore {

    private static final String STORE_ID = "shared_kv";
    private static final SharedKeyValueStore INSTANCE = new SharedKeyValueStore();

    private SharedKeyValueStore() {
    }

    public static SharedKeyValueStore getInstance() {
        return INSTANCE;
    }

    private MMKV store() {
        return MmkvProvider.getInstance().getMmkv(STORE_ID);
    }

    public String get(String key, String defValue) {
        return store().decodeString(key, defValue);
    }

    public void put(String key, String value) {
        store().encode(key, value);
    }
}
