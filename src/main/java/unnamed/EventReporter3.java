/*
 * Builds named events as JSON parameter sets and hands them to one of two sinks. create returns an
 * EventBuilder already filled with device info by ReportHelper; callers chain put, withContent,
 * withScene or report to add fields, then finish with send, which goes through report to the
 * shared EventCollector, or save, which dispatches to EventReporter7 with the application context.
 * The collector is fetched lazily once and then reused by every report call. The event name and
 * parameters are logged only while LogUtil reports logging enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter3 {
    private static final String tag  = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared collector, null until the first report call assigns it; every later event sent
     * through report reuses it.
     */
    private static       EventCollector tracker;

    public static EventBuilder create(String name) {
        long start = System.currentTimeMillis();
        EventBuilder builder = new EventBuilder(name);
        long end = System.currentTimeMillis();
        if(end - start > 1715155365207L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    private static void reportInternal(String name, JSONObject eventData) {
        long start = System.currentTimeMillis();
        // lazily obtain the shared collector
        if(tracker == null) {
            // The second null check inside the class lock means only the first thread to enter
            // assigns the collector, even if several saw null outside.
            synchronized(EventReporter3.class) {
                if(tracker == null) {
                    tracker = EventCollector.getInstance();
                }
            }
        }

        tracker.reportData(name, eventData);
        long end = System.currentTimeMillis();
        if(end - start > 1715155365207L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Public entry used by EventBuilder.send; it passes straight through to reportInternal.
     */
    public static void report(String name, JSONObject eventData) {
        long start = System.currentTimeMillis();
        reportInternal(name, eventData);
        long end = System.currentTimeMillis();
        if(end - start > 1715155365207L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Collects one event: the name is fixed at construction and params is changed in place by
     * every adding method, each returning this for chaining.
     */
    public static class EventBuilder {
        private final String     name;
        private final JSONObject params;

        public EventBuilder(String name) {
            this.name = name;
            this.params = new JSONObject();
            // Device info is written before any caller field, so a later put with the same key
            // replaces it, since JSONObject.put overwrites an existing key.
            ReportHelper.putDeviceInfo(this);
        }

        public void send() {
            long start = System.currentTimeMillis();
            // The log message is only built when logging is on, so params.toString is skipped
            // otherwise.
            if(LogUtil.isLoggingEnabled()) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatter.formatJson(message));
            }

            EventReporter3.report(this.name, this.params);
            long end = System.currentTimeMillis();
            if(end - start > 1715155365207L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Unlike withContent, this passes the config to ReportHelper without a null check.
         */
        public EventBuilder report(ContentConfig config) {
            ReportHelper.putContentConfig(this, config);
            return this;
        }

        /**
         * A null scene leaves params untouched and still returns the builder.
         */
        public EventBuilder withScene(@Nullable SceneConfig sceneConfig) {
            long start = System.currentTimeMillis();
            if(sceneConfig == null) {
                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            } else {
                ReportHelper.putSceneConfig(this, sceneConfig);
                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
        }

        /**
         * Routes the event to EventReporter7 rather than the collector that send uses.
         */
        public void save() {
            long start = System.currentTimeMillis();
            if(LogUtil.isLoggingEnabled()) {
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.name + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonFormatter.formatJson(message));
            }

            EventReporter7.getInstance(AppContext.getAppContext()).dispatchEvent(this.name, this.params);
            long end = System.currentTimeMillis();
            if(end - start > 1715155365207L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        public EventBuilder put(@NonNull String key, @Nullable Object value) {
            long start = System.currentTimeMillis();
            // Empty keys and null values are skipped silently, so put("a", null) returns the
            // builder with params unchanged.
            if(!TextUtils.isEmpty(key) && value != null) {
                try {
                    this.params.put(key, value);
                } catch (JSONException e) {
                    // JSONObject.put throws for values such as a NaN double; the error is logged
                    // and the builder is returned without that key.
                    LogUtil.logExceptionSilently(e);
                }

                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            } else {
                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
        }

        public EventBuilder withContent(@Nullable ContentConfig graphicsConfig) {
            long start = System.currentTimeMillis();
            if(graphicsConfig == null) {
                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            } else {
                ReportHelper.putContentConfig(this, graphicsConfig);
                long end = System.currentTimeMillis();
                if(end - start > 1715155365207L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return this;
            }
        }
    }
}
