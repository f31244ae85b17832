package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * Turns a position's config into the ad candidates to load: builds them, filters and loads them, ranks
 * them by ecpm, and hands the loaded list to the caller (request).
 */
public interface AdListProcessor {

    void setPositionConfig(PositionConfigBean positionConfig);

    void setLogInfo(String logTag, String logPrefix);

    List<AdCandidate> buildCandidates();

    List<AdCandidate> filterAndLoad(List<AdCandidate> candidates);

    List<AdCandidate> rankByEcpm(List<AdCandidate> candidates);

    List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> comparator);

    void loadAds(LoadCallback3<List<AdCandidate>> callback);

    /** Sets the log tag and the prefix (the ad unit) of the processor's logs. */
    default void configure(String logTag, String adUnitId) {
        setLogInfo(logTag, adUnitId);
    }

    /** Loads the candidates and hands the loaded ones to the callback. */
    default void request(LoadCallback3<List<AdCandidate>> callback) {
        loadAds(callback);
    }

}
