/*
 * Turns a position config result into one ad id delivered to a listener through
 * ThreadUtils2.runOnMain. A non-empty config yields the ad id of its first item. An empty or
 * missing config, or a load failure, falls back to fallbackAdId when one is set and otherwise
 * forwards the failure to the listener's onLoadFailed. The listener and log prefix are fixed at
 * construction, while logTag and fallbackAdId come from setters; fallbackAdId is read when the
 * posted task runs, so it must be set by then. All methods except the constructor time their
 * bodies and print only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class ConfigHandler implements unnamed.AdConfig3 {

    /**
     * Receiver of the result. Implementers must supply onAdIdReady and may override onLoadFailed.
     * handleConfig is final and ignores its argument, so a listener receives only an ad id or a
     * failure, never the raw config.
     */
    public static abstract class BaseListener implements unnamed.AdConfig3 {

        public abstract void onAdIdReady(String adId);

        /**
         * Final and empty apart from timing, so subclasses cannot take over config handling
         * through this method.
         */
        @Override
        @Deprecated
        public final void handleConfig(PositionConfigBean positionConfig) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155359985L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The default ignores failures; override it to react when neither a config ad id nor a
         * fallback is available.
         */
        @Override
        public void onLoadFailed(int errorCode, String reason) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155359985L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Null until setLogTag is called; log calls pass it as it stands.
     */
    private String logTag;

    private final String logPrefix;

    private final BaseListener listener;

    /**
     * Ad id delivered in place of a failure; null or empty means failures reach the listener
     * instead.
     */
    private String fallbackAdId;

    public ConfigHandler(String logPrefix, BaseListener listener) {
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    /**
     * Static access to the private listener; handler must be non-null.
     */
    public static BaseListener getListener(ConfigHandler handler) {
        long startTime = System.currentTimeMillis();
        BaseListener result = handler.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static access to the private fallbackAdId, which may be null if never set.
     */
    public static String getFallbackAdId(ConfigHandler handler) {
        long startTime = System.currentTimeMillis();
        String result = handler.fallbackAdId;
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFallbackAdId(String fallbackAdId) {
        long startTime = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleConfig(final PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        // A null config, a null item list and an empty list all count as no config. They go
        // straight to loadAd with code -1, not through this class's onLoadFailed, so no legacy
        // event is reported for them.
        if (positionConfig == null || positionConfig.getAdConfig() == null || positionConfig.getAdConfig().isEmpty()) {
            AppLog.logError(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAd(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155359985L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first item's ad id is used and later items are ignored; it is read on the
        // calling thread and captured as final for the posted task.
        final String adId = positionConfig.getAdConfig().get(0).getAdId();
        // With no listener the id is dropped; a successful config never consults fallbackAdId.
        if (listener != null) {
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    listener.onAdIdReady(adId);
                    long runElapsed = System.currentTimeMillis() - runStart;
                    long runThreshold = 1715155359984L;
                    boolean runTooSlow = runElapsed > runThreshold;
                    if (runTooSlow) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onLoadFailed(int errorCode, String reason) {
        long startTime = System.currentTimeMillis();
        AppLog.logError(logTag, logPrefix + reason);
        // The failure is reported as legacy event type 3 with logPrefix and reason, and empty
        // strings for the two middle fields, before the fallback logic runs.
        EventReporter7.getInstance(AppBootstrap3.getAppContext()).reportLegacyEvent(3, logPrefix, "", "", reason);
        loadAd(errorCode, reason);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Settles a failure. With no listener it returns at once; otherwise a main-thread task
     * delivers fallbackAdId as if it were a config result, or forwards errorCode and reason when
     * no fallback is set. Example: handleConfig(null) with fallbackAdId "x" ends in
     * onAdIdReady("x"), and with no fallback it ends in onLoadFailed(-1, ...).
     */
    private void loadAd(final int errorCode, final String reason) {
        long startTime = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155359985L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                // fallbackAdId is read when the task runs, not when it is posted, so a
                // setFallbackAdId call made in between still changes the outcome.
                if (TextUtils.isEmpty(fallbackAdId)) {
                    listener.onLoadFailed(errorCode, reason);
                }
                else {
                    listener.onAdIdReady(fallbackAdId);
                }
                long runElapsed = System.currentTimeMillis() - runStart;
                long runThreshold = 1715155359984L;
                boolean runTooSlow = runElapsed > runThreshold;
                if (runTooSlow) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155359985L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
