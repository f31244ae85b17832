/*
 * Connects JSON requests to ad objects that the component service creates, and reports each ad's
 * lifecycle back through a JsCallback as a JSON string. Each request names its ad by a string key.
 * loadAd must run first: it creates and caches one AdConfig2 per key in adViews, marks the key
 * unloaded in loadStates, and wires a listener that turns the state to loaded and sends numeric
 * event codes. showIfLoaded and delayShow look the ad up by key and post the show to the main
 * thread, and delayShow also parks a Runnable that a fallback show failure later runs. The static
 * pendingReport and lastTimeMillis fields are shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Shared across instances; written only by onAdClosed, and only while pendingReport is set, to
     * the wall-clock time in milliseconds.
     */
    private static long lastTimeMillis = 0;
    /**
     * Set true by onAdDestroyed, cleared by onAdClosed or by a show failure that is not the
     * fallback code.
     */
    private static boolean pendingReport;
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used for load requests and as the fallback show context when there is no top activity.
     */
    private Activity activity;
    /**
     * Ads cached by key in loadAd; nothing here removes entries, so a later loadAd with the same
     * key reuses the cached object and calls load on it again.
     */
    private HashMap<String, AdConfig2> adViews = new HashMap<>();
    /**
     * loadAd resets a key to FALSE on every call and onAdLoaded sets TRUE; showIfLoaded treats a
     * missing key like FALSE.
     */
    private HashMap<String, Boolean> loadStates = new HashMap<>();
    /**
     * Runnables parked by scheduleShow; run and removed on a fallback show failure, dropped on
     * onAdDestroyed, and a second delayShow for the same key replaces the first.
     */
    private HashMap<String, Runnable> pendingActions = new HashMap<>();

    /**
     * Checked on the main thread just before showing, so a show posted before release still does
     * nothing when it runs.
     */
    private boolean released;

    public AdManager(Activity context) {
        this.activity = context;
    }

    /**
     * Returns true only when the JSON is non-null, its key is non-empty and an ad is cached for
     * it; the entry stays in adViews after destroy.
     */
    public boolean removeAd(JSONObject adContent) {
        if (adContent != null) {
            final String adKey = adContent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(adKey)) {
                AdConfig2 adView = adViews.get(adKey);
                if (adView != null) {
                    adView.destroy();
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup rules as removeAd, but dismisses instead of destroying; false means nothing was
     * found.
     */
    public boolean dismissAd(JSONObject adContent) {
        if (adContent != null) {
            final String adKey = adContent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(adKey)) {
                AdConfig2 adView = adViews.get(adKey);
                if (adView != null) {
                    adView.dismiss();
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 延迟展示
     *
     * @param adContent json数据
     * @param exec      响应回调
     */
    public void delayShow(JSONObject adContent, Runnable exec) {
        // Null JSON or an unknown key return silently and no callback fires.
        if (adContent == null) return;
        if (this.adViews == null) return;
        final String adKey = adContent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdConfig2 adView = adViews.get(adKey);
        if (adView != null) {
            // The lookup runs on the caller's thread, but exec is registered only when the posted
            // task runs.
            MainThreadHelper.runOnMainThread(() -> {
                this.scheduleShow(adKey, exec, adView);
            }, false);
        }
    }

    /**
     * 调度展示
     */
    private void scheduleShow(String adKey, Runnable exec, AdConfig2 adView) {
        if (this.released) return;
        // Stored before showDelayed, so a fallback failure reported during that call can already
        // find exec.
        pendingActions.put(adKey, exec);
        adView.showDelayed(activity);
    }

    /**
     * adContent must be non-null here. The ad is shown only when loadStates holds TRUE, that is
     * after onAdLoaded and before the next loadAd for the key.
     */
    public void showIfLoaded(JSONObject adContent) throws JSONException {
        if (this.adViews == null) return;
        final String adKey = adContent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read before posting; a missing field gives 0, which takes the plain show branch.
        final int adType = adContent.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdConfig2 adView = adViews.get(adKey);
        if (adView != null && Boolean.TRUE.equals(loadStates.get(adKey))) {
            MainThreadHelper.runOnMainThread(() -> {
                this.showAdByType(adType, adContent, adView);
            }, false);
        }
    }

    /**
     * 根据类型展示
     */
    private void showAdByType(int adType, JSONObject adContent, AdConfig2 adView) {
        if (this.released) return;
        // Prefers the foreground activity so the ad opens on the screen currently on top.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = this.activity;
        }
        Activity context = topActivity;
        // Type 1 hands the raw JSON and ad to the service's styled show; every other value,
        // including 0, calls show directly.
        if (adType == 1) {
            ComponentManager.Companion.getInstance().getSyhService().showStyledAd(context, adContent, adView);
        } else {
            adView.show(context);
        }
    }

    /**
     * 加载广告
     */
    public AdConfig2 loadAd(JSONObject adContent, final JsCallback callback) throws JSONException {
        // For a key already cached, creation is skipped; the key is only reset to unloaded and
        // reloaded, and events keep going to the listener and callback wired by the first call for
        // that key.
        if (adContent == null || adViews == null) return null;
        final String adKey = adContent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One payload per creating call, shared by all listener methods, so each event overwrites
        // the same code field and a name added by a show failure stays in later payloads.
        final JSONObject resultPayload = new JSONObject();
        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
        AdConfig2 existingAd = adViews.get(adKey);
        // Reset before loading so showIfLoaded refuses until this load reports onAdLoaded.
        loadStates.put(adKey, Boolean.FALSE);
        if (existingAd == null) {
            AdRequest request = new AdRequest();
            request.setActivity(activity);
            request.setAdKey(adKey);

            AdListenerAdapter listener = new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    // Set before calling back, so the callback can call showIfLoaded at once and
                    // succeed.
                    loadStates.put(adKey, Boolean.TRUE);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        // Each listener method writes its own code: loaded 1, error 2, requested
                        // 3, destroyed 4, show failed 5, closed 6, ready 7, exposed 8, filled 9,
                        // request failed 10.
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdExposed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String info = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A close records the time only after a destroy, with no non-fallback show
                    // failure in between; since the flag is static, a destroy seen by any instance
                    // arms it.
                    if (AdManager.getPendingReport()) {
                        AdManager.setPendingReport(false);
                        AdManager.setLastTimeMillis(System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdError(String message) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdReady() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFilled() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDestroyed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Drops a Runnable parked by delayShow, so it cannot run for a destroyed ad.
                    Runnable removed = pendingActions.get(adKey);
                    if (removed != null) {
                        pendingActions.remove(adKey);
                    }
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdManager.setPendingReport(true);
                    // Reporting depends on AppConstants2.defaultCursor's prefix; each of the three
                    // calls fetches the ad from adViews again through the static accessor.
                    if (AppConstants2.defaultCursor.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion sensorsAd = SensorsMustangAD.Companion;
                        sensorsAd.getInstance().reportShow((AdConfig2) AdManager.getAdViews(AdManager.this).get(adKey));
                        sensorsAd.getInstance().reportExposure((AdConfig2) AdManager.getAdViews(AdManager.this).get(adKey));
                        sensorsAd.getInstance().reportShowPosition((AdConfig2) AdManager.getAdViews(AdManager.this).get(adKey), adKey);
                    }
                }

                @Override
                public void onAdRequested() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(resultPayload.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShowFailed(CodeNamePair error) {
                    super.onShowFailed(error);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // A failure with the service's fallback code runs the parked Runnable instead
                    // of sending code 5, and leaves pendingReport as it was; with no Runnable
                    // parked nothing happens.
                    if (error.getCode() == ComponentManager.Companion.getInstance().getSyhService().getFallbackErrorCode()) {
                        Runnable cached = pendingActions.get(adKey);
                        if (cached != null) {
                            cached.run();
                            // Removed after running so a repeated fallback failure cannot run exec
                            // twice.
                            AdManager.getPendingActions(AdManager.this).remove(adKey);
                        }
                    } else {
                        try {
                            resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            resultPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getName());
                            callback.call(resultPayload.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Cleared so the following close does not record a time.
                        AdManager.setPendingReport(false);
                    }
                }
            };

            // -1 means no ratio; only adform 1 reads ratios, and both must differ from -1 to take
            // the sized branch.
            double widthRatio = -1;
            double heightRatio = -1;
            int adform = adContent.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (adform == 1) {
                widthRatio = adContent.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                heightRatio = adContent.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            }
            if (widthRatio != -1 && heightRatio != -1) {//按比例设置宽高
                FrameLayout layout = new FrameLayout(activity);
                layout.setLeft(0);
                // Ratios scale the full screen size: a 1080-pixel-wide screen with widthRatio 0.5
                // gives a right edge of 540, and the int cast drops fractions.
                layout.setRight((int) (ScreenUtils.getScreenWidth() * widthRatio));
                layout.setTop(0);
                layout.setBottom((int) (ScreenUtils.getScreenHeight() * heightRatio));

                request.setContainer(layout);
                existingAd = ComponentManager.Companion.getInstance().getSyhService().createSizedAd(activity, adContent, listener);
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey;
                adViews.put(adKey, existingAd);
                // Returns without calling load, unlike the other branch; a later loadAd with this
                // key finds the cached ad and loads it.
                return existingAd;
            } else {
                existingAd = ComponentManager.Companion.getInstance().getSyhService().createAdLoader(request, listener);
                String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey;
                adViews.put(adKey, existingAd);
            }
        }
        existingAd.load();
        return existingAd;
    }

    public void release() {
        // Only blocks shows; cached ads, parked Runnables and listeners stay in place.
        this.released = true;
    }

    /**
     * Raw-typed static accessor the listener uses to reach the outer instance's map; callers cast
     * the values.
     */
    public static HashMap getAdViews(AdManager input) {
        return input.adViews;
    }

    public static HashMap getPendingActions(AdManager input) {
        return input.pendingActions;
    }

    /**
     * Returns the stored value so a call can be used as an expression.
     */
    public static long setLastTimeMillis(long timeMillis) {
        lastTimeMillis = timeMillis;
        return timeMillis;
    }

    /**
     * Returns the flag it stored.
     */
    public static boolean setPendingReport(boolean pending) {
        pendingReport = pending;
        return pending;
    }

    public static boolean getPendingReport() {
        return pendingReport;
    }

    public static long getLastTimeMillis() {
        return lastTimeMillis;
    }

    /**
     * Gives the per-key load states, raw-typed like the other map accessors.
     */
    public static HashMap getLoadStates(AdManager input) {
        return input.loadStates;
    }
}
