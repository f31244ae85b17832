/*
 * Caches a Catalog of Report objects both in memory and in an MMKV store. saveAsync puts the
 * catalog into a soft-referenced map at once and hands the disk write to a background task.
 * getCachedData reads memory first and falls back to rebuilding the catalog from disk. On disk,
 * writeItem stores each Report as JSON under its own title, while writeToDisk keeps an index of
 * titles plus a timestamp and drops entries whose titles left the index. saveItemAsync and
 * updateItem persist single reports, and hasCachedData only probes MMKV for a stored string.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Catalog.Report;

public class CacheStore2 {

    public static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String obsoleteKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds at most one value, under cacheKey. The SoftReference lets the garbage collector clear
     * it under memory pressure, after which getCachedData reloads from disk.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Skips both caches when data is null or its entries list is null or empty, so a catalog
     * holding only extras is never saved. Otherwise the memory cache is replaced synchronously
     * before the background write starts, so getCachedData returns the new catalog even while the
     * disk write is pending.
     */
    public static void saveAsync(final Catalog data) {
        long startTime = System.currentTimeMillis();

        if (data != null && data.getEntries() != null && !data.getEntries().isEmpty()) {
            memoryCache.put(cacheKey, new SoftReference<>(data)); // 缓存到内存
            ThreadUtils2.execute(() -> {
                long startTime1 = System.currentTimeMillis();
                writeToDisk(data);
                long endTime1 = System.currentTimeMillis();
                long costTime1 = endTime1 - startTime1;
                // Elapsed time is printed only when it exceeds the threshold constant; every
                // method here ends with the same check.
                if (costTime1 > 1715155360038L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1715155360037L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360037L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the memory copy while the soft reference still holds a Catalog. Otherwise it
     * rebuilds the catalog through loadFromDisk and, if the result is non-null, stores it back in
     * memory. Callers get the shared instance, so mutating it, as updateItem does, changes what
     * later callers see.
     */
    public static Catalog getCachedData() {
        long startTime = System.currentTimeMillis();
        SoftReference<Object> catalogSoftReference = memoryCache.get(cacheKey);
        Object dataWrapper = null;
        if (catalogSoftReference != null) {
            dataWrapper = catalogSoftReference.get();
        }
        if (dataWrapper instanceof Catalog) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (Catalog) dataWrapper;
        }
        // A catalog rebuilt from disk holds every report in entries and none in extras, because
        // loadFromDisk does not separate them.
        Catalog cachedData = loadFromDisk();
        if (cachedData != null) {
            memoryCache.put(cacheKey, new SoftReference<>(cachedData));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedData;
    }

    /**
     * Only checks whether a non-empty string is stored under cacheKey. It neither parses that
     * value nor consults the memory cache or the title index.
     */
    public static boolean hasCachedData() {
        long startTime = System.currentTimeMillis();

        String json = null;
        try {
            MMKV mmkv = MmkvProvider2.openMmkv(mmkvId);
            json = mmkv.decodeString(cacheKey, null);
            boolean hasCache = !TextUtils.isEmpty(json);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return hasCache;
        } catch (Exception e) {
            // The reported message is json, which is still null if decodeString itself threw.
            ErrorReport errorBean = new ErrorReport();
            errorBean.message = json;
            errorBean.source = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(errorBean);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Writes one report under its title without touching the memory cache or the title index, so
     * loadFromDisk reads it only if its title is already indexed. getBatches() is read on the
     * calling thread for logging, so it must not be null.
     */
    public static void saveItemAsync(Report report) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long startTime1 = System.currentTimeMillis();
            MMKV mmkv = MmkvProvider2.openMmkv(mmkvId);
            writeItem(mmkv, report);
            long endTime1 = System.currentTimeMillis();
            long costTime1 = endTime1 - startTime1;
            if (costTime1 > 1715155360038L) {
                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getBatches().size());

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds cached reports, from extras and entries, whose title equals report's title, copies
     * report's batches into each match and persists each match in the background. The matches
     * belong to the cached Catalog, so memory is updated at once. If nothing is cached or no title
     * matches, nothing is written.
     */
    public static void updateItem(Report report) {
        long startTime = System.currentTimeMillis();
        Catalog catalog = getCachedData();
        // Duplicates collapse according to Report's equals and hashCode.
        Set<Report> items = new HashSet<>();
        if (catalog != null) {
            if (catalog.getExtras() != null) {
                items.addAll(catalog.getExtras());
            }
            if (catalog.getEntries() != null) {
                items.addAll(catalog.getEntries());
            }
        }
        if (items.size() > 0) {
            for (Report item : items) {
                if (report.getTitle().equals(item.getTitle())) {
                    item.setBatches(report.getBatches());
                    // The task serializes the captured item as it stands when the task runs, not
                    // when it was queued.
                    ThreadUtils2.execute(() -> {
                        long startTime1 = System.currentTimeMillis();
                        MMKV mmkv = MmkvProvider2.openMmkv(mmkvId);
                        writeItem(mmkv, item);
                        long endTime1 = System.currentTimeMillis();
                        long costTime1 = endTime1 - startTime1;

                        if (costTime1 > 1715155360038L) {
                            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getBatches().size());
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores only the title index and a save timestamp; writeItem writes the per-report JSON. The
     * index lists extras first, then entries, with a decoded delimiter between titles but none
     * after the last.
     */
    @WorkerThread
    private static void writeToDisk(Catalog data) {
        long startTime = System.currentTimeMillis();
        if (data == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvProvider2.openMmkv(mmkvId);
        // obsoleteKey is removed on every save, whatever the catalog holds.
        mmkv.remove(obsoleteKey);

        StringBuilder keys = new StringBuilder();
        List<Report> collection = new ArrayList<>();
        if (data.getExtras() != null) {
            collection.addAll(data.getExtras());
        }
        if (data.getEntries() != null) {
            collection.addAll(data.getEntries());
        }
        try {
            for (int i = 0; i < collection.size(); i++) {
                Report item = collection.get(i);
                keys.append(item.getTitle());
                if (i != collection.size() - 1) {
                    keys.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String newIndex = keys.toString();
            // The previous index must be read before the next line overwrites it; reading it
            // afterwards would make old and new equal, and removeStaleKeys would delete nothing.
            String oldIndex = mmkv.decodeString(indexKey);
            mmkv.encode(indexKey, newIndex);
            mmkv.encode(timestampKey, System.currentTimeMillis());

            removeStaleKeys(mmkv, oldIndex, newIndex);

            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newIndex);

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);

        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every title in oldIndex that is absent from newIndex loses both its MMKV entry and the file
     * StrategyCacheManager maps to it. For example, old titles A, B, C and new titles B, C, D
     * remove only A. An empty or null oldIndex, as on a first save, removes nothing. The nested
     * scan costs old count times new count.
     */
    private static void removeStaleKeys(MMKV mmkv, String oldIndex, String newIndex) throws Exception {
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(oldIndex)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] oldKeys = oldIndex.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] newKeys = newIndex.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (String oldKey : oldKeys) {
            boolean contains = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                mmkv.remove(oldKey);
                StrategyCacheManager instance = StrategyCacheManager.getInstance();
                File file = instance.getReadableFile(oldKey);
                instance.deleteFile(file);
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;

        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    private static void writeItem(MMKV mmkv, Report item) {
        long startTime = System.currentTimeMillis();

        String reportJson = JSON.toJSONString(item);
        mmkv.encode(item.getTitle(), reportJson);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360038L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the index is missing or empty. Otherwise it parses the JSON stored under
     * each indexed title into entries and skips titles with no stored value. With index A, B where
     * only A has JSON, the result has one entry. If parsing throws, the error is reported and the
     * partly filled catalog is returned.
     */
    private static Catalog loadFromDisk() {
        long startTime = System.currentTimeMillis();

        MMKV mmkv = MmkvProvider2.openMmkv(mmkvId);
        long timeStamp = System.currentTimeMillis();
        Catalog catalog = null;
        try {
            String keys = mmkv.decodeString(indexKey);
            String[] keyArray = null;
            if (!TextUtils.isEmpty(keys)) {
                keyArray = keys.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (keyArray != null && keyArray.length != 0) {
                catalog = new Catalog();
                ArrayList<Report> entries = new ArrayList<>();
                catalog.setEntries(entries);
                for (String key : keyArray) {
                    String reportJson = mmkv.decodeString(key);
                    if (!TextUtils.isEmpty(reportJson)) {
                        Report report = JSON.parseObject(reportJson, Report.class);
                        entries.add(report);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReport errorBean = new ErrorReport();
            errorBean.message = e.getMessage();
            errorBean.source = StringDecoder.decode(new byte[]{-39, -72, -122, -45, -67, -94, -36, -78, -103, -43, -69, -98, -44, -70, -92, -45, -103, -93, -44, -91, -108}, new byte[]{});
            EventReporter4.uploadBean(errorBean);
        } finally {
            // The finally block logs the load duration whether the load succeeded or failed.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - timeStamp));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            if (costTime > 1715155360038L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return catalog;
    }
}
