/*
 * Sets up the ByteDance TTAdSdk once and reports the outcome to callers through LoadCallback. load
 * lets only one caller at a time start initialization by flipping the initializing flag; callers
 * that arrive meanwhile are queued in loadCallbacks, and notifyCallbacks answers the direct and
 * queued callbacks when TTAdSdk.start reports success or failure, or when no app id can be found.
 * SdkCustomController answers the SDK's device-identifier and permission questions.
 * onActivityResume asks for missing runtime permissions, reportState pushes a JSON setting to the
 * SDK, and canShow and isAvailable accept fixed sets of ad types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer extends BaseAdController {
    /**
     * Callbacks from load calls made while an initialization is running, read and written only
     * while synchronized on the set itself. As a HashSet it holds an instance once, so a callback
     * added twice is answered once.
     */
    public final Set<LoadCallback> loadCallbacks = new HashSet();
    /**
     * Set to true by the one load call that wins compareAndSet, and cleared in notifyCallbacks; a
     * load after completion therefore starts a new initialization.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    /**
     * Given to the SDK as its custom controller. Phone-state use and alist are always refused,
     * while IMEI and OAID are looked up again on every call, with nothing cached here.
     */
    public static final class SdkCustomController extends TTCustomController {
        public Context context;

        public SdkCustomController(Context context) {
            // Keeps the application context rather than the one passed in, so an Activity passed
            // here is not retained.
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359605L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public String getDevImei() {
            long start = System.currentTimeMillis();
            // Delegates to DeviceInfo with the stored application context.
            String imei = DeviceInfo.getImei(this.context);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359605L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        @Override
        public boolean alist() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359605L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public String getDevOaid() {
            long start = System.currentTimeMillis();
            // Reads the OAID from the app's preference store at the moment the SDK asks.
            String oaid = AppBootstrap3.getPreferenceStore().getOaid();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359605L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return oaid;
        }
    }

    public final void notifyCallbacks(boolean success, String message, LoadCallback callback) {
        long start = System.currentTimeMillis();
        // The flag is cleared before any callback runs, so a callback that calls load again starts
        // a fresh initialization instead of joining a queue that is about to be emptied.
        this.initializing.set(false);
        // Null on the doLoad path, where only queued callbacks, if any, are answered.
        if (callback != null) {
            callback.onResult(success, message);
        }
        // Callbacks queued while the initialization was running
        synchronized (this.loadCallbacks) {
            if (this.loadCallbacks.size() > 0) {
                for (LoadCallback queued : this.loadCallbacks) {
                    queued.onResult(success, message);
                }
                // Emptied after every queued callback has had its result, so each one is answered
                // exactly once per initialization.
                this.loadCallbacks.clear();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        long start = System.currentTimeMillis();
        super.onActivityResume(activity);
        // Runs only while mAdEnabled is set and on API 23 or later, where runtime permissions
        // exist; checkSelfPermission returns 0 when granted, so any non-zero result marks the
        // permission as missing.
        if (this.mAdEnabled && Build.VERSION.SDK_INT >= 23) {
            ArrayList missing = new ArrayList();
            if (activity.checkSelfPermission(EncodedStrings.decode(new byte[]{}, new byte[]{})) != 0) {
                missing.add(EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(EncodedStrings.decode(new byte[]{}, new byte[]{})) != 0) {
                missing.add(EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(EncodedStrings.decode(new byte[]{}, new byte[]{})) != 0) {
                missing.add(EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(EncodedStrings.decode(new byte[]{}, new byte[]{})) != 0) {
                missing.add(EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            // All missing permissions go in one request with code 1025; nothing is requested when
            // all four are granted.
            if (0 < missing.size()) {
                String[] permissions = new String[missing.size()];
                missing.toArray(permissions);
                activity.requestPermissions(permissions, 1025);
            }
        }
        // Reset on every resume, so the permission check happens only on the first resume after
        // mAdEnabled is set true elsewhere.
        this.mAdEnabled = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context context, AdConfig6 adSlot) {
        long start = System.currentTimeMillis();
        AppLog.logDebug((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
        // Same as load with no callback: the result is only logged, and answers go to any queued
        // callbacks.
        load(context, adSlot, (LoadCallback) null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoading() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports loading, whatever the flag holds.
        return true;
    }

    @Override
    public String getTag() {
        long start = System.currentTimeMillis();
        String tag = EncodedStrings.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public boolean canShow(int adType) {
        long start = System.currentTimeMillis();
        // Only types 2 and 5 pass; e.g. adType 5 gives true here but false from isAvailable, and 4
        // gives the reverse.
        boolean result = adType == 2 || adType == 5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAvailable(int adType) {
        long start = System.currentTimeMillis();
        // Only types 2, 4, 6, 8 and 12 pass; type 2 is the one accepted by both this and canShow.
        boolean result = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportState(boolean state) {
        long start = System.currentTimeMillis();
        // Builds a one-element array whose entry has a fixed pair and a second pair whose value
        // depends on state, then sends its text to the SDK through updateAdConfig.
        JSONArray array = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put(EncodedStrings.decode(new byte[]{}, new byte[]{}), EncodedStrings.decode(new byte[]{}, new byte[]{}));
            entry.put(EncodedStrings.decode(new byte[]{}, new byte[]{}), state ? EncodedStrings.decode(new byte[]{0}, new byte[]{}) : EncodedStrings.decode(new byte[]{1}, new byte[]{}));
            array.put(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String config = array.toString();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(config).build());
        AppLog.logWarn((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}) + EncodedStrings.decode(new byte[]{}, new byte[]{}) + state);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359607L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load(Context context, AdConfig6 adSlot, LoadCallback callback) {
        long start = System.currentTimeMillis();
        // Only the caller that changes the flag from false to true goes on to initialize; every
        // other caller takes this branch.
        if (!this.initializing.compareAndSet(false, true)) {
            // Callers arriving during an initialization are queued when isPaused() is false. When
            // it is true, they get success at once without queuing, and a null callback is ignored
            // either way.
            if (callback != null && !isPaused()) {
                // Initialization already running: queue the callback until it finishes
                synchronized (this.loadCallbacks) {
                    this.loadCallbacks.add(callback);
                }
                AppLog.logDebug((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
            } else if (callback != null) {
                callback.onResult(true, null);
                AppLog.logDebug((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359607L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
            String tagKey = EncodedStrings.decode(new byte[]{}, new byte[]{});
            // The app id is the slot's banner id or, when that is empty, the first tag listed
            // under a fixed key; e.g. an empty banner id with tags ["a","b"] gives "a".
            String bannerId = adSlot.getBannerId();
            if (TextUtils.isEmpty(bannerId)) {
                List<String> tags = adSlot.getTagsFor(tagKey);
                if (tags != null && tags.size() > 0) {
                    bannerId = tags.get(0);
                }
            }
            // With no id in either place, initialization fails at once. notifyCallbacks clears the
            // flag and answers the direct and queued callbacks with failure.
            if (TextUtils.isEmpty(bannerId)) {
                AppLog.logError((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
                notifyCallbacks(false, EncodedStrings.decode(new byte[]{}, new byte[]{}), callback);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715155359607L) {
                    System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The app id, app name and debug flag come from the slot, the last from isAutoClose.
            // The network-type list 4, 3, 5, 2 is passed as given, along with multi-process
            // support and the custom controller.
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(bannerId).useTextureView(true).appName(adSlot.getSdkName()).titleBarTheme(1).allowShowNotify(true).debug(adSlot.isAutoClose()).directDownloadNetworkType(4, 3, 5, 2).supportMultiProcess(true).customController(new SdkCustomController(context)).build());
            // load returns once start is called; the flag stays set, and later callers keep
            // queuing, until success or fail reaches notifyCallbacks.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    long callbackStart = System.currentTimeMillis();
                    // pause() runs before the callbacks are notified.
                    AdSdkInitializer.this.pause();
                    AppLog.logDebug((String) null, EncodedStrings.decode(new byte[]{}, new byte[]{}));
                    AdSdkInitializer.this.notifyCallbacks(true, null, callback);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1715155359591L) {
                        System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void fail(int code, String message) {
                    long callbackStart = System.currentTimeMillis();
                    // The error code and SDK message are formatted under Locale.CHINA, and the
                    // same text is both logged and passed as the failure message to every
                    // callback.
                    String format = String.format(Locale.CHINA, EncodedStrings.decode(new byte[]{}, new byte[]{}), Integer.valueOf(code), message);
                    AppLog.logError((String) null, format);
                    AdSdkInitializer.this.notifyCallbacks(false, format, callback);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1715155359591L) {
                        System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359607L) {
                System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
