package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

/**
 * What the app asks of an ad placement: the placement id, where it shows (context / activity and
 * container), whether it is a splash, an optional custom view factory, and the listener of its events.
 * The placement id has several setter names at the call sites; they all set the one id.
 */
public class AdRequest {

    private Context context;
    private Activity activity;
    private ViewGroup container;
    private String placementId;
    private String positionId;
    private String source;
    private boolean splashMode;
    private boolean active;
    private int count = 1;
    private AdViewFactory viewFactory;
    private AdStateListener listener;

    // ---- the placement id ----
    public void setPlacementKey(String id) {
        setPositionId(id);
    }

    public void setPositionId(String id) {
        this.positionId = id;
        this.placementId = id;
    }

    public void setPlacementId(String id) {
        setPositionId(id);
    }
    public void setPlacement(String id) {
        setPositionId(id);
    }

    public String getPlacement() {
        return placementId;
    }

    public void setAdUnitId(String id) {
        setPositionId(id);
    }

    public void setAdId(String id) {
        setPositionId(id);
    }

    public void setSlotId(String id) {
        setPositionId(id);
    }

    public void setAdKey(String id) {
        setPositionId(id);
    }

    public void setPosition(String id) {
        setPositionId(id);
    }

    public String getPlacementKey() {
        return placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getName() {
        return placementId;
    }

    public String getTag() {
        return source;
    }

    /** A summary of the request for logs. */
    public String getMetrics() {
        return placementId + "/" + source + (splashMode ? "/splash" : "");
    }

    // ---- where it shows ----
    public void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            this.context = activity;
        }
    }

    public void setApplication(Application application) {
        if (context == null) {
            this.context = application;
        }
    }

    public Context getContext() {
        return context != null ? context : AppContextHolder.getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAdContainer(ViewGroup container) {
        setContainer(container);
    }

    public void setBannerContainer(ViewGroup container) {
        setContainer(container);
    }

    public ViewGroup getContainer() {
        return container;
    }

    // ---- how it shows ----
    public void setSplashMode(boolean splashMode) {
        this.splashMode = splashMode;
    }

    public boolean isSplashMode() {
        return splashMode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /** Whether the ad is only loaded now, to be shown later: AdSourceWrapper hands it on as the view config's active flag. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** The same flag as {@link #setActive(boolean)} (AHighEcpmDramaA's name for it). */
    public void setPreload(boolean preload) {
        this.active = preload;
    }

    public boolean isPreload() {
        return active;
    }

    /** The placement id the reward flow received from the server (as a number). */
    public void setCount(String id) {
        setPositionId(id);
    }

    public int getCount() {
        return count;
    }

    public void setViewFactory(AdViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    // ---- its events ----
    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    public void setAdListener(AdStateListener listener) {
        this.listener = listener;
    }

    public AdStateListener getListener() {
        return listener;
    }
}
