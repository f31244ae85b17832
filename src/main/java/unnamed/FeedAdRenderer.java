/*
 * Connects JSON commands to native feed ad loaders, keeping one loader per ad id string read from
 * the JSON. loadAd creates or reuses a loader and gives it a listener. On load, the listener
 * inserts the ad's container into the FeedAdContainerView and sends numeric status codes plus
 * width and height through the JsCallback as JSON text. updateAdPosition, showAd, pauseAd and
 * resumeAd find the same loader by id. Position updates act only on ids whose loaded flag is true,
 * and they record a boolean that showAd and onHidden later pass to showAdView. destroy sets a flag
 * checked by several paths, empties the container view and clears the loader map.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdRenderer {
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private Activity activity;
    private FeedAdContainerView containerView;
    /**
     * Loaders keyed by ad id; an entry is added on the first loadAd for an id, reused by later
     * calls for that id, and removed only when destroy clears the map.
     */
    private HashMap<String, AdConfig2> components = new HashMap<>();
    /**
     * Per-id loaded state: loadAd sets it to false before every load, and onLoaded sets it to
     * true, so updateAdPosition moves an ad only between its onLoaded and the next loadAd for that
     * id.
     */
    private HashMap<String, Boolean> shownFlags = new HashMap<>();
    /**
     * Per-id copy of the first boolean from the latest updateAdPosition call; showAd and onHidden
     * read it and treat an id with no entry as false.
     */
    private HashMap<String, Boolean> pendingFlags = new HashMap<>();
    /**
     * Set only by destroy and never reset, so a renderer cannot be reused after teardown.
     */
    private boolean destroyed;
    // Position of the container view inside the window, added to the reported ad offsets
    private final int[] windowLocation;

    public FeedAdRenderer(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        // Reused buffer that getLocationInWindow fills on each position update, so no array is
        // allocated per call.
        this.windowLocation = new int[]{0, 0};
    }

    /**
     * Static accessors give code holding a renderer reference its private state; the maps returned
     * are the live instances, not copies, so changes through them affect this renderer.
     */
    public static Activity getActivity(FeedAdRenderer renderer) {
        return renderer.activity;
    }

    public static HashMap getShownFlags(FeedAdRenderer renderer) {
        return renderer.shownFlags;
    }

    public static HashMap getPendingFlags(FeedAdRenderer renderer) {
        return renderer.pendingFlags;
    }

    public static FeedAdContainerView getContainerView(FeedAdRenderer renderer) {
        return renderer.containerView;
    }

    public static HashMap getComponents(FeedAdRenderer renderer) {
        return renderer.components;
    }

    public static boolean isDestroyed(FeedAdRenderer renderer) {
        return renderer.destroyed;
    }

    /**
     * Reads two dp offsets converted to pixels, an ad id and two booleans, then moves a loaded
     * ad's container; for example, offsets of 30px and 40px with the container view at window
     * position (0, 200) move the ad to (30, 240).
     */
    public void updateAdPosition(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        int i = DisplayHelper.dpToPx((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int i2 = DisplayHelper.dpToPx((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean optBoolean = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean optBoolean2 = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stored before any early return, so the flag is kept even when the ad is not yet loaded
        // or the renderer is destroyed, and a later showAd still gets it.
        this.pendingFlags.put(optString, optBoolean);
        AdConfig2 adConfig2 = this.components.get(optString);
        // A missing key yields null, and Boolean.TRUE.equals(null) is false, so ids that were
        // never loaded or are still loading are skipped.
        if (adConfig2 == null || !Boolean.TRUE.equals(this.shownFlags.get(optString))) {
            return;
        }
        if (this.destroyed) {
            return;
        }
        AdRequest request = adConfig2.getRequest();
        if (request != null) {
            ViewGroup container = request.getContainer();
            if (container == null) {
                return;
            }
            // The location is read again on every call because the container view may have moved
            // since the last update; the JSON offsets are relative to it.
            this.containerView.getLocationInWindow(this.windowLocation);
            this.containerView.moveAdView(container, i + this.windowLocation[0], i2 + this.windowLocation[1], optBoolean, optBoolean2);
        }
    }


    /**
     * Returns false for a null object, an empty id (optString gives an empty string when the key
     * is absent) or an unknown id, and true after the loader's pause was called.
     */
    public boolean pauseAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return false;
        }
        AdConfig2 adConfig2 = this.components.get(optString);
        if (adConfig2 == null) {
            return false;
        }
        adConfig2.pause();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Same lookup and return rules as pauseAd, ending in the loader's resume instead.
     */
    public boolean resumeAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return false;
        }
        AdConfig2 adConfig2 = this.components.get(optString);
        if (adConfig2 == null) {
            return false;
        }
        adConfig2.resume();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Returns null when the JSON or the activity is null; otherwise it returns the new or reused
     * loader after giving it a new listener and starting its load. jSONObject2 is one status
     * object shared by every event of this call. Each event puts its code into it and sends its
     * whole content, so keys set by earlier events still appear in later messages.
     */
    public AdConfig2 loadAd(final JSONObject jSONObject, final JsCallback jsCallback) throws JSONException {
        if (jSONObject == null || this.activity == null) {
            return null;
        }
        final String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int dpToPx = DisplayHelper.dpToPx((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
        AdConfig2 adConfig2 = this.components.get(optString);
        // Reset before loading, even for a reused loader, so position updates are ignored until
        // this load reports onLoaded.
        this.shownFlags.put(optString, Boolean.FALSE);
        if (adConfig2 == null) {
            FrameLayout frameLayout = new FrameLayout(this.activity);
            // The frame's width is fixed through setLeft and setRight only for a positive width;
            // otherwise the frame keeps its default bounds.
            if (dpToPx > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(dpToPx);
            }
            final AdRequest adRequest = new AdRequest();
            adRequest.setContext(this.activity);
            adRequest.setAdId(optString);
            adRequest.setContainer(frameLayout);
            adConfig2 = ComponentManager.Companion.getInstance().getSyhService().createLoader(adRequest);
            this.components.put(optString, adConfig2);
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + optString;
        }
        AdListenerAdapter adListenerAdapter = new AdListenerAdapter() {

            @Override
            public void onLoaded() {
                // Load results that arrive after destroy are dropped, so no view is added to a
                // torn-down renderer.
                if (isDestroyed(FeedAdRenderer.this)) {
                    return;
                }
                // Marked loaded before the callback runs, so a position update triggered by that
                // callback already finds the ad eligible to move.
                shownFlags.put(optString, Boolean.TRUE);
                try {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            1);
                }catch (JSONException ignored){}
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (jsCallback != null) {
                    jsCallback.call(jSONObject2.toString());
                }
                // The loader is looked up again instead of using the captured one, so nothing is
                // rendered if destroy cleared the map in the meantime.
                AdConfig2 adConfig2 = components.get(optString);
                if (adConfig2 == null) {
                    return;
                }
                AdRequest request = adConfig2.getRequest();
                if (containerView == null) {
                    return;
                }
                if (request == null) {
                    return;
                }
                ViewGroup container = request.getContainer();
                if (container == null) {
                    return;
                }
                // The container is first placed into the container view, then emptied and given
                // its width, then rendered. A width of zero or less becomes -1, which is
                // MATCH_PARENT; for example, dpToPx of 0 makes the ad as wide as its parent.
                containerView.addAdView(dpToPx, container);
                // Emptying before render keeps views from an earlier render of a reused loader
                // from staying in the container.
                container.removeAllViews();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = dpToPx <= 0 ? -1 : dpToPx;
                container.setLayoutParams(layoutParams);
                adConfig2.render(getActivity(FeedAdRenderer.this));
                // Posting defers the size report until the UI thread has handled the queued work
                // after render; the height may still be zero, which the branch below handles.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Code 9 carries the size; the width is converted from pixels back to
                            // dp for the receiver.
                            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    9);
                            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    DisplayHelper.pxToDpRounded(dpToPx));
                            int height = container.getHeight();
                            // A height of zero or less means the container has not been measured
                            // yet, so reporting waits for a layout pass.
                            if (height <= 0) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                // Not laid out yet: report the height once the layout pass completes
                                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        int heightInner = container.getHeight();
                                        try {
                                            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    9);
                                            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    DisplayHelper.pxToDpRounded(heightInner));
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + optString + StringDecoder.decode(new byte[]{}, new byte[]{}) + dpToPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightInner;
                                            if (jsCallback != null) {
                                                jsCallback.call(jSONObject2.toString());
                                            }
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }
                                        // After its first report the listener removes itself
                                        // through the tag, so each listener reports the height
                                        // only once.
                                        Object tag = container.getTag();
                                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                            container.setTag(null);
                                        }

                                    }
                                };
                                // Any earlier listener stored in the tag is removed first, so
                                // repeated loads on the same container do not stack listeners that
                                // each send a size message.
                                Object tag = container.getTag();
                                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener){
                                    container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                }
                                container.setTag(onGlobalLayoutListener);
                                container.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                            } else {
                                // Already measured: only the height is added, because code 9 and
                                // the width were put above, and the message is sent at once.
                                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        DisplayHelper.pxToDpRounded(height));
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + optString + StringDecoder.decode(new byte[]{}, new byte[]{}) + dpToPx + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
                                if (jsCallback != null) {
                                    jsCallback.call(jSONObject2.toString());
                                }
                            }
                        }catch (JSONException ignored){}

                    }
                });
            }

            // Sends code 3 on exposure; unlike onLoaded and onError, this path does not check the
            // destroyed flag.
            @Override
            public void onExposed() {
                try {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            3);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(jSONObject2.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Sends code 4 on each click, using the same shared status object.
            @Override
            public void onClicked() {
                try {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            4);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(jSONObject2.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Sends code 6, then passes the container back to showAdView with the stored pending
            // flag, which is false when no position update recorded one.
            @Override
            public void onHidden() {
                try {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            6);
                }catch (JSONException ignored){}
                if (jsCallback != null) {
                    jsCallback.call(jSONObject2.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdConfig2 adConfig2 = components.get(optString);
                if (adConfig2 == null) {
                    return;
                }
                ViewGroup container = adConfig2.getRequest().getContainer();
                // Same default as showAd: an id with no stored flag is treated as false.
                Boolean bool = pendingFlags.get(optString);
                boolean z = bool != null ? bool.booleanValue() : false;
                containerView.showAdView(container, z);
            }

            // Errors after destroy are dropped; otherwise code 2 is sent, and the error text is
            // only joined into a local string that is not sent.
            @Override
            public void onError(String str) {
                if (isDestroyed(FeedAdRenderer.this)) {
                    return;
                }
                try {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            2);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(jSONObject2.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
            }
        };
        adConfig2.setListener(adListenerAdapter);
        adConfig2.load();
        return adConfig2;
    }


    /**
     * Does nothing after destroy or for an unknown id; otherwise it passes the container and the
     * stored flag to showAdView and then calls the loader's show.
     */
    public void showAd(JSONObject jSONObject) {
        if (this.destroyed) {
            return;
        }
        if (this.components == null) {
            return;
        }
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdConfig2 adConfig2 = this.components.get(optString);
        if (adConfig2 == null) {
            return;
        }
        ViewGroup container = adConfig2.getRequest().getContainer();
        Boolean bool = this.pendingFlags.get(optString);
        boolean z = false;
        if (bool != null) {
            z = bool.booleanValue();
        }
        this.containerView.showAdView(container, z);
        adConfig2.show();
    }

    /**
     * The flag is set first, so load and error callbacks that arrive during or after teardown
     * return early. After the map is cleared, any id lookup finds no loader, so pauseAd and
     * resumeAd return false.
     */
    public void destroy() {
        this.destroyed = true;
        FeedAdContainerView feedAdContainerView = this.containerView;
        if (feedAdContainerView != null) {
            feedAdContainerView.removeAllViews();
        }
        this.containerView = null;
        HashMap<String, AdConfig2> hashMap = this.components;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


}
