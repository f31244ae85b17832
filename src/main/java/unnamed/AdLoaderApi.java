package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Runs the ad counters: all of them at start, and each with a loaded ad. */
public interface AdLoaderApi {

    void startAll();

    void loadAds(AdLoader loader);
}
