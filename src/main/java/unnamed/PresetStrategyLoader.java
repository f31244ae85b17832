/*
 * Loads the bundled preset ad strategy. load reads a protobuf blob from the app assets, or in
 * debug builds from a file under the external cache directory built from the same path. It turns
 * each entry into an AdPositionItem, reports the outcome through AppLog (plus a toast in debug
 * builds) and returns an AdConfigResponse. In debug builds a background task then uses PresetCache
 * to write the parsed list as JSON to a cache file, or to delete that file when nothing was
 * parsed. Every method times itself and prints the duration when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预设策略：从assets里读取预设策略（调试模式下assets中没有时从外部缓存目录读取），
 * 调试模式下把解析出的策略列表写入缓存文件。
 */
public class PresetStrategyLoader {

    private static final boolean loggingEnabled = true;
    /**
     * Appended to YeDebug.getPathPrefix() in load to form the asset path that readFileBytes opens.
     */
    public static final String presetFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tag passed to every AppLog call in this class, including the per-item logs from
     * parseStrategies.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static holder for the debug JSON cache file; writeCache and clearCache are its only public
     * entry points.
     */
    public static final class PresetCache {

        private static final String dirName = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String cacheFilePath;

        static {
            // Computed once at class initialization from the same path prefix used for the asset
            // lookup, so writing and deleting both resolve to the same file under getCacheDir().
            cacheFilePath = YeDebug.getPathPrefix() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        private PresetCache() {
            super();
        }

        /**
         * Plain File(parent, child) construction, wrapped in the same timing check as the other
         * methods.
         */
        private static File newChildFile(File parent, String child) {
            long start = System.currentTimeMillis();
            File file = new File(parent, child);
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }

        /**
         * Creates the external cache directory when it is missing, serializes the list to a JSON
         * string and writes it to the cache file. It ignores the write's boolean result and hands
         * the File to the callback either way, so the callback must check exists() itself.
         */
        private static void writeCacheFile(List<AdConfigResponse.AdPositionItem> positions, LoadCallback3<File> callback) {
            long start = System.currentTimeMillis();
            File dir = getCacheDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Uses the same child path as deleteCacheFile, so a later clearCache removes exactly
            // this file.
            File cacheFile = newChildFile(dir, cacheFilePath);
            String json = JSON.toJSONString(positions);
            FileIOUtils.writeFileFromString(cacheFile, json);
            callback.onResult(cacheFile);
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Uses the Context stored by YeDebug; Android's getExternalCacheDir returns null when
         * external storage is unavailable.
         */
        private static File getCacheDir() {
            long start = System.currentTimeMillis();
            File externalCacheDir = YeDebug.getContext().getExternalCacheDir();
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return externalCacheDir;
        }

        private static void deleteCacheFile() {
            long start = System.currentTimeMillis();
            File dir = getCacheDir();
            File cacheFile = newChildFile(dir, cacheFilePath);
            // Skipped when the file is absent or not writable, so clearing an already empty cache
            // does nothing.
            if (cacheFile.exists() && cacheFile.canWrite()) {
                cacheFile.delete();
            }
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void clearCache() {
            long start = System.currentTimeMillis();
            deleteCacheFile();
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Raw-typed public wrapper around writeCacheFile. The list must hold AdPositionItem and
         * the callback must accept a File, because the unchecked call passes them on as those
         * types.
         */
        public static void writeCache(List positions, LoadCallback3 callback) {
            long start = System.currentTimeMillis();
            writeCacheFile(positions, callback);
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 输出预设策略的加载状态，调试模式下弹出提示
     */
    public static void logPresetStatus(boolean hasFileInAssets, boolean hasStrategies) {
        long start = System.currentTimeMillis();
        String infoMsg, warnMsg;
        // Three outcomes: strategies parsed gives an info log and no toast text; a file present
        // but yielding nothing gives a warning with toast text; no file gives a warning with
        // different toast text.
        boolean loaded = false;
        if (hasStrategies) {
            infoMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            loaded = true;
            warnMsg = null;
        } else {
            if (hasFileInAssets) {
                infoMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                warnMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                infoMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                warnMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // A decoded prefix goes before whichever message was chosen, and the loaded flag picks
        // info or warn level.
        String fullText = StringDecoder.decode(new byte[]{}, new byte[]{}) + infoMsg;
        if (loaded) {
            AppLog.logInfo(logTag, fullText);
        } else {
            AppLog.logWarn(logTag, fullText);
        }
        // Only debug builds toast, and only when a warning text exists, so the success case never
        // shows a toast.
        if (DebugConfig.isDebug() && !TextUtils.isEmpty(warnMsg)) {
            ToastUtils.showLong(warnMsg);
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359876L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does file I/O, so it is meant for a background thread. A non-empty list is written and the
     * result logged; a null or empty list deletes any cache file left by an earlier run.
     */
    @WorkerThread
    private void persistStrategies(final List<AdConfigResponse.AdPositionItem> strategies) {
        long start = System.currentTimeMillis();
        {
            if (strategies != null && strategies.size() > 0) {
                PresetCache.writeCache(strategies, new LoadCallback3<File>() {

                    @Override
                    public void onResult(File result) {
                        long start = System.currentTimeMillis();
                        {
                            // The callback gets the target File whether or not the write worked,
                            // so its existence decides between the failure log and the log with
                            // the absolute path.
                            if (!result.exists()) {
                                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getAbsoluteFile());
                            }
                        }
                        long end = System.currentTimeMillis();
                        long dur = end - start;
                        if (dur > 1715155359876L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                PresetCache.clearCache();
            }
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359876L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取assets里的预设策略
     */
    @NonNull
    public AdConfigResponse load(Context context) {
        long start = System.currentTimeMillis();
        {
            AdConfigResponse res = new AdConfigResponse();
            // Null or zero bytes count as no file, and parsing is skipped.
            byte[] bytes = readFileBytes(YeDebug.getPathPrefix() + presetFileName);
            boolean hasFile = bytes != null && bytes.length > 0;
            List<AdConfigResponse.AdPositionItem> items = null;
            if (hasFile) {
                items = parseStrategies(bytes);
            }
            // showSplash is true whenever bytes were read, and showInterstitial only when parsing
            // produced a list. For example, a present but corrupt file gives positions null,
            // showSplash true and showInterstitial false.
            res.positions = items;
            res.showSplash = hasFile;
            res.showInterstitial = items != null;
            // The (hasFile, parsed) pairs are (false, false) for no file, (true, false) for
            // unparseable and (true, true) for loaded. (false, true) cannot occur because parsing
            // needs bytes.
            if (items == null) {
                if (!hasFile) {
                    logPresetStatus(false, false);
                } else {
                    logPresetStatus(true, false);
                }
            } else {
                logPresetStatus(true, true);
            }
            // Caching runs on a background thread after load may already have returned. The same
            // res object is shared with the caller, so positions is read when the task runs, not
            // when it is scheduled.
            if (DebugConfig.isDebug()) {
                ThreadUtils2.execute(new Runnable() {

                    @Override
                    public void run() {
                        cacheStrategies(res);
                    }
                });
            }
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    private void cacheStrategies(AdConfigResponse res) {
        long start = System.currentTimeMillis();
        {
            persistStrategies(res.positions);
        }
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > 1715155359876L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null rather than an empty list when protobuf parsing throws or the message has no
     * entries; load treats null as a file present but unusable.
     */
    private List<AdConfigResponse.AdPositionItem> parseStrategies(byte[] strBytes) {
        long start = System.currentTimeMillis();
        {
            List<AdConfigResponse.AdPositionItem> strategies = new ArrayList<>();
            AdPresetStrategyProto.PresetStrategyData msg = null;
            try {
                // Any parse exception is printed and swallowed, which leaves msg null and leads to
                // the null return below.
                msg = AdPresetStrategyProto.PresetStrategyData.parseFrom(strBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg == null || msg.getDataCount() == 0) {
                long end = System.currentTimeMillis();
                long dur = end - start;
                if (dur > 1715155359876L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            for (int i = 0; i < msg.getDataCount(); i++) {
                AdConfigResponse.AdPositionItem item = new AdConfigResponse.AdPositionItem();
                AdPresetStrategyProto.PersetStrategy strategy = msg.getData(i);
                // Each proto entry yields one item: its ad config converted to a
                // PositionConfigBean, and its position id list used as adUnitIds.
                item.positionConfig = ConfigConverter.toPositionConfigBean(strategy.getAdConfig());
                item.adUnitIds = strategy.getAdPositionIdListList();
                // The per-item debug log runs asynchronously and holds the same item object, so it
                // may print before or after the fields below are set.
                ThreadUtils2.execute(new Runnable() {

                    @Override
                    public void run() {
                        long start = System.currentTimeMillis();
                        {
                            AppLog.logDebug(PresetStrategyLoader.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item);
                        }
                        long end = System.currentTimeMillis();
                        long dur = end - start;
                        if (dur > 1715155359876L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                item.adPositionType = strategy.getAdPositionType();
                PositionConfigBean config = item.positionConfig;
                // The type name is copied into the converted config only when conversion returned
                // a non-null bean.
                if (config != null) {
                    config.setAdPositionTypeName(strategy.getAdPositionTypeName());
                }
                strategies.add(item);
            }
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategies;
        }
    }

    private byte[] readFileBytes(String path) {
        long start = System.currentTimeMillis();
        {
            InputStream is = null;
            // Tries the assets first; an IOException from open is ignored and leaves is null.
            try {
                is = Utils.getApp().getAssets().open(path);
            } catch (IOException e) {
            }
            // 调试模式下assets中没有时，从外部缓存目录读取
            if (DebugConfig.isDebug() && is == null) {
                // The fallback path joins the external cache directory, a decoded string and the
                // same relative path. A missing file prints a stack trace, and the method then
                // returns null.
                try {
                    String filePath = YeDebug.getContext().getExternalCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + path;
                    AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);
                    is = new FileInputStream(filePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            byte[] bytes = null;
            if (is != null) {
                // Copies the whole stream into a byte array; null is returned when neither source
                // could be opened.
                bytes = ConvertUtils.input2OutputStream(is).toByteArray();
            }
            long end = System.currentTimeMillis();
            long dur = end - start;
            if (dur > 1715155359876L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bytes;
        }
    }
}
