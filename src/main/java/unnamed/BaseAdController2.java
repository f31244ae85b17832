package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A chain of a position's strategy (stg) group: the chain's steps hand on to hooks a strategy overrides
 * (checkReady / isReady, loadAd, show / onActivityChanged, handleLoader, onLoadComplete, shouldRetry).
 */
public abstract class BaseAdController2 extends AbstractAdChain {

    private PositionConfigBean config;
    private long elapsedTime;

    public BaseAdController2(SessionState session, PositionConfigBean config) {
        super(session);
        this.config = config;
    }

    public void setConfig(PositionConfigBean config) {
        this.config = config;
    }

    public PositionConfigBean getConfig() {
        return config;
    }

    /** How long the position's config took to come. */
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    // ------------------------------------------------------------ the chain's steps, through the hooks

    @Override
    public boolean isReady() {
        return checkReady();
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        show(activity, containerId);
    }

    @Override
    public void doLoad(AdLoader loader) {
        handleLoader(loader);
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        onLoadComplete(loader);
    }

    @Override
    public void requestNewLoad() {
        loadAd();
    }

    // ------------------------------------------------------------ hooks

    public boolean checkReady() {
        return super.isReady();
    }

    public boolean loadAd() {
        scheduleLoad();
        return loadStarted;
    }

    public void show(Activity activity, int containerId) {
        onActivityChanged(activity, containerId);
    }

    public void onActivityChanged(Activity activity, int containerId) {
        super.showAd(activity, containerId);
    }

    public void handleLoader(AdLoader loader) {
        super.doLoad(loader);
    }

    public void onLoadComplete(AdLoader loader) {
        super.onAdLoaded(loader);
    }

    /** Whether a loader that failed is tried again. */
    public boolean shouldRetry(AdLoader loader) {
        return false;
    }
}
