package unnamed;

import android.app.Application;
import android.content.Context;

/** Something that is given the Application and hands it out (see BaseApplicationHolder). */
public interface AppContextProvider {

    /** The app context, for callers without a provider. */
    static Context getAppContext() {
        return AppContextHolder2.getContext();
    }

    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);
}
