/*
 * Attaches a backup or fallback loader to an ad loader that has already finished loading, and logs
 * the loader's source type, ad type and position either way. Each method first rejects a null
 * primary loader, then picks the secondary loader, and calls the setter only when isLoaded()
 * reports true. Both methods time themselves from entry and print the elapsed milliseconds only
 * when that passes a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHelper {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondLogTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void loadAdWithBackups(AdLoader adLoader, AdLoader backup1, AdLoader backup2) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null primary loader ends the call after a log entry, so no backup is chosen or set.
        if (adLoader == null) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360018L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The second backup wins over the first. With backup1 = A and backup2 = B this picks B;
        // with backup2 null it picks A; with both null, null is what gets set.
        AdLoader backupToUse = backup2 != null ? backup2 : backup1;
        // A loader that has not loaded yet is only logged, so this call never attaches a backup to
        // it.
        if (adLoader.isLoaded()) {
            adLoader.setBackupLoader(backupToUse);
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360018L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadAdWithFallback(AdLoader adLoader, AdLoader fallback) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike loadAdWithBackups, a null primary returns here without a second log entry.
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1715155360018L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // With no fallback given, the primary loader becomes its own fallback instead of null.
        AdLoader fallbackToUse = fallback != null ? fallback : adLoader;
        if (adLoader.isLoaded()) {
            adLoader.setFallbackLoader(fallbackToUse);
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1715155360018L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
