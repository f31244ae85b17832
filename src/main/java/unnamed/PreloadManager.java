/*
 * Prefetches URL-addressed files into a cache file store, tagging each download with a list index.
 * preload registers a FileDownloader and schedules it on a single-thread executor unless
 * scheduling is disabled. pauseDistant cancels downloads on one side of an index and disables
 * scheduling, and resumePreloads re-enables it and reschedules uncached downloads on the other
 * side. The entries map and the enabled flag are read and written without locking.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    /**
     * isCached accepts a partial temp file once it reaches 3 × 1024 × 1024 = 3,145,728 bytes.
     */
    public static final int MIN_CACHE_SIZE = 3 * 1024 * 1024; // 3MB
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + PreloadManager.class.getSimpleName();
    private static volatile PreloadManager instance;
    /**
     * Tasks submitted to this executor run one at a time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, FileDownloader> entries = new LinkedHashMap<>();
    private final CacheFileStore fileStore;
    /**
     * While false, preload still registers a downloader but does not schedule it.
     */
    private boolean enabled = true;

    private PreloadManager(Context context) {
        fileStore = CacheStorageFactory.getFileStore(context);
    }

    /**
     * Double-checked locking on the volatile field creates one instance. The application context
     * is stored so the singleton does not hold a shorter-lived context, and the context passed in
     * later calls is ignored.
     */
    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A completed file under 1024 bytes, such as one of 800 bytes, is deleted and reported as not
     * cached without checking the temp file.
     */
    private boolean isCached(String url) {
        File f = fileStore.getCompletedFile(url);
        if (f != null && f.exists()) {
            if (f.length() >= 1024 * 1L) {
                return true;
            } else {
                f.delete();
                return false;
            }
        }

        // A partially downloaded file counts once it reaches the minimum size
        File cacheFile = fileStore.getTempFile(url);
        if (cacheFile.exists()) {
            return cacheFile.length() >= MIN_CACHE_SIZE;
        }
        return false;
    }

    /**
     * When reverse is true, indexes at or above centerIdx are cancelled; otherwise indexes at or
     * below it are. With a center of 5 and no reverse, indexes 3, 4 and 5 stop and 6 keeps going.
     * Cancelled downloaders stay in the map so resumePreloads can reschedule them.
     */
    public void pauseDistant(int centerIdx, boolean reverse) {
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + centerIdx + StringDecoder.decode(new byte[]{}, new byte[]{}) + reverse;
        enabled = false;
        for (Map.Entry<String, FileDownloader> item : entries.entrySet()) {
            FileDownloader dl = item.getValue();
            if (reverse) {
                if (dl.index >= centerIdx) {
                    dl.cancel();
                }
            } else {
                if (dl.index <= centerIdx) {
                    dl.cancel();
                }
            }
        }
    }

    public void cancelAll() {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // emptied.
        Iterator<Map.Entry<String, FileDownloader>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().cancel();
            iterator.remove();
        }
    }

    /**
     * A pending download for the URL is cancelled, and the result is the store's local path for
     * the URL whatever the cache state is.
     */
    public String getCachedPath(String originUrl) {
        FileDownloader existing = entries.get(originUrl);
        if (existing != null) {
            existing.cancel();
        }
        if (isCached(originUrl)) {
            return fileStore.getLocalPath(originUrl);
        } else {
            return fileStore.getLocalPath(originUrl);
        }
    }

    /**
     * Mirrors pauseDistant. When reverse is true, indexes below pivotIndex are rescheduled, and
     * otherwise indexes above it are; the pivot itself is never rescheduled, and downloads that
     * are already cached are skipped.
     */
    public void resumePreloads(int pivotIndex, boolean reverse) {
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + pivotIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + reverse;
        enabled = true;
        for (Map.Entry<String, FileDownloader> entry : entries.entrySet()) {
            FileDownloader dl = entry.getValue();
            if (reverse) {
                if (dl.index < pivotIndex) {
                    if (!isCached(dl.sourceUrl)) {
                        dl.schedule(executor);
                    }
                }
            } else {
                if (dl.index > pivotIndex) {
                    if (!isCached(dl.sourceUrl)) {
                        dl.schedule(executor);
                    }
                }
            }
        }
    }

    /**
     * A URL that is already cached is never registered, so it cannot be reached by pause, resume
     * or cancel.
     */
    public void preload(String url, int idx) {
        if (isCached(url)) {
            return;
        }
        FileDownloader dl = new FileDownloader();
        dl.sourceUrl = url;
        dl.index = idx;
        dl.resolver = fileStore;
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + idx;
        // The downloader is registered before it is scheduled, so pause and cancel can reach it
        // even while it is pending.
        entries.put(url, dl);
        if (enabled) {
            dl.schedule(executor);
        }
    }

    /**
     * An unknown URL does nothing, and a known one is cancelled and removed so that resumePreloads
     * cannot restart it.
     */
    public void cancel(String url) {
        FileDownloader dl = entries.get(url);
        if (dl != null) {
            dl.cancel();
            entries.remove(url);
        }
    }
}
