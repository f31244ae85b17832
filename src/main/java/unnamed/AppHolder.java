package unnamed;

import android.app.Application;

/** The app's Application, read from {@link AppContextHolder2}. */
public final class AppHolder {
    private AppHolder() {
    }

    public static Application getApplication() {
        return AppActionUtils.getApplication();
    }
}
