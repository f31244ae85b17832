/*
 * Lazily builds one Room StatDatabase per class loader and gives out it and its StatDao. The
 * database name is a fixed prefix plus the current process name, or the package name when that
 * lookup returns null, after two regex replacements. Because of that, processes with different
 * names can get different database files. getStatDao goes through getDatabase, so either entry
 * point triggers creation.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseProvider {

    /**
     * volatile lets getDatabase's unlocked first check safely observe a fully constructed
     * provider.
     */
    private static volatile StatDatabaseProvider instance;
    private final StatDatabase database;

    private StatDatabaseProvider() {
        // The context comes from the AppConfig2 module in ModuleRegistry, so that module must be
        // registered before the first getDatabase call.
        Context context = ModuleRegistry.get(AppConfig2.class).getApplicationContext();
        // The database name is built from the current process name, falling back to the package name
        String packageName = FileCleaner.getCurrentProcessName(context);
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        // replaceAll treats each first argument as a regular expression, and every match is
        // replaced. The second replacement runs on the output of the first.
        packageName = packageName
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dbName = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName;
        database = Room.databaseBuilder(context, StatDatabase.class, dbName).build();
    }

    /**
     * Double-checked locking: if construction throws, the exception is rethrown and instance stays
     * null, so a later call retries the build.
     */
    public static StatDatabase getDatabase() {
        long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatDatabaseProvider.class) {
                try {
                    if (instance == null) {
                        instance = new StatDatabaseProvider();
                    }
                } catch (Throwable e) {
                    long timeSpent = System.currentTimeMillis() - startMillis;
                    if (timeSpent > 1715155359565L) {
                        System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        StatDatabase database = instance.database;
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359565L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return database;
    }

    /**
     * The first call here creates the database through getDatabase, and later calls reuse it.
     */
    public static StatDao getStatDao() {
        long startMillis = System.currentTimeMillis();
        StatDao statDao = getDatabase().statDao();
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359565L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statDao;
    }
}
