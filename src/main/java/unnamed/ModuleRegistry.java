/*
 * Keeps a static registry of module classes under string keys and creates one instance of each.
 * register records classes, and initAll must run afterwards to create them with their no-arg
 * constructors, call init with the Application and store them by key. get finds an instance by the
 * canonical name of the class passed in. It only works when modules are registered under that
 * exact name and initAll has already run.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {

    /**
     * Registering an existing key again replaces the earlier class.
     */
    private static final Map<String, Class<?>> classRegistry = new HashMap<>();

    /**
     * Holds only the modules that were created successfully, keyed the same way as classRegistry.
     */
    private static final Map<String, AppModule> instances = new HashMap<>();

    public static void initAll(Application application){
        long startTime = System.currentTimeMillis();
        // Modules are only created once
        if (!instances.isEmpty()) {
            long l2 = System.currentTimeMillis() - startTime;
            if (l2 > 1715155360308L) {
                System.out.println(l2 +
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry :
                classRegistry.entrySet()) {
            String key = entry.getKey();
            Class<?> instanceClass = entry.getValue();

            AppModule instance = null;
            try {
                // A missing or inaccessible no-arg constructor is logged and that entry skipped,
                // as is a class that is not an AppModule, since the cast sits inside the try.
                instance = (AppModule) instanceClass.newInstance();
            } catch (Exception e){
                AppLog.logWarn( null,
                        StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                instanceClass + StringDecoder.decode(new byte[] {}, new byte[] {}) );
            }

            if (instance != null) {
                // init runs before the put, so an exception thrown by init propagates and that
                // module is never stored.
                instance.init (application);
                instances.put(key, instance);
            }
        }
        long l3 = System.currentTimeMillis() - startTime;
        if (l3 > 1715155360308L) {
            System.out.println(l3 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void register(String key, Class<?> moduleClass) {
        long startTime = System.currentTimeMillis();
        classRegistry.put(key, moduleClass);
        long l4 = System.currentTimeMillis() - startTime;
        if (l4 > 1715155360308L) {
            System.out.println(l4 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Nullable
    public static <T extends AppModule> T get(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        // For example, a module registered under "a.B" is found only through a class whose
        // canonical name is a.B. Any other key stays unreachable through get.
        Object instanceContainer = instances.get(clazz.getCanonicalName());
        T instance = instanceContainer != null ? (T)
                instanceContainer : null;
        long l5 = System.currentTimeMillis() - startTime;
        if (l5 > 1715155360308L) {
            System.out.println(l5 +
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

}
