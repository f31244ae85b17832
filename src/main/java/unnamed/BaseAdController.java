/*
 * Abstract base for one ad network's controller: subclasses provide getTag and doLoad, and the
 * base supplies default state queries plus a load path. load delegates to loadAd, which runs
 * doLoad synchronously and then reports success to an optional LoadCallback. pause and resume
 * toggle a volatile flag read by isPaused, and onSdkInitialized, also reached through doOnClicked,
 * sets sdkInitialized. Most defaults return fixed values that subclasses may override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAdController {

    /**
     * Public and mutable, default true; no method in this class reads it.
     */
    public boolean enabled = true;

    /**
     * Volatile so a pause or resume on one thread is seen by isPaused on another; every access is
     * a single read or write.
     */
    private volatile boolean paused;

    public void reportState(boolean enabled) {
        long elapsed = System.currentTimeMillis();
        // Logs a warning made of getTag() and a fixed text, passing null as the first argument to
        // AppLog.logWarn.
        AppLog.logWarn(null, getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // elapsed first holds the start time and is then replaced by the time since; every method
        // below repeats this pattern.
        elapsed = System.currentTimeMillis() - elapsed;
        // prints the elapsed time only when it exceeds the fixed threshold
        if (elapsed > 1715155360051L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base body does nothing beyond timing; subclasses override it to react to an activity
     * resume.
     */
    public void onActivityResume(Activity activity) {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isPaused() {
        long elapsed = System.currentTimeMillis();
        boolean out = paused;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * The base answers false for every slotType, the opposite of isAvailable.
     */
    @Deprecated
    public boolean canShow(int slotType) {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360051L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The base always reports state 0.
     */
    public int getState() {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360051L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public boolean isLoading() {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void pause() {
        long elapsed = System.currentTimeMillis();
        paused = true;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long elapsed = System.currentTimeMillis();
        paused = false;
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public boolean isAvailable(int slotType) {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360051L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public abstract String getTag();

    /**
     * The base returns null, so callers must cope with null unless a subclass overrides it.
     */
    public String getAdUnitId() {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360051L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void onError(String msg) {
        long elapsed = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * doLoad runs first on the calling thread, then a non-null callback receives success true and
     * a null error. If doLoad throws, the exception propagates and the callback is not called.
     */
    public void loadAd(Context context, AdConfig6 config6, LoadCallback callback) {
        long elapsed = System.currentTimeMillis();
        doLoad(context, config6);
        if (callback != null) {
            callback.onResult(true, null);
        }
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same value as getTag.
     */
    public String getLabel() {
        long elapsed = System.currentTimeMillis();
        String out = getTag();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360050L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    public abstract void doLoad(Context context, AdConfig6 config6);

    /** Whether the network's ads may be requested (cleared when its permissions are refused). */
    public boolean mAdEnabled = true;
    /** Whether the network's SDK finished its init. */
    public boolean sdkInitialized;

    /** Loads (initializes) the network's SDK and reports to the callback. */
    public void load(Context context, AdConfig6 config6, LoadCallback callback) {
        // Adds nothing to loadAd, so overriding loadAd also changes load.
        loadAd(context, config6, callback);
    }

    /** The network's SDK finished its init. */
    public void onSdkInitialized() {
        // Nothing in this class resets the flag to false.
        sdkInitialized = true;
    }

    /** The SDK init call returned (the networks whose init has no callback). */
    public void doOnClicked() {
        onSdkInitialized();
    }

    /** Order among the networks (lower first). */
    public int getPriority() {
        // With the base value 0, all controllers tie unless a subclass overrides it.
        return 0;
    }

    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    public interface LoadCallback {

        void onResult(boolean success, String error);
    }
}
