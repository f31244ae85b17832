/*
 * Keeps one process-wide Application so code without its own Context can fetch the application
 * context, and refreshes the AdHelper storage paths each time the Application is set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class AppContextHolder2 {
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    /**
     * 获取保存的 Context
     *
     * @return Context 实例
     */
    public static Context getContext() {
        if (application == null) {
            // Calling getContext before setApplication fails fast here instead of returning null.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application.getApplicationContext();
    }

    /**
     * 保存应用程序的 Context 实例
     *
     * @param application Application 实例
     */
    public static void setApplication(Application application) {
        AppContextHolder2.application = application;
        AdHelper.StoragePaths.refreshPaths(application);
    }
}
