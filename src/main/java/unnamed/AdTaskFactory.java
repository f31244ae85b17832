/*
 * Turns an AdLoader into one of four AdTask kinds, chosen by the loader's type flags, and runs it
 * later through execute. Each task logs the loader's source name and code ID together with a key
 * read from its controller. It then files the loader under that key in a registry from
 * AdCacheRegistry, and refreshes the report's detail text before and after sending a code report.
 * The four tasks differ only in which controller getter supplies the key and which registry stores
 * the loader.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// Factory for creating AD loader tasks
public class AdTaskFactory {
    public static AdTask createAdTask(@NonNull final AdLoader adLoader,
                                      final AdLoadController2 adLoadTask, final String str) {
        long startTime = System.currentTimeMillis();
        // Checks run in a fixed order: draw, then express, then template. A loader that reports
        // both draw and express therefore gets a DrawAdTask, and one that reports none of the
        // three gets a DefaultAdTask.
        AdTask adTask = adLoader.isDrawAd()
                ? new DrawAdTask(adLoadTask, str)
                : adLoader.isExpressAd()
                ? new ExpressAdTask(adLoadTask, str)
                : adLoader.isTemplateAd()
                ? new TemplateAdTask(adLoadTask, str)
                : new DefaultAdTask(adLoadTask, str);
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360047L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTask;
    }

    /**
     * Keys the loader by the controller's position name and stores it in the default config from
     * AdCacheRegistry.
     */
    public static final class DefaultAdTask implements AdTask {

        /**
         * The controller is queried when execute runs, not at construction, so the key reflects
         * the controller's state at that moment.
         */
        private final AdLoadController2 source;
        /**
         * Only used as the first argument to AppLog.logInfo; it never takes part in the registry
         * key.
         */
        private final String positionId;

        public DefaultAdTask(AdLoadController2 adLoadTask, String str) {
            this.source = adLoadTask;
            this.positionId = str;
        }

        @Override
        public void execute(ReportData reportData, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            String positionName = source.getPositionName();
            AppLog.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCodeId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName);
            AdConfig adLoaderCache = AdCacheRegistry.getDefaultConfig();
            // Read before the loader is added, so reportData carries the pre-insert text when it
            // is handed to sendCodeReport.
            reportData.setDetailText(adLoaderCache.getDetailText(positionName));
            AdEventReporter.sendCodeReport(reportData, positionName, 3, adLoader.getCodeId());
            // The same position name is used for lookup, report and insert, so all three refer to
            // one registry entry.
            adLoaderCache.addLoader(positionName, adLoader);
            // Overwrites the earlier detail text, so after execute returns reportData holds the
            // text as it stands after the insert.
            reportData.setDetailText(adLoaderCache.getDetailText(positionName));
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360047L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same flow as DefaultAdTask, but keyed by the controller's load-count text and stored through
     * putAdLoader in the cache factory registry.
     */
    public static final class ExpressAdTask implements AdTask {

        private final AdLoadController2 source;
        private final String positionId;

        public ExpressAdTask(AdLoadController2 adLoadTask, String str) {
            this.source = adLoadTask;
            this.positionId = str;
        }

        @Override
        public void execute(ReportData reportData, AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            String loadCountText = source.getLoadCountText();
                AppLog.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCodeId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCountText);
            // The registry is fetched on every execute rather than held in a field, so each run
            // uses whatever AdCacheRegistry returns at that time.
            AdLoaderRegistry adLoaderRegistry = AdCacheRegistry.getCacheFactory();
            reportData.setDetailText(adLoaderRegistry.getDetailText(loadCountText));
            AdEventReporter.sendCodeReport(reportData, loadCountText, 3, adLoader.getCodeId());
            adLoaderRegistry.putAdLoader(loadCountText, adLoader);
            reportData.setDetailText(adLoaderRegistry.getDetailText(loadCountText));
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360047L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same flow, keyed by the controller's state string and stored through setLoader in the loader
     * factory.
     */
    public static final class TemplateAdTask implements AdTask {

        private final String positionId;

        private final AdLoadController2 source;

        public TemplateAdTask(AdLoadController2 adLoadTask, String str) {
            positionId = str;
            source = adLoadTask;
        }

        @Override
        public void execute(ReportData reportData, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String state = source.getState();
                AppLog.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
            // The cast throws ClassCastException, before anything is logged to the registry or
            // reported, if getLoaderFactory returns something other than an AdLoaderStore.
            AdLoaderStore adLoaderStore = (AdLoaderStore) AdCacheRegistry.getLoaderFactory();
            reportData.setDetailText(adLoaderStore.getDetailText(state));
            AdEventReporter.sendCodeReport(reportData, state, 3, loader.getCodeId());
            adLoaderStore.setLoader(state, loader);
            reportData.setDetailText(adLoaderStore.getDetailText(state));
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360046L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same flow, keyed by the controller's request-count text and stored through putLoader in the
     * registry from getAdConfigImpl.
     */
    public static final class DrawAdTask implements AdTask {

        private final AdLoadController2 source;
        private final String positionId;

        public DrawAdTask(AdLoadController2 adLoadTask, String str) {
            positionId = str;
            source = adLoadTask;
        }

        @Override
        public void execute(ReportData reportData, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String requestCountText = source.getRequestCountText();
                AppLog.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCountText);
            AdLoaderCache2 adLoaderCache2 = AdCacheRegistry.getAdConfigImpl();
            reportData.setDetailText(adLoaderCache2.getDetailText(requestCountText));
            AdEventReporter.sendCodeReport(reportData, requestCountText, 3, loader.getCodeId());
            adLoaderCache2.putLoader(requestCountText, loader);
            reportData.setDetailText(adLoaderCache2.getDetailText(requestCountText));
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360046L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
