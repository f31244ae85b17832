package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * An ad placement as the app uses it (the ad provider hands one out per AdRequest): load it, show it in
 * an activity, pause / resume / destroy it, and read what ad it holds. The app hears its events through
 * the request's listener. A subclass (AdSourceWrapper) runs each step on the ad core.
 */
public abstract class AdConfig2 extends AdConfigBase {

    private final AdRequest request;

    public AdConfig2(AdRequest request) {
        this.request = request != null ? request : new AdRequest();
        setPlacementId(this.request.getPlacementId());
    }

    // ------------------------------------------------------------ the steps a subclass runs

    /** Loads the ad, unless the placement is disabled or limited. */
    public abstract void showAd();

    /** Loads the ad for a rewarded show, unless the placement is disabled or limited. */
    public abstract void showRewardAd();

    /** Shows the loaded ad in the activity. */
    public abstract void releaseAd(Activity activity);

    /** Shows the loaded ad in the activity through its default path. */
    public abstract void pauseAd(Activity activity);

    /** Shows the loaded ad in the activity in the container of the given request. */
    public abstract void reloadAd(Activity activity, AdRequest request);

    /** Releases the ad. */
    public abstract void destroyAd();

    /** Drops the loaders made from an old config. */
    public abstract void resumeAd();

    /** Drops the current ad so that the next load fetches a fresh one. */
    public abstract void stopAd();

    public abstract void clearAd();

    public abstract boolean isAdReady();

    public abstract AdInfo2 getAdInfo();

    /** The loader of the ad this placement holds, if it knows one. */
    protected AdLoader getCurrentLoader() {
        return null;
    }

    // ------------------------------------------------------------ what the app calls

    public AdRequest getRequest() {
        return request;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    public void setListener(AdListenerAdapter listener) {
        request.setListener(listener);
    }

    public void setAdListener(AdListenerAdapter listener) {
        request.setListener(listener);
    }

    public void load() {
        showAd();
    }

    public void requestAd() {
        showAd();
    }

    public void init() {
        showAd();
    }

    public void refresh() {
        stopAd();
        showAd();
    }

    public void start() {
        showRewardAd();
    }

    public void startLoad() {
        showRewardAd();
    }

    public void prepareShow() {
        if (!isAdReady()) {
            showAd();
        }
    }

    public void show(Activity activity) {
        releaseAd(activity != null ? activity : request.getActivity());
    }

    public void render(Activity activity) {
        reloadAd(activity != null ? activity : request.getActivity(), request);
    }

    public void showDelayed(Activity activity) {
        pauseAd(activity != null ? activity : request.getActivity());
    }

    public void show() {
        pauseAd(request.getActivity());
    }

    public boolean isReady() {
        return isAdReady();
    }

    public AdInfo2 getInfo() {
        return getAdInfo();
    }

    public AdLoader.Source getSourceInfo() {
        AdLoader loader = getCurrentLoader();
        return loader != null ? loader.getSourceInfo() : null;
    }

    /** The label reported with the placement's events. */
    public String getLabel() {
        return getAdTag();
    }

    public String getTag() {
        return getAdTag();
    }

    public void pause() {
        stopAd();
    }

    public void resume() {
        resumeAd();
    }

    public void finishShow() {
        stopAd();
    }

    public void dismiss() {
        destroyAd();
    }

    public void releaseAd() {
        destroyAd();
    }

    public void destroy() {
        destroyAd();
    }

    public void clear() {
        clearAd();
    }
}
