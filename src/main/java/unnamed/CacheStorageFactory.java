package unnamed;

import android.content.Context;

import java.io.File;

/** The app's episode video cache (one store in the app's cache folder). */
public final class CacheStorageFactory {
    private static final String DIRECTORY = "video-cache";
    private static volatile CacheFileStore fileStore;

    private CacheStorageFactory() {
    }

    public static CacheFileStore getFileStore(Context context) {
        if (fileStore == null) {
            synchronized (CacheStorageFactory.class) {
                if (fileStore == null) {
                    File directory = new File(context.getApplicationContext().getCacheDir(), DIRECTORY);
                    directory.mkdirs();
                    fileStore = new CacheFileStore(directory);
                }
            }
        }
        return fileStore;
    }

    /** Deletes the cached video of the url (complete or partial). */
    public static void removeCache(Context context, String url) {
        if (url == null) {
            return;
        }
        CacheFileStore store = getFileStore(context);
        store.getCompletedFile(url).delete();
        store.getTempFile(url).delete();
    }
}
