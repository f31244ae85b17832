package unnamed;

import android.content.Context;

import java.io.File;

/** Where the debug build reads preset strategy files: the app's external cache dir. */
public final class YeDebug {

    private YeDebug() {
    }

    public static Context getContext() {
        return AppContextHolder2.getContext();
    }

    /** The directory prefix of the debug files (ends with a separator). */
    public static String getPathPrefix() {
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
