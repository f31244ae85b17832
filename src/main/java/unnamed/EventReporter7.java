/*
 * Builds analytics events as JSON objects under decoded key names and routes them through one
 * gate. Most report methods end in dispatchEvent, which asks the registered AppConfig2 whether to
 * hold each event in an in-memory pending list or pass it straight to ReportApi.sendAsync.
 * flushEvents later replays that list through the same gate and then flushes EventTracker2.
 * Ad-related calls are forwarded unchanged to the EventReporter6 singleton, and sendTrackingUrl
 * fetches a tracking URL through ReportApi after checking its timestamp. One instance is created
 * lazily, while the session id is a static field that the next session event consumes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter7 {
    private static EventReporter7 instance;
    private ReportApi cache;
    private Context appContext;
    /**
     * Written by setSessionId and cleared by reportSessionEvent right after it is added to a
     * payload, so one value is not repeated on later session events.
     */
    private static volatile String sessionId;

    /**
     * Holds the caller's JSONObject reference, not a copy, so changes the caller makes before
     * flushEvents show up in the replayed payload.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject payload;
        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.payload = data;
        }
    }

    /**
     * Stays null until cacheEvent first runs, so null means nothing has been cached yet.
     */
    private List<PendingEvent> pendingEvents;

    private EventReporter7(Context context) {
        // Keeps the application context, so a short-lived context passed to getInstance is not
        // retained by the long-lived instance.
        this.appContext = context.getApplicationContext();
        this.cache = new ReportApi(appContext);
    }

    // 只比较一年中的第几天，不比较年份
    private boolean isSameDay(long timestamp) {
        // Example: a timestamp on 5 January of last year and a current date of 5 January both give
        // DAY_OF_YEAR 5, so this returns true.
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTimeInMillis(timestamp);
        Calendar currentCal = Calendar.getInstance();
        
        return eventCal.get(Calendar.DAY_OF_YEAR) == 
               currentCal.get(Calendar.DAY_OF_YEAR);
    }

    // 将广告平台名称映射为 ADN 枚举
    private UROIAdEnum.ADN parseAdn(String type) {
        // Checks the three decoded names in order and returns the first match; any other value,
        // including null, falls through to other because String.equals(null) is false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) 
            return UROIAdEnum.ADN.bytedance_pangle;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) 
            return UROIAdEnum.ADN.gdt;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) 
            return UROIAdEnum.ADN.baidu;
        else return UROIAdEnum.ADN.other;
    }

    public static void setSessionId(String sessionId) {
        EventReporter7.sessionId = sessionId;
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static EventReporter7 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter7.class) {
                if (instance == null) {
                    instance = new EventReporter7(context);
                }
            }
        }
        return instance;
    }

    public void emptyTask() {
        
    }

    // 需要缓存时先暂存事件，否则直接发送
    public void dispatchEvent(String event, JSONObject data) {
        // The config is looked up on every call, so whether an event is cached or sent follows the
        // config's state at that moment.
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        if(config.shouldCacheEvents()) cacheEvent(event, data);
        else cache.sendAsync(event, data);
    }

    private void cacheEvent(String eventName, JSONObject data) {
        if(pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, data));
    }

    /**
     * Does nothing when isIabFetched is true. Otherwise each pending event goes back through
     * dispatchEvent, where shouldCacheEvents is asked again. The list is then cleared, and
     * EventTracker2 is flushed even when nothing was pending.
     */
    public void flushEvents(boolean isIabFetched) {
        if(!isIabFetched) {
            if(pendingEvents != null) {
                for(PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.payload);
                }
                pendingEvents.clear();
            }

            EventTracker2.getInstance(appContext).flush();
        }
    }

    /**
     * Goes through AppConfig2.trackEvent rather than dispatchEvent, so this event is never held in
     * the pending list. A JSONException is only printed, and the event is still tracked with
     * whatever pairs were already added.
     */
    public void reportStartup() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch(JSONException e) {
            e.printStackTrace();
        }

        ModuleRegistry.get(AppConfig2.class).trackEvent
                (StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    public void reportStringEvent(String message) {
        try {
            JSONObject stringData = new JSONObject();
            stringData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stringData);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSessionEvent(String appId) {
        try {
            JSONObject sessionData = new JSONObject();
            sessionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            // An empty or null session id is left out of the payload and stays as it is.
            if (!TextUtils.isEmpty(sessionId)) {
                sessionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                sessionId = null;
            }

            // The same sessionData object goes both to dispatchEvent and to InstanceHolder's
            // tracker, so both receive identical fields.
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionData);
            InstanceHolder.getInstance().track(appContext,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), sessionData);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSingleEvent(String something) {
        try {
            JSONObject singleData = new JSONObject();
            singleData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), something);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), singleData);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportNullEvent() {
        // The null payload is passed on as it is, into the pending list or to sendAsync.
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * This method and the next five pass their arguments unchanged to the matching EventReporter6
     * method.
     */
    public void reportEvent0(AdRequest2 holder, String eventCode, String value,
                             int extra, @Nullable Map<String, Object> params) {
        EventReporter6.getInstance(appContext).reportType0(holder, eventCode, value, extra, params);
    }

    public void reportExtra0(AdRequest2 holder, String eventCode, String value,
                         int extra, @Nullable Map<String, Object> params, Map<String, Object> controlParams) {
        EventReporter6.getInstance(appContext).reportType0Extra(holder, eventCode, value, extra, params, controlParams);
    }

    public void reportEvent1(AdRequest2 holder, String eventCode, String value,
                             int extra, @Nullable Map<String, Object> params) {
        EventReporter6.getInstance(appContext).reportType1(holder, eventCode, value, extra, params);
    }

    public void reportExtra1(AdRequest2 holder, String eventCode, String value,
                             int extra, @Nullable Map<String, Object> params, Map<String, Object> controlParams) {
        EventReporter6.getInstance(appContext).reportType1Extra(holder, eventCode, value, extra, params, controlParams);
    }

    public void reportLegacyEvent(int eventType, String source, String param1, String param2, String param3) {
        EventReporter6.getInstance(appContext).sendRequest(eventType, source, param1, param2, param3);
    }

    public void reportAd(String adUnitName, String adPlatform, String slotId, int cpm, @Nullable Map<String, Object> adParams) {
        EventReporter6.getInstance(appContext).reportType3(adUnitName, adPlatform, slotId, cpm, adParams);
    }

    /**
     * Sends nothing itself; it registers a config from ConfigFactory with EventTracker2's
     * lifecycle handling.
     */
    public void reportDeviceInfo() {
        EventTracker2.getInstance(appContext).registerLifecycle(new ConfigFactory().createConfig());
    }

    public void reportLongEvent(String param, long timestamp) {
        try {
            JSONObject longData = new JSONObject();
            longData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // The timestamp is stored as a JSON number, not as text.
            longData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), longData);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportKeyValue(String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike most methods here, the dispatch sits outside the try, so it still runs with the
        // partly filled object if a put fails.
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    public void reportMap(String eventCode, Map<?, ?> dataMap) {
        try {
            // A non-null map is converted by the JSONObject(Map) constructor; a null map sends a
            // null payload. Any conversion exception is printed and nothing is dispatched.
            JSONObject data = dataMap != null ? new JSONObject(dataMap) : null;
            dispatchEvent(eventCode, data);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void reportWithSecondary(String primaryId, String secondaryId) {
        try {
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryId);
            if(!TextUtils.isEmpty(secondaryId)) {
                // Added only when non-empty. The same object is then passed to dispatchEvent and
                // to InstanceHolder's tracker.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryId);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            InstanceHolder.getInstance().track(appContext,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportJsonEvent(String eventName, JSONObject extra) {
        try {
            // A non-null extra is changed in place, and put replaces any existing value under the
            // same decoded key. Null extra starts a fresh object.
            JSONObject event = extra != null ? extra : new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportOptionalFields(String field1, String field2, String field3) {
        // field2 is required. When it is null or empty, nothing is built or sent.
        if(TextUtils.isEmpty(field2)) return;
        
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field2);
            
            // 可选字段仅在非空时写入
            if(!TextUtils.isEmpty(field3)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field3);
            if(!TextUtils.isEmpty(field1)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field1);
            
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportJsonOrNew(String newField, JSONObject extra) {
        try {
            // Same pattern as reportJsonEvent: the caller's object gains the field directly, and
            // put overwrites any earlier value under that key.
            JSONObject event = extra != null ? extra : new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newField);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportStringsEvent(int code, String name, String subName, String extra) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            // JSONObject.put with a null value removes the key, so a null name or subName leaves
            // that field absent instead of writing a JSON null.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subName);
            if(!TextUtils.isEmpty(extra)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendTrackingUrl(String trackingUrl, long eventTimestamp) {
        // 参数校验
        if(TextUtils.isEmpty(trackingUrl) || eventTimestamp <= 0) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 时效性检查
        if(!isSameDay(eventTimestamp)) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 构建完整URL
        Uri.Builder urlBuilder = Uri.parse(trackingUrl).buildUpon();
        urlBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The current time in milliseconds is appended on every call, so repeated sends of one URL
        // produce different request URLs.
        urlBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(System.currentTimeMillis()));

        String fullUrl = urlBuilder.build().toString();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + fullUrl);
        // ReportApi.fetchPage receives the final URL with both query parameters appended.
        cache.fetchPage(fullUrl);
    }

    /**
     * Gets or creates a nested object under one decoded key, then stores the key and value
     * arguments as values under two further decoded keys. The key argument is never used as a JSON
     * key itself. On any exception, such as unparsable input, the original string is returned
     * unchanged.
     */
    public static String putNestedExtra(String json, String key, String value) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject extra = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra == null) {
                extra = new JSONObject();
                root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            return root.toString();
        }catch (Exception e){
            e.printStackTrace();
            return json;
        }
    }

    /**
     * holder.getText() is called with no null check, and the catch handles only JSONException, so
     * a null holder throws to the caller.
     */
    public void reportType5(int eventType, StringHolder holder, String eventCode, String userId, long timestamp, Map<String, Object> params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), holder.getText());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            UserInfo userInfo = ModuleRegistry.get(UserService.class).getUserInfo();
            // City is null when UserService has no user info, and put then leaves the city key
            // out.
            String city = userInfo != null ? userInfo.getCurrentCity() : null;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            
            // Zero or negative timestamps are left out rather than sent.
            if(timestamp > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            }
            
            if(params != null) {
                // The params entries are copied last, so an entry whose key matches one of the
                // decoded field keys overwrites that field.
                for(Map.Entry<String, Object> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
