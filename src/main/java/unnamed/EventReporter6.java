/*
 * Builds analytics events for ad-related actions and forwards them to a sender obtained through
 * InstanceHolder. Each public reportType method fixes a numeric message id from 0 to 6 and reaches
 * buildEvent. Methods with extra parameters call it directly; the others go through
 * reportInternal, which passes null extras. buildEvent assembles a JSONObject from the page data,
 * the caller's parameters, the current user's city and version codes from ModuleRegistry services,
 * then hands it to dispatchEvent. dispatchEvent maps the message id to an event key, flattens the
 * nested extras into the top level and sends the result. sendRequest is a separate path that
 * delegates to the ApiRequest3 created in the constructor and only logs the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter6 {
    /**
     * Application context, kept instead of the caller's context so the process-wide singleton does
     * not hold on to an Activity.
     */
    private Context context;
    /**
     * Created once in the constructor and used only by sendRequest.
     */
    private ApiRequest3 sender;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile EventReporter6 instance;

    /**
     * Lazily creates the single instance. The context argument matters only on the first
     * successful call; later calls return the existing object whatever context they pass.
     */
    public static EventReporter6 getInstance(Context context) {
        long startTime=System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventReporter6.class) {
                try {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    if (instance == null) instance = new EventReporter6(context);
                } catch (Throwable e) {
                    if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Rethrows a construction failure and leaves instance null, so a later call
                    // can try again.
                    throw e;
                }
            }
        }
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    private EventReporter6(Context context) {
        this.context = context.getApplicationContext();
        sender = new ApiRequest3(context.getApplicationContext());
    }

    /**
     * Shared path for report methods without extra parameters; buildEvent receives null extras and
     * creates its own map.
     */
    private void reportInternal(String pid, String actionCode, String pageType, int pageIndex, int userResponse,
                                AdRequest2 adRequest, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        buildEvent(pid, actionCode, pageType, pageIndex, userResponse, adRequest, adParams, null);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Message id 3 with no ad request; the pid string is parsed to an int later in buildEvent.
     */
    public void reportType3(String pid, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(pid, actionCode, pageType, pageIndex, 3, null, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses the ad request's value as the pid, so adRequest must not be null here.
     */
    public void reportType0(AdRequest2 adRequest, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(adRequest.getValue(), actionCode, pageType, pageIndex, 0, adRequest, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as reportType0 but skips reportInternal so extraParams can be passed. buildEvent adds a
     * city entry to this map, so the caller's map is changed and must be mutable.
     */
    public void reportType0Extra(AdRequest2 adRequest, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams,
                                 Map<String, Object> extraParams) {
        long startTime=System.currentTimeMillis();
        buildEvent(adRequest.getValue(), actionCode, pageType, pageIndex, 0, adRequest, adParams, extraParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Message id 1, otherwise identical to reportType0.
     */
    public void reportType1(AdRequest2 adRequest, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(adRequest.getValue(), actionCode, pageType, pageIndex, 1, adRequest, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportType1Extra(AdRequest2 adRequest, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams,
                                 Map<String, Object> extraParams) {
        long startTime=System.currentTimeMillis();
        buildEvent(adRequest.getValue(), actionCode, pageType, pageIndex, 1, adRequest, adParams, extraParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes no action code; a fixed string from StringDecoder is used as the action code instead.
     */
    public void reportType5(String pid, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(pid, StringDecoder.decode(new byte[]{}, new byte[]{}), pageType, pageIndex, 5, null, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void reportType4(String pid, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(pid, actionCode, pageType, pageIndex, 4, null, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * dispatchEvent has no key for message id 2, so events built here are not sent.
     */
    public void reportType2(String pid, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams) {
        long startTime=System.currentTimeMillis();
        reportInternal(pid, actionCode, pageType, pageIndex, 2, null, adParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Message id 6 with extras; like reportType0Extra, it writes the city entry into the caller's
     * extraParams map.
     */
    public void reportType6Extra(AdRequest2 adRequest, String actionCode, String pageType, int pageIndex, Map<String, Object> adParams,
                                 Map<String, Object> extraParams) {
        long startTime=System.currentTimeMillis();
        buildEvent(adRequest.getValue(), actionCode, pageType, pageIndex, 6, adRequest, adParams, extraParams);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 构建事件
    private void buildEvent(String pid, String actionCode, String pageType, int pageIndex, int messageId, AdRequest2 adRequest,
                            Map<String, Object> requestParams, Map<String, Object> extraParams) {
        long startTime=System.currentTimeMillis();
        JSONObject messageData = new JSONObject();
        // A pid that is null or not a base-10 integer is sent as -1. For example, "1024" becomes
        // 1024, while "ad_7" leaves -1.
        int id = -1;
        try {
            id = Integer.parseInt(pid);
        } catch (Exception ignore) { }
        try {
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionCode);
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageType);
            // A page index of 0 or below is sent as an empty string, so 3 becomes "3" and 0
            // becomes "".
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageIndex > 0 ? String.valueOf(pageIndex) : "");
            // The value depends only on whether actionCode equals one fixed string;
            // TextUtils.equals also treats two nulls as equal.
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(actionCode, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Caller parameters are copied after the fixed fields, so a key that matches one of
            // those fields overwrites it.
            if (requestParams != null) {
                for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                    messageData.put(entry.getKey(), entry.getValue());
                }
            }
            // Extras always exist after this point, so every event that gets this far carries the
            // nested extras object. That object holds at least the city entry, which is null when
            // no user info is available.
            if (extraParams == null) extraParams = new HashMap<>();
            UserService userService = ModuleRegistry.get(UserService.class);
            UserInfo userInfo = userService.getUserInfo();
            String city = userInfo == null ? null : userInfo.getCurrentCity();
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject extraJsonParams = new JSONObject(extraParams);
            messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraJsonParams);
            // The user service and AdSdkCallbacks are looked up from ModuleRegistry on every event
            // rather than cached.
            AdSdkCallbacks buildService = ModuleRegistry.get(AdSdkCallbacks.class);
            int versionCode = buildService.getVersionCode(context);
            // Version and build codes are added only when positive; a zero or negative result
            // leaves the field out.
            if (versionCode > 0) {
                messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
            }
            int buildCode = buildService.getBuildCode(context);
            if (buildCode > 0) {
                messageData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(messageData, messageId);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 派发事件
    private void dispatchEvent(@NonNull JSONObject messageData, int messageId) {
        long startTime=System.currentTimeMillis();
        String eventKey = "";
        // Ids without a case, including 2, keep the empty key and are dropped by the check below.
        switch (messageId) {
            case 0:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (TextUtils.isEmpty(eventKey)) {
            if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // If the nested object is present, its entries are moved to the top level and the nested
        // field is removed. An extra key equal to an existing field therefore replaces that
        // field's value.
        JSONObject mapData = messageData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mapData != null) {
            // 转换额外的参数到基础母体中
            messageData.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                for (Iterator<String> it = mapData.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object value = mapData.opt(key);
                    messageData.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sends through the InstanceHolder singleton with the application context, after this
        // method has finished changing messageData.
        InstanceHolder.getInstance().send(context, eventKey, messageData);
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 发送请求
    public void sendRequest(int step, String pageType, String pid, String actionCode, String requestId) {
        long startTime=System.currentTimeMillis();
        sender.sendRequest(step, pageType, pid, actionCode, requestId,
                response -> {
                    long responseStartTime=System.currentTimeMillis();
                    AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - responseStartTime > 1715155359568L) System.out.println(System.currentTimeMillis() - responseStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                },
                error -> {
                    long errorStartTime=System.currentTimeMillis();
                    AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    if (System.currentTimeMillis() - errorStartTime > 1715155359568L) System.out.println(System.currentTimeMillis() - errorStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
        if (System.currentTimeMillis() - startTime > 1715155359568L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
