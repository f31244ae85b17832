/*
 * Collects events and device details for reporting, and keeps a persistent JSON object that is
 * merged into some outgoing reports. Callers reach one shared instance through getInstance and
 * hand events to reportSession, reportData, uploadData or sendEvent, which all end in
 * dispatchEvent. While PrivacyState reports agreement, dispatchEvent only queues events;
 * refreshAndFlush(false) rebuilds the device details and replays the queue through the same path.
 * Access to the stored JSON is serialized on the jsonStore monitor, and access to the queue on the
 * pendingEvents list. Each method measures its own run time and prints it only when it exceeds a
 * fixed constant threshold.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCollector {
    /**
     * Log tag used when reading the app version name fails in buildDeviceInfo.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by the first queueEvent call and emptied after each replay in
     * refreshAndFlush; it stays null until something is queued.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Android ID, read in the constructor or in refreshAndFlush; it goes into deviceInfo only when
     * non-empty.
     */
    private String deviceId = null;
    /**
     * Holds the persistent JSON object; every read-modify-write of it locks on this instance so
     * concurrent updates don't drop each other's keys.
     */
    private final ConfigStore jsonStore;
    /**
     * Created on first use in isSameDate and reused after that.
     */
    private SimpleDateFormat dateFormat;
    private final PreferenceStore3 preferences;
    /**
     * Unmodifiable snapshot from buildDeviceInfo; it stays null until the constructor or
     * refreshAndFlush(false) builds it.
     */
    private Map<String,Object> deviceInfo;

    /**
     * Reports an event of a fixed type with an empty payload, so any report body comes only from
     * device info, stored data and the fields dispatchEvent adds.
     */
    public void reportSession(String target) {
        long start = System.currentTimeMillis();
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), target, new JSONObject());
        long elapsed = System.currentTimeMillis() - start;
        // The same timing check recurs in every method: the elapsed milliseconds are printed only
        // above a fixed constant.
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder for the single EventCollector; the JVM runs the static initializer only when this
     * class is first used, which builds the instance lazily and exactly once.
     */
    public static class InstanceHolder {
        private static final EventCollector instance;

        static {
            instance = new EventCollector();
        }

        private InstanceHolder() {
        }

        public static EventCollector getInstance() {
            long start = System.currentTimeMillis();
            EventCollector returnInstance = instance;
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1715155360188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnInstance;
        }
    }

    public JSONObject getStoredData() {
        long start = System.currentTimeMillis();
        JSONObject jSONObject;
        // Reads under the jsonStore lock so the result is never taken halfway through a save from
        // removeStoredKey, clearStore or saveData.
        synchronized(jsonStore) {
            try {
                jSONObject = jsonStore.readConfig();
            } catch(Throwable th) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1715155360188L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any failure from readConfig is passed on unchanged to the caller after the
                // timing check.
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Three key constants exposed for callers.
     */
    public interface Keys {
        public static final String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * One queued call to dispatchEvent, holding its event type, target and payload until
     * refreshAndFlush replays it.
     */
    public class PendingEvent {
        public String eventType;
        public JSONObject payload;
        public String target;

        public PendingEvent(String eventType, String target, JSONObject payload) {
            this.eventType = eventType;
            this.target = target;
            this.payload = payload;
        }
    }

    /**
     * Returns the instance held by InstanceHolder, so every call gets the same object.
     */
    public static EventCollector getInstance() {
        long start = System.currentTimeMillis();
        EventCollector collector = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return collector;
    }

    /**
     * Routes one event by its type string: one type builds a full report sent through sendTagged,
     * two others send only a copy of the payload through postJson or fetchJson with the given
     * callbacks, and any other type does nothing. The callbacks are used only on those two
     * branches.
     */
    private void dispatchEvent(String str, String str2, JSONObject jSONObject, ResponseCallbacks.SuccessCallback<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        // While agreement is reported, nothing is sent and the callbacks are neither called nor
        // kept; a queued event is replayed later with null callbacks.
        if(PrivacyState.getInstance().isAgreed()) {
            // Events are held back and sent later by refreshAndFlush
            queueEvent(str, str2, jSONObject);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1715155360188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                // Starts from the deviceInfo map, then copies in the stored JSON and then the
                // payload, in that order.
                JSONObject jSONObject2 = new JSONObject(this.deviceInfo);
                synchronized(this.jsonStore) {
                    try {
                        // The stored JSON is read under the same lock the writers use.
                        DeviceReportUtils.copyAllKeys(this.jsonStore.readConfig(), jSONObject2);
                    } catch(Throwable th) {
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed > 1715155360188L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }
                DeviceReportUtils.copyAllKeys(jSONObject, jSONObject2);
                String network = NetworkInfoHelper.getNetworkName(AppContext.getAppContext());
                // Adds the network name from NetworkInfoHelper plus a boolean for whether it
                // equals one fixed string.
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
                long time = System.currentTimeMillis();
                // Adds whether the current time, formatted by isSameDate, matches the date stored
                // in preferences; an empty stored value gives true.
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDate(time));
                // When the combined report has this key and deviceInfo also holds this key, the
                // value from deviceInfo is written back into the report.
                if(jSONObject2.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                RequestManager2.getInstance().sendTagged(str2, jSONObject2);
            } else {
                // These branches start from an empty object, so device info and stored data are
                // left out of the request.
                JSONObject jSONObject3 = new JSONObject();
                DeviceReportUtils.copyAllKeys(jSONObject, jSONObject3);
                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    RequestManager2.getInstance().postJson(jSONObject3, successCallback, errorCallback);
                } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    RequestManager2.getInstance().fetchJson(jSONObject3, successCallback, errorCallback);
                }
            }
        } catch(JSONException e) {
            // A JSONException from building the report is printed, and the event is dropped
            // without any callback.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-modify-write under the jsonStore lock; removing a key that is absent still saves the
     * unchanged object.
     */
    public void removeStoredKey(String str) {
        long start = System.currentTimeMillis();
        synchronized(this.jsonStore) {
            try {
                JSONObject readConfig = this.jsonStore.readConfig();
                readConfig.remove(str);
                this.jsonStore.saveConfig(readConfig);
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1715155360188L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Replaces the stored JSON with an empty object under the same lock as the other writers.
     */
    public void clearStore() {
        long start = System.currentTimeMillis();
        synchronized(this.jsonStore) {
            try {
                this.jsonStore.saveConfig(new JSONObject());
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1715155360188L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Builds a read-only map of SDK, OS, device, app version and screen size fields, plus the
     * device ID when one is known; each lookup that throws is skipped or replaced, so the map is
     * built even when some values fail.
     */
    private Map<String, Object> buildDeviceInfo() {
        long start = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // If the config module is missing or any getter throws, all SDK fields after the
            // failing call are silently left out.
            AppConfig2 appConfig = ModuleRegistry.get(AppConfig2.class);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSdkName());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSDKVersionCode());
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfig.getSDKVersionCode());
        } catch(Exception e) {
        }
        // A null release string is replaced by a fixed default so the key is always present.
        String str = Build.VERSION.RELEASE;
        if(str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceReportUtils.getNormalizedManufacturer());
        String str2 = Build.MODEL;
        // An empty or null model gets a fixed default; otherwise the model is stored trimmed.
        if(TextUtils.isEmpty(str2)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2.trim());
        }
        try {
            // A failed package lookup is logged and the version key is left out.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getPackageName(), 0).versionName);
        } catch(Exception e2) {
            String str3 = TAG;
            AppLog.logError(str3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logException(str3, e2);
        }
        // DisplayMetrics gives the first width and height; on API 17 and up they are replaced by
        // the display's real size.
        DisplayMetrics displayMetrics = AppContext.getAppContext().getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) AppContext.getAppContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if(Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                i = point.x;
                i2 = point.y;
            }
            // The rotation and both sizes go to two DeviceReportUtils helpers, which choose the
            // value stored under each of the two keys.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceReportUtils.pickIfNotZeroOrTwo(rotation, i, i2));
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceReportUtils.pickIfZeroOrTwo(rotation, i, i2));
        } catch(Exception e3) {
            // If the window service or display calls throw, the sizes read so far are stored as
            // they are, without the rotation helpers.
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
        }
        if(!TextUtils.isEmpty(this.deviceId)) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
        }
        // Wrapped as unmodifiable so the shared deviceInfo cannot be changed by the reports built
        // from it.
        Map unmodifiableMap = Collections.unmodifiableMap(hashMap);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }

    /**
     * Compares the stored preference string with the timestamp formatted in the default locale; an
     * empty stored value counts as a match and returns true.
     */
    private boolean isSameDate(long timestamp) {
        long start = System.currentTimeMillis();
        String storedValue = this.preferences.getStoredValue();
        if(TextUtils.isEmpty(storedValue)) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1715155360188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if(this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        // The match is an exact string comparison, so the stored value must have been written in
        // the same format and locale to ever match.
        boolean equals = storedValue.equals(this.dateFormat.format(Long.valueOf(timestamp)));
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * Merges the given object into the stored JSON with DeviceReportUtils.mergeIgnoreCase and
     * saves it, all under the jsonStore lock; a null argument is ignored.
     */
    public void saveData(JSONObject jSONObject) {
        long start = System.currentTimeMillis();
        if(jSONObject == null) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1715155360188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        synchronized(this.jsonStore) {
            try {
                JSONObject readConfig = this.jsonStore.readConfig();
                DeviceReportUtils.mergeIgnoreCase(jSONObject, readConfig);
                this.jsonStore.saveConfig(readConfig);
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1715155360188L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Private so instances come only from InstanceHolder; device fields are read here only when
     * PrivacyState does not report agreement, otherwise they wait for refreshAndFlush.
     */
    private EventCollector() {
        if(!PrivacyState.getInstance().isAgreed()) {
            this.deviceId = DeviceInfo.getAndroidId(AppContext.getAppContext());
            this.deviceInfo = buildDeviceInfo();
        }
        // The stores are created after the device fields, and buildDeviceInfo does not use them.
        this.jsonStore = new ConfigStore();
        this.preferences = new PreferenceStore3();
    }

    /**
     * With false, re-reads the device ID, rebuilds deviceInfo and then replays every queued event;
     * with true it does nothing.
     */
    public void refreshAndFlush(boolean shouldIgnore) {
        long start = System.currentTimeMillis();
        if(!shouldIgnore) {
            this.deviceId = DeviceInfo.getAndroidId(AppContext.getAppContext());
            this.deviceInfo = buildDeviceInfo();
            // A null list means nothing was ever queued, so there is nothing to replay.
            if(this.pendingEvents != null) {
                synchronized(this.pendingEvents) {
                    try {
                        // Each queued event goes back through reportEvent and dispatchEvent, so
                        // the agreement check is made again for each one.
                        for(PendingEvent next : this.pendingEvents) {
                            reportEvent(next.eventType, next.target, next.payload);
                        }
                        // Cleared only after the whole loop finishes; if a replay throws, the list
                        // stays as it is and the error is passed on.
                        this.pendingEvents.clear();
                    } catch(Throwable th) {
                        long elapsed = System.currentTimeMillis() - start;
                        if(elapsed > 1715155360188L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends with a null target and the given callbacks; when dispatchEvent queues the event
     * instead, the callbacks are dropped.
     */
    public void sendEvent(JSONObject jSONObject, ResponseCallbacks.SuccessCallback<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long start = System.currentTimeMillis();
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, jSONObject, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the payload under a fixed event type for the given target, with no callbacks.
     */
    public void reportData(String target, JSONObject payload) {
        long start = System.currentTimeMillis();
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), target, payload);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the payload under a fixed event type with a null target and no callbacks.
     */
    public void uploadData(JSONObject payload) {
        long start = System.currentTimeMillis();
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, payload);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends one event under the list's own lock; the list is created here on the first call.
     */
    private void queueEvent(String eventType, String target, JSONObject payload) {
        long start = System.currentTimeMillis();
        if(this.pendingEvents == null) {
            this.pendingEvents = new ArrayList();
        }
        synchronized(this.pendingEvents) {
            try {
                this.pendingEvents.add(new PendingEvent(eventType, target, payload));
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1715155360188L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Common path for the callback-free calls: dispatchEvent with both callbacks null.
     */
    private void reportEvent(String eventType, String target, JSONObject payload) {
        long start = System.currentTimeMillis();
        dispatchEvent(eventType, target, payload, null, null);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1715155360188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
