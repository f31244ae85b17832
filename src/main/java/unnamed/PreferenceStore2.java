/*
 * Lazily created singleton that reads and writes one string in SharedKeyValueStore under a fixed
 * key, returning an empty string when nothing is stored.
 */
package unnamed;

/**
 * 单例配置存储类
 */
public class PreferenceStore2 {
    private static volatile PreferenceStore2 instance;
    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PreferenceStore2() {
        // 私有构造函数，防止外部直接实例化
    }

    public static PreferenceStore2 getInstance() {
        // The volatile field plus the second null check inside the lock ensure one instance is
        // built and other threads see it fully constructed.
        if (instance == null) {
            synchronized (PreferenceStore2.class) {
                if (instance == null) {
                    instance = new PreferenceStore2();
                }
            }
        }
        return instance;
    }

    public String getStoredValue() {
        return SharedKeyValueStore.getInstance().get(PREF_KEY, "");
    }

    public void setStoredValue(String value) {
        SharedKeyValueStore.getInstance().put(PREF_KEY, value);
    }
}
