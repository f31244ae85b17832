/*
 * Answers the SDK's host callbacks with fixed or looked-up values: priority and sort order are
 * both -1, privacy consent is always reported as a failure, and the current city comes from the
 * registered user service. setApplication only delegates to the parent. Each method times its body
 * and prints only past a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class SdkInitializer2 extends BaseApplicationHolder implements AdSdkCallbacks {

    @Override
    public int getPriority(Context context) {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360151L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return -1;
    }

    @Override
    public void setApplication(Application application) {
        long T = System.currentTimeMillis();
        super.setApplication(application);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360151L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestPrivacyConsent(Context context, ResultCallback6<Boolean> callback) {
        long T = System.currentTimeMillis();
        // A null callback is skipped silently. Otherwise onFailure is the only outcome, so consent
        // is never granted through this path.
        if (callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360151L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getSortOrder(Context context) {
        long T = System.currentTimeMillis();
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360151L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return -1;
    }

    @Override
    public String getCurrentCity() {
        long T = System.currentTimeMillis();
        // The service from ModuleRegistry is used without a null check, so it must be registered
        // before this runs; only the user info may be null.
        UserInfo userInfo = ModuleRegistry.get(UserService_I.class).getUserInfo();
        if (userInfo != null) {
            String currentCity = userInfo.getCurrentCity();
            long R = System.currentTimeMillis() - T;
            if (R > 1715155360151L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentCity;
        }
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360152L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No user info means no city, which is returned as null.
        return null;
    }
}
