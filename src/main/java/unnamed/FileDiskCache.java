/*
 * Disk cache that keeps files in a named subfolder of the app's external cache directory, or of
 * internal cache when external storage is unavailable. Each lookup builds a file name from the
 * key's name and creates the folder. It also schedules deletion of every other plain file in that
 * folder on BackgroundExecutor, so the requested file is the only one meant to remain.
 */
package unnamed;

import java.io.File;

public class FileDiskCache extends CacheFileBase {

    public static String fileKeyFor(String cacheKey) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;
    }

    public static File cacheDirFor(String dirName) {
        var externalCache = AppContextHolder.getApplication().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to getCacheDir.
        var base = (externalCache != null) ? externalCache : AppContextHolder.getApplication().getCacheDir();

        return new File(base.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                dirName);
    }

    private final String cacheDirName;

    public FileDiskCache(String dirName) {
        this.cacheDirName = dirName;
    }

    public static String fileNameFor(String url) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
    }

    @Override
    public File directoryFor(CacheKey key) {
        var dir = prepareDir(fileKeyFor(key.getName()));
        // mkdirs runs on the caller's thread, so the returned File's parent exists even before the
        // background cleanup starts.
        dir.mkdirs();
        return new File(dir, fileKeyFor(key.getName()));
    }

    @Override
    public File fileFor(CacheKey key) {
        var dir = prepareDir(fileNameFor(key.getName()));
        dir.mkdirs();
        return new File(dir, fileNameFor(key.getName()));
    }

    // Deletes, in the background, every plain file in the cache dir except the one to keep.
    private File prepareDir(String keep) {
        var dir = cacheDirFor(cacheDirName);

        BackgroundExecutor.getInstance().execute(() -> {
            var files = dir.listFiles();

            if (files == null) return;

            for (File f : files) {
                if (f.isDirectory()) continue;
                if (f.getName().equals(keep)) continue;
                f.delete();
            }
        });

        return dir;
    }
}
