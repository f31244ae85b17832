/*
 * Persists AdInfo2 records as one JSON array under a single key in an MMKV store, newest first.
 * add hands the work to BackgroundExecutor, which loads and parses the whole list, inserts the
 * record at index 0 and writes the full list back. An empty value or a parse failure gives no
 * list, so the new record starts a fresh list that replaces what was stored. If the store is
 * unavailable, nothing is written.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 JSON 列表形式保存在 MMKV 中的记录，新记录插在最前面
 */
public class HistoryStore {
    private static final String STORE_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String LIST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private HistoryStore() {
        MmkvProvider.getInstance().getStore(StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    public static HistoryStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns before the write happens; the record is captured by the background task.
     */
    public void add(final AdInfo2 record) {

        BackgroundExecutor.getInstance().execute(() -> {
            prependItem(record);

        });

    }

    private static void prependItem(AdInfo2 record) {

        List<AdInfo2> list = loadList();

        if (list == null) {
            list = new ArrayList<>();

        }
        // Index 0 keeps the newest record first; nothing here trims the list, so it grows with
        // each add.
        list.add(0, record);

        saveList(list);
    }

    private static List<AdInfo2> loadList() {
        MMKV mmkv = MmkvProvider.getInstance().getStore(STORE_ID);
        if (mmkv != null) {
            try {
                // Defaults to an empty string when the key is absent, which the next check treats
                // as no list.
                String jsonStr = mmkv.decodeString(LIST_KEY, "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    return JSON.parseArray(jsonStr, AdInfo2.class);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static void saveList(List<AdInfo2> records) {
        MMKV mmkv = MmkvProvider.getInstance().getStore(STORE_ID);
        if (mmkv == null) return;
        // The whole list is serialized again and overwrites the previous value on every add.
        mmkv.encode(LIST_KEY, JSON.toJSONString(records));
    }

    /**
     * The JVM creates INSTANCE when this holder class is first initialized, and class
     * initialization makes that creation happen once across threads.
     */
    public static class InstanceHolder {
        private static final HistoryStore INSTANCE = new HistoryStore();

        private InstanceHolder() {
        }

        public static HistoryStore getInstance() {
            return INSTANCE;
        }
    }
}
