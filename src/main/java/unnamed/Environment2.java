package unnamed;

import android.app.Application;

/** The app's environment as a service: hands out the Application kept by {@link AppContextHolder2}. */
public class Environment2 {
    public Application getApplication() {
        return AppActionUtils.getApplication();
    }
}
