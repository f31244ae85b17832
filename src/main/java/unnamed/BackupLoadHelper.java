package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Keeps the other loaders of a show as the backups of the chosen one, so a failed show falls back to them. */
public final class BackupLoadHelper {

    private BackupLoadHelper() {
    }

    public static void loadAdWithBackups(AdLoader chosen, AdLoader backup, AdLoader fallback) {
        if (chosen == null) {
            return;
        }
        if (backup != null && backup != chosen) {
            chosen.setBackupLoader(backup);
        }
        if (fallback != null && fallback != chosen && fallback != backup) {
            chosen.setFallbackLoader(fallback);
        }
    }
}
