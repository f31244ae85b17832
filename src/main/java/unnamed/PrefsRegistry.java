/*
 * Process-wide registry that hands out one AlarmScheduler per identifier. getInstance lazily
 * creates the single registry. getStore looks up the scheduler for an identifier, or creates one,
 * while holding the map's lock, so repeated calls with the same identifier return the same object.
 * Each scheduler's name is the package name, then a fixed suffix, then the identifier.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsRegistry {

    private static PrefsRegistry instance;
    private static final String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context appContext;
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();

    /**
     * Keeps the application context when there is one, so the singleton doesn't hold on to an
     * Activity; if that is null, it falls back to the given context.
     */
    private PrefsRegistry(Context context) {
        Context ac = context.getApplicationContext();
        appContext = ac != null ? ac : context;
    }

    public static PrefsRegistry getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // Only the first caller's context is kept; later calls ignore their context argument.
        if (instance == null) {
            instance = new PrefsRegistry(context);
        }
        PrefsRegistry prefsRegistry = instance;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155360125L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefsRegistry;
    }

    public AlarmScheduler getStore(String identifier) {
        long startTime = System.currentTimeMillis();
        // A null or empty identifier returns null instead of creating a scheduler.
        if (TextUtils.isEmpty(identifier)) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155360125L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AlarmScheduler store;
        try {
            synchronized (stores) {
                store = stores.get(identifier);
                if (store == null) {
                    // The scheduler's name is the package name, then the suffix, then the
                    // identifier, so identifiers stay separate within this package.
                    store = new AlarmScheduler(appContext, appContext.getPackageName() + suffix + identifier);
                    stores.put(identifier, store);
                }
            }
        } finally {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155360125L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return store;
    }

}
