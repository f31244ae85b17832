package unnamed;

import android.content.Context;

/** The app context as an instance (for callers that hold a provider object). */
public final class AppContextHolder3 {

    private static final AppContextHolder3 INSTANCE = new AppContextHolder3();

    public static AppContextHolder3 getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder2.getContext();
    }
}
