package unnamed;

import android.app.Application;

/** How the app starts: the Application, the activity to open, the ad SDK's init options, callbacks and log flags. */
public class AdRequest3 {
    public Application application;
    public Class<?> targetClass;
    public Object initOptions;
    public AdSdkCallbacks callback;
    public FlagConfig logFlags;
}
