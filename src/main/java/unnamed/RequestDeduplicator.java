/*
 * Sends each test-match config request at most once, keyed by the record's owner joined to its
 * test name. A key is skipped if an MMKV store already marks it done, which persists across runs,
 * or if a fetch for it is still in flight. Otherwise the key is marked pending and ConfigFetcher
 * is called with success and error callbacks. Success stores the done mark and clears the pending
 * mark. Error only clears it, so the same record can be requested again later.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDeduplicator {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that getInstance's unlocked first check never sees a half-built object.
     */
    private static volatile RequestDeduplicator instance;
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>(); // 正在处理的请求

    private RequestDeduplicator() {
    }

    /**
     * The done mark is written before the pending mark is removed, so a request arriving in
     * between is still skipped. If the store is unavailable, nothing persists and a later call
     * will fetch again.
     */
    private void onRequestSuccess(String key, TestMatchRecord testMatchRecord, JSONObject jsonObject) {
        MMKV mmkv = MmkvProvider.getInstance().getMMKV(storeName);
        if (mmkv != null) {
            mmkv.encode(key, true);
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingKeys.remove(key);
    }

    /**
     * The done mark is not written here, so a failed key can be retried.
     */
    private void onRequestError(TestMatchRecord testMatchRecord, String key, VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        pendingKeys.remove(key);
    }

    public static RequestDeduplicator getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (RequestDeduplicator.class) {
                if (instance == null) {
                    instance = new RequestDeduplicator();
                }
            }
        }
        return instance;
    }

    public void request(TestMatchRecord testMatchRecord) {
        // For example owner "team" and test name "A1" give the key "teamA1".
        String keyHa = testMatchRecord.owner+ testMatchRecord.testName;
        try {
            MMKV mmkv = MmkvProvider.getInstance().getMMKV(storeName);
            // A missing key decodes as false, so records never fetched pass this check.
            if (mmkv != null && mmkv.decodeBool(keyHa)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            if (pendingKeys.contains(keyHa)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // Marked before the fetch starts, so a repeat call made while it runs returns early at
            // the pending check.
            pendingKeys.add(keyHa);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            ConfigFetcher.getInstance().fetchConfig(testMatchRecord, jsonObject -> onRequestSuccess(keyHa, testMatchRecord, jsonObject), error -> onRequestError(testMatchRecord, keyHa, error));
        }catch (Exception e){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + testMatchRecord.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // Clears the pending mark if anything above throws, so the key is not blocked for the
            // rest of the session.
            pendingKeys.remove(keyHa);
        }
    }
}
