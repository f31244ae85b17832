/*
 * Declares what an ad-position load strategy offers its callers. They give it a request id, log
 * tags and a candidate list and then trigger loading. It receives per-loader status, loaded and
 * finished callbacks, and it exposes a finished flag through isFinished, markFinished and reset.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/** Drives the loading of an ad position's candidate loaders: start, loader status, the winner, reset. */
public interface LoadStrategy {
    void setRequestId(String requestId);

    void destroy();

    void onLoaderStatus(AdLoader loader, int duration);

    String getStatusText(AdLoader loader);

    void setLogInfo(String infoTag, String messagePrefix, String debugTag);

    boolean isFinished();

    void markFinished();

    void reset();

    void setCandidates(List<AdCandidate> loaders);

    void triggerLoad();

    boolean notifyLoaded(AdLoader loader);

    void dispatchLoad(AdLoader loader, boolean isPreload);

    boolean isHigherPriority(AdLoader first, AdLoader second);

    void onLoaderFinished(AdLoader loader, boolean isPreload);
}
