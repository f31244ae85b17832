package unnamed;

import android.text.TextUtils;

/** The app's device id, as the request layer builds it (see {@link DeviceInfoHelper2#getDeviceId}). */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        return DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication());
    }

    public static boolean hasDeviceId() {
        return !TextUtils.isEmpty(getDeviceId());
    }
}
