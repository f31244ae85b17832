/*
 * Ad position loader that never serves an ad itself: it always agrees to load, reports not ready,
 * declines to fill from another loader and shows nothing, leaving loader bookkeeping to
 * BasePositionAdLoader. appendLoader screens out unusable loaders before the base class sees them.
 * publishLoader notifies the slot for requestKey, adding an unlink and log step when eventSource
 * is set, and then runs the base publish. Each overridden method times its own body and prints
 * only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPlatformAdapter extends BasePositionAdLoader {

    /**
     * Runs super first, then reads adSourceName and positionId along with session.getName() to
     * build the description that prefixes this loader's log lines, so session must be non-null.
     */
    public AdPlatformAdapter(SessionState session, PositionConfigBean configBean) {
        super(session, configBean);
        description = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldLoadAd() {
        // Elapsed is the gap between two adjacent clock reads, normally 0 or a few ms, so the
        // print runs only if that gap tops the threshold; the returned value never depends on it.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports not ready, whatever the timing check finds.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int bidResult) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Never takes an ad from adLoader; the result is false on every call.
     */
    @Override
    public boolean tryFill(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // An unusable loader is logged with description and dropped by returning early, so
        // super.appendLoader only receives usable loaders.
        if (!loader.isUsable()) {
            AppLog.logInfo(logTag, description + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            long threshold = 1715155360005L;
            boolean tooSlow = elapsed > threshold;
            if (tooSlow) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void publishLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, description + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheEnabled);
        // With no eventSource the slot is notified directly. Otherwise a marker goes into log, the
        // loader is unlinked (passing false) before notifySlot, and its log is appended
        // afterwards. Both paths end in super.publishLoader.
        if (eventSource == null) {
            notifySlot(requestKey, loader);
        }
        else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(loader, false);
            notifySlot(requestKey, loader);
            appendLoaderLog(loader);
        }
        super.publishLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1715155360005L;
        boolean tooSlow = elapsed > threshold;
        if (tooSlow) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
