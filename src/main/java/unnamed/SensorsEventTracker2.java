/*
 * Sends Sensors analytics events. trackEvent and trackView start from buildEventJson with event
 * type 1 or 2, add their own fields and hand the object to sendEvent, which tracks every event
 * under one event name. The static referrer is shared state: setReferrer and resetReferrer change
 * it, and buildEventJson reads it when each event is built, so a change affects only later events.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * @描述： 神策打点.
 */
public class SensorsEventTracker2 {
    /**
     * 页面来源.
     */
    private static String referrer = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 记录交互事件
     */
    public static void trackEvent(String elementName, String elementValue, String extra) {
        // Type 1 marks interaction events; the element name and value are added after the common
        // fields.
        JSONObject jsonObject = buildEventJson(1,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(jsonObject);
    }

    /**
     * Restores the same value the field starts with.
     */
    public static void resetReferrer() {
        referrer = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 记录页面事件
     */
    public static void trackView(String pageName, String extra) {
        // Type 2 marks page-view events, with the page name added after the common fields.
        JSONObject jsonObject = buildEventJson(2,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(jsonObject);
    }

    private static void sendEvent(JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }

    /**
     * Only stores the value; events built earlier keep the referrer they read.
     */
    public static void setReferrer(String referrer) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + referrer;
        SensorsEventTracker2.referrer = referrer;
    }

    /**
     * 构建基础、公用 Json
     */
    private static JSONObject buildEventJson(int eventType, String category, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referrer);
            // 为空时使用默认值
            if (extra == null || extra.isEmpty()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
