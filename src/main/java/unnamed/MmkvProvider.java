package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV access: {@link #init()} starts MMKV once, and each store is opened by its id
 * through {@link MmkvProvider2} (ids carry the process name, see {@link MmkvStore2}).
 */
public final class MmkvProvider {

    private static final MmkvProvider INSTANCE = new MmkvProvider();

    private volatile boolean initialized;

    private MmkvProvider() {
    }

    public static MmkvProvider getInstance() {
        return INSTANCE;
    }

    public static MmkvProvider instance() {
        return INSTANCE;
    }

    public void init() {
        if (initialized) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                MMKV.initialize(AppContextHolder.getApplication());
                initialized = true;
            }
        }
    }

    public MMKV getMmkv(String id) {
        return MmkvProvider2.openMmkv(id);
    }

    public MMKV getMMKV(String id) {
        return getMmkv(id);
    }

    public MMKV getStore(String id) {
        return getMmkv(id);
    }
}
