/*
 * Resolves the file for a cache key inside one subdirectory of the app cache, preferring external
 * cache storage and falling back to internal storage. getFile and getBlobFile run the same steps:
 * build the key's path, wipe the subdirectory when that file does not exist yet, then recreate the
 * directory so the caller can write the returned file.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheFileNamer extends CacheFileBase {

    private File getCacheDir() {
        Context context = AppContextHolder3.getInstance().getContext();
        // 优先使用外部存储中的缓存目录
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        if(cacheDir == null){
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getFile(CacheKey key) {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getName());
        // 只保留一个缓存文件：换了 key 才清空目录
        if (!file.exists()) {
            // This deletes the whole subdirectory, so files left by any earlier key are removed,
            // not just this one.
            FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        }
        // Runs after the delete so the directory exists again before the caller writes; it also
        // creates it on first use.
        cacheDir.mkdirs();
        return file;
    }

    @Override
    public File getBlobFile(CacheKey key) {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir,StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getName());
        if (!file.exists()) {
            FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        }
        cacheDir.mkdirs();
        return file;
    }
}
