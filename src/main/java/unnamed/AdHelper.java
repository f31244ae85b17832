/*
 * Holds string constants built through StringDecoder when each type is first initialized:
 * directory names, thirty config keys, twelve report keys, and the storage paths in StoragePaths.
 * StoragePaths first derives its paths from the external storage root. refreshPaths can later
 * rebuild every one of them from another root. The paths are public, mutable static fields shared
 * by all callers. Code that reads them before refreshPaths runs, or when its conditions fail, sees
 * the external-storage values.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface AdHelper {

  /**
   * Interface fields are implicitly public, static and final, so each name is decoded once when
   * AdHelper is initialized and cannot change afterwards.
   */
  String cacheDirName = StringDecoder.decode(new byte[] {}, new byte[] {});
  String logDirName = StringDecoder.decode(new byte[] {}, new byte[] {});
  String dataDirName = StringDecoder.decode(new byte[] {}, new byte[] {});
  String tempDirName = StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * Joins every segment in StoragePaths, so changing it alters all derived paths together.
   */
  String separator = PathConstants.pathSeparator;

  /**
   * Nested interface members are implicitly static, so these keys need no instance.
   */
  interface ConfigKeys {

    String configKey1 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey3 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey4 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey6 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey7 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey8 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey9 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey18 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey19 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey20 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey21 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey22 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey23 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey24 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey25 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey26 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey27 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey28 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey29 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String configKey30 = StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  interface ReportKeys {

    String reportKey1 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey2 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey3 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey4 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey5 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey6 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey7 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey8 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey9 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    String reportKey12 = StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  /**
   * A class nested in an interface is implicitly public and static. Its fields are left non-final
   * so that refreshPaths can reassign them.
   */
  class StoragePaths {

    /**
     * Static initializers run in textual order, so storageRoot is set before baseDir reads it, and
     * baseDir before the three paths built from it.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath();
    public static String baseDir = StoragePaths.storageRoot + separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    public static String cacheDir = baseDir + separator + StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * The package name is followed directly by the decoded suffix, with no separator between them.
     */
    public static String appDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {});
    public static String dataDir = baseDir + separator + StringDecoder.decode(new byte[] {}, new byte[] {});

    // Without all-files access on Android 11+, move every path under the app's Documents directory.
    @TargetApi(30)
    public static void refreshPaths(final Context context) {
      long t = System.currentTimeMillis();

      // Both checks must hold: the app targets API 30 or higher and the device runs API 30 or
      // higher. For example, an app targeting 29 on an API 33 device keeps the original paths.
      if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30) {
        // Environment.isExternalStorageManager exists only from API 30. The SDK_INT check above
        // guards the call, which is what @TargetApi(30) declares.
        if (!Environment.isExternalStorageManager()) {
          storageRoot = FileUtils4.getExternalOrInternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
          // Rebuilt in the same order as the initializers. Resetting only storageRoot would leave
          // baseDir, cacheDir, appDir and dataDir pointing at the old root.
          baseDir = storageRoot + separator + StringDecoder.decode(new byte[] {}, new byte[] {});
          cacheDir = baseDir + separator + StringDecoder.decode(new byte[] {}, new byte[] {});
          appDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {});
          dataDir = baseDir + separator + StringDecoder.decode(new byte[] {}, new byte[] {});
        }
      }

      // Milliseconds spent in this method, compared against the constant below before anything is
      // printed.
      long t2 = System.currentTimeMillis() - t;
      if (t2 > 1715155360282L) {
        System.out.println(t2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    }

  }
}
