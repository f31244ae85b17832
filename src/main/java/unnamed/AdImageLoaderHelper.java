/*
 * Sets up the shared image loader used for ad pictures and hands out one display-options object
 * with memory and disk caching on. initImageLoader gives the loader singleton a disk cache in
 * AdHelper.StoragePaths.cacheDir, which names files from the image URI, and a downloader that
 * turns read failures into a null stream. It then calls FileUtils4.createNoMediaDir on that same
 * directory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AdImageLoaderHelper {

    /**
     * 广告图片加载配置
     * 广告图片缓存到内存和磁盘
     */
    private final static DisplayOptions imageLoader = new DisplayOptions.Builder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .build();

    /**
     * True only if both decoded permission names are granted to the application context; && stops
     * at the first one that is denied.
     */
    private static boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(AppContextHolder2.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(AppContextHolder2.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(new ImageLoaderConfig.Builder(context)
                .setDiskCache(new DiskCache(new File(AdHelper.StoragePaths.cacheDir), null, new FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {

                        // A null or empty URI always maps to the same decoded name, so all such
                        // requests share one cache file.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // Uri.getLastPathSegment is null for an empty path, and then only the
                        // plain suffix below is added.
                        String filename = Uri.parse(imageUri).getLastPathSegment();
                        if (filename!=null) {
                            String diskCacheFileName = FileUtils4.getExtensionOrOriginal(filename);
                            // The original file name is appended only when getExtensionOrOriginal
                            // returns something different from it; a null or unchanged result
                            // falls through to the suffix-only name.
                            if (diskCacheFileName!=null && !diskCacheFileName.equals(filename)){
                                return super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{})+ filename;
                            }
                        }
                        return super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }))
                .setImageDownloader(new BaseImageDownloader(context) {
                    @Override
                    public InputStream getStream(String imageUri, Object extra) throws IOException {
                        // Any IOException from the base downloader is swallowed, so the caller
                        // gets null instead of an exception.
                        try {
                            return super.getStream(imageUri, extra);
                        } catch (IOException ex) {
                            return null;
                        }
                    }
                })
                .build());
        FileUtils4.createNoMediaDir(AdHelper.StoragePaths.cacheDir);
    }

    public static DisplayOptions getImageLoader() {
        return imageLoader;
    }
}
