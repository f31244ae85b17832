/*
 * Wraps AppContextHolder2 in static calls: setApplication stores the Application there, and each
 * getter reads that context back, so the getters rely on setApplication having run first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/** The app's Application, as the ad core reads it: held by AppContextHolder2. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static void setApplication(Application application) {
        AppContextHolder2.setApplication(application);
    }

    public static Application getApplication() {
        // Casting a Context to Application throws ClassCastException if the held object is not an
        // Application.
        return (Application) AppContextHolder2.getContext();
    }

    public static Context getApplicationContext() {
        return AppContextHolder2.getContext();
    }

    public static Resources getResources() {
        return AppContextHolder2.getContext().getResources();
    }
}
