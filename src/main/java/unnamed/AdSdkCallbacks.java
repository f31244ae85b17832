package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** What the app tells the ad SDK layer: its identity, ordering, the user's privacy consent, the city. */
public interface AdSdkCallbacks extends AppModule {

    int getPriority(Context context);

    int getSortOrder(Context context);

    void setApplication(Application application);

    /** Asks the user's consent to the privacy policy; the callback receives whether it was given. */
    void requestPrivacyConsent(Context context, ResultCallback6<Boolean> callback);

    String getCurrentCity();

    /** The app's package name. */
    default String getAppIdentifier() {
        return AppContextHolder2.getContext().getPackageName();
    }

    /** The app's version code. */
    default int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's build code: its version code. */
    default int getBuildCode(Context context) {
        return getVersionCode(context);
    }
}
