/*
 * Loads ads for one ad position. loadAds hands the work to ThreadUtils2.execute, which builds one
 * candidate per configured item of positionConfig, sorts them by eCPM from highest to lowest,
 * assigns dense ranks, and then tries to create a loader for each candidate. The candidates that
 * got a loader are delivered to the callback through ThreadUtils2.runOnMain. Each created loader
 * is stamped with its candidate's rank, attached to an AdLoaderBinder for the request's group, and
 * appended to requestContext. setLogInfo supplies the tag and prefix used in every log line.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PositionAdLoader implements AdListProcessor {
    public String logPrefix;
    public String logTag;
    public boolean biddingEnabled;
    public PositionConfigBean positionConfig;
    /**
     * Supplies the placement key, context, slot, strategy, priority and group id, and receives
     * every loader that gets created.
     */
    public AdChainNode requestContext;
    public SessionState statsTracker;

    public PositionAdLoader(
            AdChainNode requestContext,
            PositionConfigBean positionConfig,
            SessionState statsTracker,
            boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
        this.positionConfig = positionConfig;
        this.requestContext = requestContext;
        this.statsTracker = statsTracker;
    }

    /**
     * Runs build, sort, rank and load in that order. Ranking needs the sorted list so that equal
     * prices sit next to each other.
     */
    private void loadAndNotify(LoadCallback3<List<AdCandidate>> callback) {
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> candidates = rankByEcpm(sortCandidates(buildCandidates(), new EcpmComparator()));
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidates.size());
        List<AdCandidate> loadedAdList = filterAndLoad(candidates);
        ThreadUtils2.runOnMain(() -> callback.onResult(loadedAdList));
    }

    public void logLoadedAds(List<AdCandidate> candidates) {
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List<AdCandidate> rankByEcpm(List<AdCandidate> candidates) {
        // This sentinel makes the first candidate open rank 1 unless its price is -999. The rank
        // grows only when a price differs from the previous one, giving dense ranks: prices 5.0,
        // 5.0, 3.0 become ranks 1, 1, 2.
        double lastPrice = -999;
        int rank = 0;
        for (AdCandidate candidate : candidates) {
            double ecpmPrice = candidate.item.getEcpmPrice();
            if (lastPrice != ecpmPrice) {
                rank++;
            }

            // The rank is written into each candidate in place, and the same list is returned.
            candidate.rank = rank;
            if (AppLog.isEnabled()) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + rank);
            }
            lastPrice = ecpmPrice;
        }
        return candidates;
    }

    @Override
    public List<AdCandidate> buildCandidates() {
        // A null or empty ad config yields an empty list, so loading creates nothing and the
        // callback receives an empty list.
        List<AdCandidate> candidates = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : adConfig) {
                AdCandidate adCandidate = new AdCandidate();
                adCandidate.item = item;
                candidates.add(adCandidate);
            }
        }

        return candidates;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        // The rank is copied onto the loader so it travels with the loader once it is appended to
        // the request context.
        loader.ecpmRank = candidate.rank;
        candidate.loader = loader;
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        this.logPrefix = logPrefix;
        this.logTag = logTag;
    }

    public AdLoadOrchestrator.ItemLoadResult loadAd(PositionConfigBean.PositionConfigItem item, AdPositionConfig.AdTypeConfig positionConfig,
                                 AdLoadOrchestrator.AdRequestParams params, @Nullable AdBlockRule filter) {
        AdLoadOrchestrator.ItemLoadResult loader = AdLoadOrchestrator.loadItemResult(params, item, positionConfig, filter);
        // A null loader means the item was not loaded. Its reason, if any, is only logged, and the
        // result is still returned so the caller can read its blocked flag.
        if (loader.loader == null) {
            if (!TextUtils.isEmpty(loader.reason)) {
                AppLog.logDebug(logTag, logPrefix + loader.reason);
            }
        }
        return loader;
    }

    @Override
    public void loadAds(@MainThread LoadCallback3<List<AdCandidate>> callback) {
        // Returns at once. The callback is invoked later through runOnMain.
        ThreadUtils2.execute(() -> loadAndNotify(callback));
    }

    public AdLoadOrchestrator.AdRequestParams createLoadParams() {
        AdLoadOrchestrator.AdRequestParams params = new AdLoadOrchestrator.AdRequestParams();
        params.sceneName = requestContext.placementKey;
        // isPreload mirrors the biddingEnabled flag given to the constructor.
        params.isPreload = this.biddingEnabled;
        params.context = requestContext.context;
        params.positionConfig = positionConfig;
        params.slotContext = requestContext.adSlot;
        params.environment = requestContext.strategy.getEnvironment();
        params.timeoutMs = requestContext.strategy.getTimeoutMs();
        return params;
    }

    @Override
    public List<AdCandidate> filterAndLoad(List<AdCandidate> candidates) {
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> adCandidates = new ArrayList<>();
        // This local positionConfig is the type config for the request priority. It shadows the
        // field of the same name, which goes into the load params instead.
        AdPositionConfig.AdTypeConfig positionConfig = AdConfigManager.getInstance().getPosition(requestContext.getPriority());
        // The platform filter is built only in debug mode; otherwise null is passed to loadAd.
        AdPlatformFilter filter = AppContext.isDebugMode() ? new AdPlatformFilter() : null;
        AdLoaderBinder binder = new AdLoaderBinder(requestContext.getGroupId());
        // A single params object is shared by the load of every candidate.
        AdLoadOrchestrator.AdRequestParams loadParams = createLoadParams();
        boolean isBlockMode = false;

        for (AdCandidate candidate : candidates) {
            // 加载广告
            AdLoadOrchestrator.ItemLoadResult result = loadAd(candidate.item, positionConfig, loadParams, filter);
            // Any one blocked result switches on block mode for the whole batch, so the toast
            // below is shown at most once per call.
            isBlockMode = isBlockMode | result.blocked;

            AdLoader loader = result.loader;
            // Candidates without a loader are dropped, so the result keeps the sorted order but
            // may be shorter than the input.
            if (loader == null) {
                continue;
            }

            bindLoader(candidate, loader);
            adCandidates.add(candidate);

            binder.attachLoader(loader);
            requestContext.appendLoader(loader);
        }

        // 阻止模式
        if (isBlockMode) {
            ToastUtils2.showToastAsync(AppContext.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (AppLog.isEnabled() && adCandidates.size() > 0) {
            for (AdCandidate loader : adCandidates) {
                // 打印当前请求之中已成功加载的广告信息
                AppLog.logInfo(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.loader.ecpmRank + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Callers receive a read-only view of the loaded candidates.
        adCandidates = Collections.unmodifiableList(adCandidates);
        logLoadedAds(adCandidates);
        return adCandidates;
    }

    @Override
    public List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> comparator) {
        // Sorts the list in place with a new EcpmComparator, putting the highest eCPM first.
        Collections.sort(candidates, new EcpmComparator());
        return candidates;
    }

    public static final class EcpmComparator implements Comparator {
        public int compareEcpm(AdCandidate left, AdCandidate right) {
            double leftEcpmPrice = left.item.getEcpmPrice();
            double rightEcpmPrice = right.item.getEcpmPrice();

            // The same object compares equal to itself. Otherwise Double.compare with its
            // arguments reversed orders the candidates descending, so 8.0 comes before 2.5.
            if (left == right) {
                return 0;
            }

            return Double.compare(rightEcpmPrice, leftEcpmPrice);
        }

        @Override
        public int compare(Object left, Object right) {
            // This is a raw Comparator, so each element must be an AdCandidate or the cast throws
            // ClassCastException.
            return this.compareEcpm((AdCandidate) left, (AdCandidate) right);
        }
    }
}
