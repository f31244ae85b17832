package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A step run with a loader that was loaded (cache it, report it). */
public interface AdTask {
    void execute(ReportData reportData, AdLoader loader);
}
