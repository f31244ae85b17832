package unnamed;

import android.app.Application;

/** A module of the app that {@link ModuleRegistry} creates and starts with the Application. */
public interface AppModule {
    /** Starts the module: a module that holds the Application (an {@link AppContextProvider}) is given it. */
    default void init(Application application) {
        if (this instanceof AppContextProvider) {
            ((AppContextProvider) this).setApplication(application);
        }
    }
}
