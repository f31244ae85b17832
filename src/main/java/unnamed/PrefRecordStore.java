/*
 * Keeps at most one BidRecordBean per integer priority in a sorted concurrent map, and saves that
 * map to MMKV as a single JSON string. The map is filled from storage when the lazily built
 * singleton is first created. recordBid adds or replaces a record. markShowed flags a matching
 * record as shown. buildReportMap turns a live record into string report fields and drops an
 * expired one. Every change schedules persistInBackground, which rewrites the whole map off the
 * calling thread.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Keeps one bid record per priority and persists the records as JSON in MMKV.
 */
public class PrefRecordStore {

    // --------------------------------------------------------------------- set up

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * A ConcurrentSkipListMap keeps priorities in ascending key order. It also lets saveRecords
     * iterate it on a background thread while callers put or remove entries, without a
     * ConcurrentModificationException.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private static final String reserveKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key holding the whole record map as one JSON string; loadRecords reads it and
     * saveRecords overwrites it.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV store;

    /**
     * Runs once, during InstanceHolder's class initialization, which happens on the first
     * getInstance call.
     */
    private PrefRecordStore() {
        store = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{},
           new byte[]{}));
        // Must follow the store assignment, because loadRecords reads from store.
        loadRecords();
    }

    /**
     * Holder idiom: JVM class initialization builds INSTANCE lazily and only once, without
     * explicit locking.
     */
    public static final class InstanceHolder {

        private static final PrefRecordStore INSTANCE = new PrefRecordStore();

        private InstanceHolder() {}

        public static PrefRecordStore getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            PrefRecordStore instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360090L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * A missing key returns the "" default and skips parsing. A null or empty parse result leaves
     * the map untouched. Parsed entries are merged with putAll. A malformed string makes
     * parseObject throw out of the constructor.
     */
    private void loadRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = store.decodeString(cacheKey, "");
        if (!TextUtils.isEmpty(string)) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
            // The anonymous TypeReference subclass keeps the generic type, so keys come back as
            // Integer and values as BidRecordBean rather than generic JSON objects.
            Map<Integer, BidRecordBean> map = JSON.parseObject(string,
                    new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            if (map != null && !map.isEmpty()) {
                bidRecords.putAll(map);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // --------------------------------------------------------------------- set up


    // --------------------------------------------------------------------- public methods

    public static PrefRecordStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        PrefRecordStore instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Only logs when sourceSessionId or sourceType is null. Otherwise a fresh record with the same
     * sessionId keeps its place unless the new price is higher. For example, a stored ecpm of 1.5
     * is replaced by bidPrice 2.0, but kept against 1.0. An expired or other-session record is
     * always replaced.
     */
    public void recordBid(boolean isCSP,
                          String sourceId,
                          String sourceSessionId,
                          String sourceName,
                          String sourceType,
                          int priority,
                          double bidPrice,
                          String codeSeatExtensionJsonStr,
                          boolean isLoadRequest,
                          long requestTime) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeSeatExtensionJsonStr
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCSP
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoadRequest
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
        if (sourceSessionId != null && sourceType != null) {
            BidRecordBean bid = bidRecords.get(priority);
            // The isEnabled check avoids serializing the existing record to JSON when verbose
            // logging is off.
            if (bid != null && AppLog.isEnabled()) {
                AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(bid));
            }

            // Replace a missing, expired, other-session or lower-priced record
            if (bid == null || isExpired(bid) || !sourceId.equals(bid.sessionId) || bid.ecpm < bidPrice) {
                // The stored requestTime is what isExpired later measures age from, so callers
                // should pass the time of the request itself.
                bidRecords.put(priority, new BidRecordBean(sourceId, sourceSessionId,
                        sourceName, sourceType,
                        priority, bidPrice, codeSeatExtensionJsonStr, isLoadRequest, requestTime));
                persistInBackground();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360090L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets isShowed only when a record exists for the priority and its sourceSessionId equals the
     * argument; mediation is only logged. The bean is changed in place, so the background save
     * picks the flag up.
     */
    public void markShowed(String mediation, String sourceSessionId, int priority) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediation);
        BidRecordBean bid = bidRecords.get(priority);
        if (bid != null && sourceSessionId != null && sourceSessionId.equals(bid.sourceSessionId)) {
            bid.isShowed = true;
            persistInBackground();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no record exists for the priority. It also returns null when the record is
     * expired; that record is then removed and a save is scheduled. Otherwise it returns a new
     * ArrayMap, so the cast on return always holds.
     */
    public ArrayMap<String, String> buildReportMap(int priority, boolean withData) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> map = null;
        BidRecordBean bid = bidRecords.get(priority);
        if (bid != null) {
            if (!isExpired(bid)) {
                map = new ArrayMap<>();
                // Four fixed sourceType values each choose their own label. Any other value,
                // including null, falls to the final branch, because equals on a non-null string
                // returns false for null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bid.sourceType)) {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bid.sourceType)) {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bid.sourceType)) {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bid.sourceType)) {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The price is the record's ecpm plus the configured floor, scaled by 100 and
                // truncated. For example, ecpm 1.234 and floor 0.5 give 173.4, reported as "173".
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((bid.ecpm + AdConfigManager.getInstance().getPriceFloor().doubleValue()) * 100.0));
                // withData and isShowed each pick one of two fixed string values.
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withData ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bid.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                bidRecords.remove(priority);
                persistInBackground();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ArrayMap<String, String>) map;
    }

    // --------------------------------------------------------------------- public methods

    // --------------------------------------------------------------------- private methods

    private boolean isExpired(BidRecordBean bid) {
        long currentTimeMillis = System.currentTimeMillis();
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. Only an age strictly greater
        // than that counts as expired. A requestTime in the future gives a negative age and is
        // never expired.
        boolean expired = System.currentTimeMillis() - bid.requestTime > 24 * 3600 * 1000; // 24h
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * True when ConfigRegistry returns a non-null entry for a fixed key.
     */
    private boolean hasDefaultConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean found = ConfigRegistry.get(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    /**
     * Hands saveRecords to ThreadUtils2.execute so callers do not wait on serialization and disk
     * writes. Several quick changes schedule several saves, and each writes the whole map as it
     * stands when it runs.
     */
    private void persistInBackground() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.execute(this::saveRecords);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the entire shared map and overwrites the single cacheKey value; nothing is
     * written per entry.
     */
    private void saveRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(bidRecords);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
        store.encode(cacheKey, jsonStr);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360090L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // --------------------------------------------------------------------- private methods

}
