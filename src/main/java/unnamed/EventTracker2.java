/*
 * Forwards analytics events to an XmsensorsReporter, dropping those the configured Config filter
 * rejects and logging their type at debug level. One lazily created instance is shared by the
 * whole process. registerLifecycle must run before track, because it stores the filter that track
 * reads. It also hooks Activity lifecycle callbacks that count started activities and flush the
 * reporter once no activity remains started.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

// 事件埋点客户端
public final class EventTracker2 implements EventSink {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static EventTracker2 instance;
    /**
     * Every event that passes the filter, and every flush, is delegated to this reporter.
     */
    private final EventSink store;
    /**
     * Null until registerLifecycle runs; track dereferences it without a check, so tracking
     * earlier throws NullPointerException.
     */
    private Config filter;

    private EventTracker2(Context context) {
        this.store = new XmsensorsReporter(context);
    }

    /**
     * The context is used only on the first call to build the reporter; later calls ignore it and
     * return the existing instance.
     */
    public static EventTracker2 getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker2.class) {
                // Re-checked inside the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new EventTracker2(context);
                }
            }
        }
        EventTracker2 result = instance;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359555L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        store.flush();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359555L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call replaces the filter and registers one more callback object with its own counter.
     */
    public void registerLifecycle(Config filter) {
        long currentTimeMillis = System.currentTimeMillis();
        this.filter = filter;
        // The Application is taken from the AppConfig2 module found through ModuleRegistry.
        ModuleRegistry.get(AppConfig2.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // number of activities currently started
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Counts only starts seen after registration; an activity already started
                // beforehand is never counted.
                startedCount += 1;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: two started activities give 2; stopping one leaves 1 and no flush,
                // stopping the second reaches 0 and flushes. An activity started before
                // registration drives the count to -1 on stop, which also flushes.
                startedCount -= 1;
                maybeFlush();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // flushes pending events once no activity is started any more
            private void maybeFlush() {
                long currentTimeMillis = System.currentTimeMillis();
                // Any count of zero or below counts as nothing started, so a negative count still
                // leads to a flush.
                if (startedCount > 0) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715155359555L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Goes through the outer flush so the reporter is flushed exactly as by an
                // explicit flush call.
                EventTracker2.this.flush();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715155359555L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359555L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String type, JSONObject props) {
        long currentTimeMillis = System.currentTimeMillis();
        // shouldFilter returning true means the event is dropped rather than stored.
        if (!this.filter.shouldFilter(type, props)) {
            store.track(type, props);
        } else {
            // Only the event type is logged for a dropped event; its properties are not.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715155359555L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
