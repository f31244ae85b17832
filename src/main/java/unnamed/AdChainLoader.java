/*
 * Chains ad controllers for one position. loadAd polls a loader from the inherited pool. When that
 * loader has already been shown, clicked or used but can still serve, it is swapped for a loader
 * found by its position id and the load is retried. When nothing is polled, control passes to the
 * next controller, and the end of the chain yields false. Every method times its own body and
 * prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The loader pool, summary, log, logTag, logFlag and next fields used below are not declared here,
 * so they come from BaseAdController2.
 */
public class AdChainLoader extends BaseAdController2 {

    public AdChainLoader(SessionState sessionState, PositionConfigBean positionConfigBean) {
        super(sessionState, positionConfigBean);
        // Builds the summary prefix used in log lines from the inherited group key, the session
        // name and the position id, joined by decoded separator strings.
        summary = StringDecoder.decode(new byte[]{}, new byte[]{}) + groupKey + StringDecoder.decode(new byte[]{},
                new byte[]{}) + sessionState.getName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports not ready on every call.
        return false;
    }

    @Override
    public boolean loadAd() {
        long startTime = System.currentTimeMillis();
        // A null poll means this controller has no loader of its own, which sends control to next
        // below.
        AdLoader pollLoader = pollLoader(true);
        if (pollLoader != null) {
            // A consumed loader is replaced only when it is reusable or AdLoaderChecker accepts
            // it. Any other polled loader, including one never shown, clicked or used, makes
            // loadAd return true as it stands.
            if ((pollLoader.isShown() || pollLoader.isClicked() || pollLoader.isUsed()) && (pollLoader.isReusable() || AdLoaderChecker.isValid(pollLoader))) {
                String positionId = pollLoader.getPositionId();
                AdLoader findLoaderOrNull = findLoaderOrNull(positionId);
                // No loader found for this position id fails the load outright, without trying
                // next.
                if (findLoaderOrNull == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360005L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                AppLog.logInfoAndSave(logTag, summary + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoaderOrNull.getSourceName(), logFlag);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Replace the polled loader with the one found for it and retry
                removeLoader(pollLoader);
                addLoader(findLoaderOrNull);
                // Recursive retry: the result comes from polling the updated pool again, not from
                // the swapped loader directly.
                boolean loaded = loadAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360005L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaded;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360005L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (next != null) {
            boolean loadAd = next.loadAd();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360005L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadAd;
        }
        // Reached only when no loader was polled and there is no next controller.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        super.show(activity, i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360005L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
