package unnamed;

/** Loads the device's open id (OAID) for the device report; "" when there is none. */
public final class OpenIdLoader {
    private OpenIdLoader() {
    }

    public interface Callback {
        void onLoaded(String openId);
    }

    public static void load(Callback callback) {
        String openId;
        try {
            openId = DeviceInfoHelper2.getOaidOrFallback(AppActionUtils.getApplication());
        } catch (Exception e) {
            openId = "";
        }
        callback.onLoaded(openId == null ? "" : openId);
    }
}
