/*
 * Keeps a map of ad-clicked app packages that were not yet installed, stores it as JSON in MMKV,
 * and watches on a background thread for those packages to appear. `submit` passes an entry
 * through `addRecord` to `schedule`, which posts `checkInstalled` at once on a
 * `DelayedHandlerThread`. Each check drops expired entries, reports and drops installed ones,
 * saves the map through `saveAsync`, and posts itself again after one minute while entries remain.
 * `startChecks` starts the same cycle for entries restored by the constructor. `save`,
 * `checkInstalled` and `addRecord` lock on the single instance around the shared `records` map.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstalledAppCache {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which `save` writes the whole JSON map into `store`.
     */
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created only by the first `schedule` call; its task is `checkInstalled`, not `save`.
     */
    private DelayedHandlerThread saveThread;
    /**
     * Keyed by the package string that is passed to `AppUtils.isAppInstalled`, so there is one
     * entry per package and a later click replaces the earlier one.
     */
    private final Map<String, AdClickInfo> records = new HashMap<>();
    /**
     * Read by the constructor and written by `save`.
     */
    private final MMKV store = MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Hands the write to `TaskExecutor`, so the check thread does not do it; this returns before
     * `save` has run.
     */
    private void saveAsync() {
        long begin = System.currentTimeMillis();
        TaskExecutor.getInstance().submit(this::save);
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized so that turning the `HashMap` into JSON cannot overlap with `addRecord` or
     * `checkInstalled` changing it. The whole map is written each time, so an empty map replaces
     * the stored one, and that is how removed entries leave storage.
     */
    private synchronized void save() {
        //保存记录
        long begin = System.currentTimeMillis();
        store.encode(STORAGE_KEY, GsonUtils.toJson(records));
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM creates `INSTANCE` on first use of this holder, and that runs the constructor that
     * loads saved records.
     */
    public static class SingletonHolder {

        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final InstalledAppCache INSTANCE = new InstalledAppCache();

        private SingletonHolder() {
        }

        public static InstalledAppCache getInstance() {
            long begin = System.currentTimeMillis();
            InstalledAppCache getResult = INSTANCE;
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return getResult;
        }
    }

    /**
     * A `HandlerThread` whose handler keeps at most one pending run of `task`, because each post
     * first clears any earlier one.
     */
    public static class DelayedHandlerThread extends HandlerThread {

        private Handler handler;
        private final Runnable task;

        public DelayedHandlerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * `start()` must come before `getLooper()`, which waits until the looper exists. A second
         * `start()` would throw `IllegalThreadStateException`, and `schedule` calls this only when
         * it creates the thread.
         */
        private void startHandler() {
            long begin = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Needs `handler` set by `startHandler`. Removing every pending callback means a new post
         * replaces one that is waiting: a 60000 ms repost followed by a `submit` leaves only the 0
         * ms run.
         */
        private void postTask(long delay) {
            long begin = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Static entry point for `schedule`; it starts the thread and builds its handler.
         */
        public static void prepareHandler(DelayedHandlerThread thread) {
            long begin = System.currentTimeMillis();
            thread.startHandler();
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Static entry point for posting `task` after `delay` milliseconds.
         */
        public static void scheduleTask(DelayedHandlerThread thread, long delay) {
            long begin = System.currentTimeMillis();
            thread.postTask(delay);
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called from `addRecord` while it holds the lock, and from `startChecks`. A check is posted
     * only when there are entries, so an empty map starts the thread but leaves it idle.
     */
    private void schedule() {
        long begin = System.currentTimeMillis();
        if (saveThread == null) {
            saveThread = new DelayedHandlerThread(this::checkInstalled);
            DelayedHandlerThread.prepareHandler(saveThread);
        }

        if (!records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedHandlerThread.scheduleTask(saveThread, 0L);
        }

        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the handler thread and holds the instance lock for the whole pass, so `addRecord`
     * and `save` wait until it ends.
     */
    private synchronized void checkInstalled() {
        long begin = System.currentTimeMillis();
        if (records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (AppContext.isDebugMode()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
        }

        // Keys are collected in `toRemove` and removed after the loop. Calling `records.remove`
        // while iterating `keySet` would throw `ConcurrentModificationException`.
        Iterator<String> iterator = records.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Expiry is tested first, so an expired entry is dropped without an install check or a
            // report.
            if (records.get(key).isClickExpired()) {
                // Cache expired
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(key);
            } else if (AppUtils.isAppInstalled(key)) {
                // App installed
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // `addRecord` stored the JSON of `adData` here. It is read back as
                // `AdPositionConfig`, flagged with `setVisible2(true)`, and reported. When it is
                // null nothing is reported, but the entry is still removed.
                String srcJsonString = records.get(key).getAdTitle();
                if (srcJsonString != null) {
                    AdPositionConfig srcMediaInfo = GsonUtils.fromJson(srcJsonString, AdPositionConfig.class);
                    srcMediaInfo.setVisible2(true);
                    EventReporter4.reportExtended(srcMediaInfo);
                }
                toRemove.add(key);
            } else {
                // App not installed
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String key : toRemove) {
            records.remove(key);
        }

        // Saves after every pass, even when nothing was removed.
        saveAsync();

        // While entries remain, the next check runs after 60000 ms (one minute). Once the map is
        // empty there is no repost until `schedule` runs again.
        if (records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedHandlerThread.scheduleTask(saveThread, 60000L);
        }
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restores the saved map. A missing or empty string, or a null parse result, leaves `records`
     * empty.
     */
    private InstalledAppCache() {
        String jsonString = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(jsonString)) {
            Map<String, AdClickInfo> loadedRecords =
                    GsonUtils.fromJson(jsonString, new TypeToken<Map<String, AdClickInfo>>() {
                    }.getType());
            if (loadedRecords != null) {
                records.putAll(loadedRecords);
            }
        }
    }

    /**
     * A package that is already installed is logged and never recorded. Otherwise the entry keeps
     * the package, the click timestamp and the ad data as JSON. Nothing is written to storage
     * here; the immediate check that `schedule` posts saves through `saveAsync`.
     */
    private synchronized void addRecord(TimedAdEntry adRecord) {
        long begin = System.currentTimeMillis();
        AdClickInfo focusCacheInfo = new AdClickInfo();
        String appName = adRecord.getKey();
        if (AppUtils.isAppInstalled(appName)) {
            AppLog.logInfo(TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        focusCacheInfo.setAdAppPackageName(appName);
        focusCacheInfo.setClickTime(adRecord.getTimestamp());
        focusCacheInfo.setAdTitle(GsonUtils.toJson(adRecord.adData));
        records.put(appName, focusCacheInfo);
        schedule();
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the single instance from the holder, so the first call pays for loading from MMKV.
     */
    public static InstalledAppCache getInstance() {
        long begin = System.currentTimeMillis();
        InstalledAppCache getResult = SingletonHolder.getInstance();
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return getResult;
    }

    /**
     * Ignores the entry when `AppBootstrap3.isAdEnabled()` is false or the entry is null; the null
     * case logs nothing.
     */
    public void submit(TimedAdEntry adRecord) {
        long begin = System.currentTimeMillis();
        if (!AppBootstrap3.isAdEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adRecord == null) {
            // Invalid input
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addRecord(adRecord);
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts checks for entries restored at construction. It does nothing when ads are disabled or
     * the map is empty; otherwise `schedule` posts an immediate check.
     */
    public void startChecks() {
        long begin = System.currentTimeMillis();
        if (!AppBootstrap3.isAdEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long getThreadTime = end - begin;
            if (getThreadTime > 1715155359979L) {
                System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        schedule();
        long end = System.currentTimeMillis();
        long getThreadTime = end - begin;
        if (getThreadTime > 1715155359979L) {
            System.out.println(getThreadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
