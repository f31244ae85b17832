/*
 * Matches a list of ad strategy reports against the cached SDK configuration and fetches the ones
 * that have no cached batches. parseStrategies and resolveStrategies each look up every report's
 * title with findStrategyEntries. They attach any batches found and hand the whole list to the
 * callback. They then pass the reports without batches to requestMissingStrategies, which asks the
 * requester for each one. On success, applyStrategy reads a protobuf strategy file from the cache
 * directory through loadStrategy, converts it and saves it into the SDK configuration.
 * setRequester must be called before any report is uncached, because the requester field is used
 * without a null check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The single instance comes from getInstance. It holds the application context, used to locate
 * cache files, and the requester, used to fetch strategies that are missing from the cache.
 */
public class StrategyCacheManager {
    /**
     * Name of the subdirectory, under the files directory chosen in getCacheFile, where strategy
     * files are kept.
     */
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed unchanged as the type argument to FileUtils4.getExternalOrInternalFilesDir; being
     * final and null, it never takes another value.
     */
    private static final String storageType = null;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static StrategyCacheManager instance;
    private final Context context;
    /**
     * The constructor does not set this, so it stays null until setRequester runs;
     * requestMissingStrategies and applyStrategy both call it directly.
     */
    private AdStrategyManager2 requester;

    /**
     * Private, so instances come only from getInstance.
     */
    private StrategyCacheManager(Context context) {
        this.context = context;
    }

    /**
     * 解析策略列表并返回全部策略，缓存中存在的策略会带上条目
     * 缓存中没有的策略会同时开始请求
     */
    @WorkerThread
    public void parseStrategies(JSONArray reportList,
                                LoadCallback3<List<Catalog.Report>> callback) {
        // Start time for the elapsed-time printout made before each return; the same pattern
        // recurs in every method of the class.
        long a = System.currentTimeMillis();
        if (reportList == null || reportList.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        // uncachedReports collects the reports that still need fetching; resultReports keeps every
        // report in input order, cached or not.
        List<Catalog.Report> uncachedReports = new ArrayList<>();
        List<Catalog.Report> resultReports = new ArrayList<>();


        // Loaded once per call, so every title is matched against the same loaded configuration.
        Catalog sdkConfig = AdCacheManager.loadSdkConfig();

        for (int i = 0; i < reportList.length(); i++) {
            JSONObject json = reportList.optJSONObject(i);
            // Each array element is turned back into JSON text and parsed into a Catalog.Report
            // with fastjson.
            Catalog.Report report = JSON.parseObject(json.toString(),
                    Catalog.Report.class);
            // A null result means the title was not found, or that no configuration was loaded; an
            // empty list means it was found but has no batches. Both cases count as uncached, and
            // only the debug message differs.
            ArrayList<Catalog.Batch> destList = findStrategyEntries(sdkConfig, report.getTitle());
            if (destList != null && destList.size() > 0) {
                // Cached batches replace whatever batches the parsed report carried.
                report.setBatches(destList);
                resultReports.add(report);
            } else {
                if (destList == null) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                uncachedReports.add(report);
                resultReports.add(report);
            }
        }
        // The callback fires before any remote request starts, so uncached reports reach it
        // without batches; fetched data is later saved into the SDK configuration, not delivered
        // here.
        callback.onResult(resultReports);

        if (uncachedReports.size() > 0) {
            requestMissingStrategies(resultReports, uncachedReports);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 为缓存中不存在的策略请求一下
     */
    private void requestMissingStrategies(List<Catalog.Report> resultReports, List<Catalog.Report> uncachedReports) {
        long a = System.currentTimeMillis();
        // Returns at once for an empty list, so no latch with a zero count is ever built.
        if (uncachedReports.size() == 0) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        // One count per uncached report. Each count is released at once if the report already has
        // batches, or else when its request succeeds or fails. Example: three reports, one of
        // which already holds batches, leave the count at two until both callbacks have run.
        CountDownLatch latch = new CountDownLatch(uncachedReports.size());
        // The waiting task uses this start time to log how long all requests took.
        long startTime = System.currentTimeMillis();
        for (Catalog.Report report : uncachedReports) {
            final String name = report.getName();
            final String title = report.getTitle();

            resultReports.add(report);

            // A report that already holds batches needs no request, but it still counts down so
            // the latch can reach zero.
            if (report.getBatches() != null && report.getBatches().size() > 0) {
                latch.countDown();
                continue;
            }

            // title and name are captured as final locals because the anonymous callback may run
            // after this loop has finished.
            requester.requestRemote(title, name, new Callback2() {
                @Override
                public void onSuccess(Object o) {
                    long a = System.currentTimeMillis();
                    // The response is cast to String; handleSuccess ignores its content and works
                    // only from the cached file.
                    handleSuccess((String) o);
                    long b = System.currentTimeMillis() - a;
                    if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                public void handleSuccess(String response) {
                    long a = System.currentTimeMillis();
                    // The count drops before applyStrategy runs, so the waiting task can see zero
                    // before the strategy is saved.
                    latch.countDown();

                    applyStrategy(title, name);
                    long b = System.currentTimeMillis() - a;
                    if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void handleFailure(String errorMessage) {
                    long a = System.currentTimeMillis();
                    // Failures release the latch too, so a failed request does not hold the
                    // waiting task for the full timeout.
                    latch.countDown();
                    long b = System.currentTimeMillis() - a;
                    if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            });
        }
        // The wait runs as a ThreadUtils2 task, so this method returns without blocking; the task
        // only logs the outcome, the remaining count and the elapsed time.
        ThreadUtils2.execute(() -> {
            long taskStart = System.currentTimeMillis();
            try {
                // await returns false if the count has not reached zero within 30 seconds;
                // requests still running at that point are left to finish on their own.
                boolean success = latch.await(30, TimeUnit.SECONDS);
                String result = success ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long timeCost = endTime - startTime;
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + timeCost +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException ignore) {
            }
            long b = System.currentTimeMillis() - taskStart;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        });

        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 查找策略条目，先查主条目列表，再查附加条目列表
     * @param sdkConfig SDK缓存
     * @param title  策略名
     * @return 策略条目
     */
    private ArrayList<Catalog.Batch> findStrategyEntries(Catalog sdkConfig, String title) {
        long a = System.currentTimeMillis();

        // With no loaded configuration, every title counts as not found.
        if (sdkConfig == null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return null;
        }
        // Main entries are searched before extras, so a title present in both lists returns the
        // main entry's batches, and within each list the first match wins; title must be non-null
        // because equals is called on it.
        if (sdkConfig.getEntries() != null && sdkConfig.getEntries().size() > 0) {
            for (Catalog.Report existLocalReport : sdkConfig.getEntries()) {
                // 如果策略名相等，则直接返回
                if (title.equals(existLocalReport.getTitle())) {
                    ArrayList<Catalog.Batch> result = existLocalReport.getBatches();
                    long b = System.currentTimeMillis() - a;
                    if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return result;
                }
            }
        }
        if (sdkConfig.getExtras() != null && sdkConfig.getExtras().size() > 0) {
            for (Catalog.Report extraReport : sdkConfig.getExtras()) {
                // 如果策略名相等，则直接返回
                if (title.equals(extraReport.getTitle())) {
                    ArrayList<Catalog.Batch> result = extraReport.getBatches();
                    long b = System.currentTimeMillis() - a;
                    if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return result;
                }
            }
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The title was not found in either list, which callers treat the same as a missing
        // configuration.
        return null;
    }

    public static StrategyCacheManager getInstance() {
        long a = System.currentTimeMillis();
        // Created on first use with the application context from AppBootstrap3, not with any
        // context the caller holds.
        if (instance == null) {
            instance = new StrategyCacheManager(AppBootstrap3.getAppContext());
        }
        StrategyCacheManager result = instance;
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long a = System.currentTimeMillis();
        // Parses the whole file as one AdAutoStrategy protobuf message; I/O and parse errors
        // propagate to the caller.
        AdAutoStrategyProto.AdAutoStrategy autoStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(new FileInputStream(file));
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return autoStrategy;
    }

    /**
     * Returns the cache file only when it exists and can be read, and null otherwise; loadStrategy
     * repeats this check itself rather than calling this method.
     */
    public File getReadableFile(String filename) {
        long a = System.currentTimeMillis();
        File file = getCacheFile(filename);
        if (file.exists() && file.canRead()) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return file;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return null;
    }

    public void setRequester(AdStrategyManager2 requester) {
        long a = System.currentTimeMillis();
        this.requester = requester;
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * A missing or unreadable file gives null rather than an exception, while a file that fails to
     * parse throws from parseStrategyFile.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String filename) throws Exception {
        long a = System.currentTimeMillis();
        File readableFile = getCacheFile(filename);
        boolean readable = (readableFile.exists() && readableFile.canRead());
        if (readable) {
            AdAutoStrategyProto.AdAutoStrategy result = parseStrategyFile(readableFile);
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return result;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return null;
    }

    /**
     * 处理已有的策略列表并返回全部策略，缓存中存在的策略会带上条目
     * 缓存中没有的策略会同时开始请求
     */
    @WorkerThread
    public void resolveStrategies(ArrayList<Catalog.Report> reportList,
                                  LoadCallback3<List<Catalog.Report>> callback) {
        long a = System.currentTimeMillis();
        // Empty input reports an empty list here, not null as in parseStrategies.
        if (reportList == null || reportList.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        List<Catalog.Report> uncachedReports = new ArrayList<>();
        List<Catalog.Report> resultReports = new ArrayList<>();


        Catalog sdkConfig = AdCacheManager.loadSdkConfig();

        for (int i = 0; i < reportList.size(); i++) {
            Catalog.Report report = reportList.get(i);
            ArrayList<Catalog.Batch> destList = findStrategyEntries(sdkConfig, report.getTitle());
            // The test is the inverse of the one in parseStrategies, but the outcome is the same:
            // no batches, whether the list is null or empty, means uncached.
            if (destList == null || destList.size() <= 0) {
                if (destList == null) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + report.getTitle() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                uncachedReports.add(report);
                resultReports.add(report);
            } else {
                // The reports are the caller's own objects, so their batches are overwritten in
                // place when a cached match exists.
                report.setBatches(destList);
                resultReports.add(report);
            }
        }
        // As in parseStrategies, the callback receives the list before any missing strategy is
        // requested.
        callback.onResult(resultReports);

        if (uncachedReports.size() > 0) {
            requestMissingStrategies(resultReports, uncachedReports);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public File getCacheFile(String filename) {
        long a = System.currentTimeMillis();
        // The path is rebuilt on each call: the files directory from FileUtils4, then
        // cacheDirName, then the filename.
        File file = FileUtils4.getExternalOrInternalFilesDir(context, storageType);
        file = new File(file, cacheDirName);
        // The directory is created when needed so the returned path has a parent; the file itself
        // is never created here.
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file, filename);
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return file;
    }

    /**
     * 保存缓存
     * @param report SDK缓存策略条目
     */
    public void saveItem(Catalog.Report report) {
        long a = System.currentTimeMillis();
        // Delegates entirely to AdCacheManager.updateSdkConfigItem, whereas applyStrategy saves
        // through saveSdkConfigItem.
        AdCacheManager.updateSdkConfigItem(report);
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public boolean deleteFile(File file) {
        long a = System.currentTimeMillis();
        // Returns false for a null or missing file, and also when delete fails or throws.
        boolean success = false;
        if (file != null && file.exists()) {
            try {
                // An exception from delete is caught and logged with the file's absolute path, and
                // the method then returns false.
                success = file.delete();
            } catch (Exception e) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return success;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return false;
    }

    /**
     *
     * @param name 策略缓存文件名
     * @param title 写入转换后条目的名称
     */
    public void applyStrategy(String name, String title) {
        long a = System.currentTimeMillis();
        // A load error is printed and then treated like a missing file, falling through to the
        // null branch below.
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            strategy = loadStrategy(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A strategy with no tables counts as absent; the requester then records the name and
        // title, and nothing is saved to the configuration.
        if (strategy == null || strategy.getAdAutoStrategyTablesList() == null ||
                strategy.getAdAutoStrategyTablesList().size() <= 0)
        {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            requester.saveRecord(name, title);
        }else {
            // Otherwise the protobuf is converted into a Catalog.Report, its name is set to title,
            // and it is saved into the SDK configuration through AdCacheManager.
            Catalog.Report sdkConfigItem = StrategyConverter.convertStrategy(strategy);
            sdkConfigItem.setName(title);
            AdCacheManager.saveSdkConfigItem(sdkConfigItem);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715155359864L) System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
