/*
 * Keeps a single, lazily created manager that owns six AdCounter tasks and starts them on
 * background threads. The constructor fills the task list once, and startAll and loadAds then hand
 * each task to BackgroundExecutor, with or without an AdLoader. Each started task gets a
 * ClickLimitCallback that forwards its result string, tagged with that task's priority, to
 * UserSessionManager2.uploadEvent. The private list is only written in the constructor, so later
 * calls just read it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderManager implements AdLoaderApi {
    /**
     * Filled only in the constructor, in a fixed order, and the start methods submit tasks in that
     * same order.
     */
    private final List<AdCounter> tasks = new ArrayList<>();

    /**
     * Delegates to InstanceHolder, whose static field the JVM initialises once, on first use, so
     * the first call builds the manager and all six tasks.
     */
    public static AdLoaderManager getInstance() {
        long timeStart = System.currentTimeMillis();
        AdLoaderManager result = InstanceHolder.getInstance();
        long timeUsed = System.currentTimeMillis() - timeStart ;
        if (timeUsed > 1715155360084L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadAds(final AdLoader loader) {
        long timeStart = System.currentTimeMillis();
        // A null loader submits nothing; startAll is the variant that needs no loader.
        if (loader == null) {
            long timeUsed = System.currentTimeMillis() - timeStart;
            if (timeUsed > 1715155360084L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdCounter task : tasks) {
            // Each task is a separate submission capturing both task and loader, and the method
            // returns without waiting for any of them.
            BackgroundExecutor.runInBackground(() -> startTaskWithLoader(task, loader));
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360084L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startAll() {
        long timeStart = System.currentTimeMillis();
        for (final AdCounter task : tasks) {
            // Same submission pattern as loadAds, but each task is started without a loader.
            BackgroundExecutor.runInBackground(() -> startTask(task));
        }
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360084L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so that only InstanceHolder creates it. RevenueTracker comes from its own
     * getInstance and may be shared, while the other five are new objects held only by this list.
     */
    private AdLoaderManager() {
        tasks.add(RevenueTracker.getInstance());
        tasks.add(new EcpmStatsStore());
        tasks.add(new RewardAdHandler());
        tasks.add(new BidPriceFetcher());
        tasks.add(new AdCountStore());
        tasks.add(new DailyClickCounter());
    }

    private void startTask(final AdCounter obj) {
        long timeStart = System.currentTimeMillis();
        // Only registers the callback; the upload happens later, whenever the task reports a
        // result.
        obj.setClickLimitCallback(new AdCounter.ClickLimitCallback() {
            @Override
            public void onResult(String result) {
                long timeStart = System.currentTimeMillis();
                // The priority is read when a result arrives, not when the callback is registered.
                UserSessionManager2.getInstance().uploadEvent(obj.getPriority(), result);
                long timeUsed = System.currentTimeMillis() - timeStart;
                if (timeUsed > 1715155360083L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360084L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startTaskWithLoader(final AdCounter obj, final AdLoader loader) {
        long timeStart = System.currentTimeMillis();
        // Same as startTask, but uses the two-argument setClickLimitCallback that also receives
        // the loader.
        obj.setClickLimitCallback(loader, new AdCounter.ClickLimitCallback() {
            @Override
            public void onResult(String result) {
                long timeStart = System.currentTimeMillis();
                UserSessionManager2.getInstance().uploadEvent(obj.getPriority(), result);
                long timeUsed = System.currentTimeMillis() - timeStart;
                if (timeUsed > 1715155360083L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1715155360084L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class InstanceHolder {
        private static final AdLoaderManager instance = new AdLoaderManager();

        private InstanceHolder() {
        }

        public static AdLoaderManager getInstance() {
            long timeStart = System.currentTimeMillis();
            AdLoaderManager result = instance;
            long timeUsed = System.currentTimeMillis() - timeStart;
            if (timeUsed > 1715155360084L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
