/*
 * Lazily builds one shared AdSplashActivityHolder and hands the same object to every caller, using
 * double-checked locking on a volatile field. Creation reads AppConfig2 from ModuleRegistry:
 * EventReporter8 is used when the config forces the default or names no class, otherwise the
 * configured class is created by reflection, with EventReporter8 again if that throws an
 * Exception.
 */
package unnamed;

public class InstanceHolder {

    /**
     * Volatile so a thread that sees a non-null value without taking the lock also sees the fully
     * built object.
     */
    private static volatile AdSplashActivityHolder instance;

    public static AdSplashActivityHolder getInstance() {
        long startTime = System.currentTimeMillis();
        // Unlocked fast path: once set, later calls never synchronize.
        if (instance == null) {
            synchronized (AdSplashActivityHolder.class) {
                try {
                    // Checked again under the lock because another thread may have finished
                    // creation while this one waited.
                    if (instance == null) {
                        initInstance();
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1715155359572L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Rethrown as is; if creation failed before any assignment the field stays
                    // null, so the next call tries again.
                    throw e;
                }
            }
        }
        // Read once into a local so the value returned is the one checked.
        AdSplashActivityHolder instanceToReturn = instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155359572L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instanceToReturn;
    }

    private static void initInstance() {
        long startTime = System.currentTimeMillis();
        AppConfig2 appConfig = ModuleRegistry.get(AppConfig2.class);
        // Fall back to the default implementation when forced or when no custom class is configured
        if (appConfig.isForceDefault() || appConfig.getHolderClass() == null) {
            instance = new EventReporter8();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359572L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Class<? extends AdSplashActivityHolder> clazz = appConfig.getHolderClass();
        try {
            // Needs an accessible no-argument constructor; exceptions from finding or running it
            // fall through to the default below.
            instance = clazz.newInstance();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359572L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            instance = new EventReporter8();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359572L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
