/*
 * Turns JSON into settings objects. parseRootInfo reads a raw string into a RootConfig holding
 * three string lists, while parseMainInfo and parseDetailInfo fill a RequestSettings or an
 * AdEventInfo from a JSONObject. readMainFields holds the shared field reads and both of those
 * parsers call it, so AdEventInfo must be a RequestSettings. Nested objects go through
 * parseSubInfo and arrays through parseStringList. Missing fields fall back to opt defaults
 * instead of throwing, and in debug mode each public parser logs its result serialized with
 * fastjson.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Writes the shared fields into s and leaves s unchanged when json is null. Absent keys get
     * the defaults shown, so a missing page index becomes 1 and a missing enabled flag becomes
     * true.
     */
    private static void readMainFields(RequestSettings s, JSONObject json) {
        long __s = System.currentTimeMillis();
        // The timing check still runs on this early return.
        if (json == null) { long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
        s.name = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        s.defaultEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        s.count = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        s.pageIndex = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // strategy becomes null when the nested object is absent, because parseSubInfo returns
        // null for null input.
        s.strategy = parseSubInfo(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        s.useCache = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        s.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        s.debug = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // tags is never null, because a missing array yields an empty list.
        s.tags = parseStringList(json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        s.cacheTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 解析事件详情（AdEventInfo）
     */
    public static AdEventInfo parseDetailInfo(JSONObject jsonObj) {
        // Always returns a new object. With null input its fields stay at their initial values,
        // and it is still logged in debug mode.
        long __s = System.currentTimeMillis();
        AdEventInfo info = new AdEventInfo();
        if (jsonObj != null) {
            // The shared fields are read first, and the detail-specific keys below are then read
            // from the same object.
            readMainFields(info, jsonObj);

            info.success = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

            info.adId = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.adType = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.adSource = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.adPosition = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            info.clickable = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            info.closable = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

            // 仅在字段存在时才覆盖时间戳
            if (jsonObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Without the has() check, optLong would replace the value the new object already
                // holds with 0 when the key is absent.
                info.timestamp = jsonObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }

            info.reward = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

            info.requestId = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.errorMessage = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // labels is never null, because a missing array gives an empty list.
            info.labels = parseStringList(jsonObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));

            info.extra = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.sessionId = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (AppBootstrap3.isDebugMode()) {
            // The whole object is serialized here, so this cost is paid only while debug mode is
            // on.
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(info));
        }

        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return info;
    }

    /**
     * 解析子对象（PaymentInfo）
     */
    private static PaymentInfo parseSubInfo(JSONObject subObj) {
        // Returns null rather than an empty PaymentInfo when the sub-object is missing, so readers
        // of strategy must check for null.
        long __s = System.currentTimeMillis();
        if (subObj == null) { long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); } return null; }

        PaymentInfo sub = new PaymentInfo();

        sub.paid = subObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // A missing expiry reads as 0.
        sub.expireTime = subObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return sub;
    }

    /**
     * 解析默认配置（RequestSettings）
     */
    public static RequestSettings parseMainInfo(JSONObject jsonObj) {
        // Unlike parseDetailInfo, this passes null input straight to readMainFields, which ignores
        // it, so null JSON gives a RequestSettings with its initial field values.
        long __s = System.currentTimeMillis();
        RequestSettings info = new RequestSettings();
        readMainFields(info, jsonObj);

        if (AppBootstrap3.isDebugMode()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(info));
        }

        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return info;
    }

    /**
     * Keeps only non-empty entries, and optString turns non-string elements into text. For
     * example, ["a", "", 3] gives ["a", "3"].
     */
    private static List<String> parseStringList(JSONArray array) {
        long __s = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        // The result is never null. A null or empty array returns an empty list.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return list;
    }

    /**
     * 解析根配置（RootConfig）
     */
    public static RootConfig parseRootInfo(String jsonStr) {
        // Returns null for null or empty text, but a non-null RootConfig when the text is not
        // valid JSON.
        long __s = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsonStr)) { long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); } return null; }

        RootConfig config = new RootConfig();
        try {
            // Malformed text throws JSONException here. The catch then leaves all three groups
            // unset, and config is still returned.
            JSONObject rootObj = new JSONObject(jsonStr);
            // Each missing array becomes an empty list instead of null.
            config.groupA = parseStringList(rootObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            config.groupB = parseStringList(rootObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            config.groupC = parseStringList(rootObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (AppBootstrap3.isDebugMode()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
        }

        long __d = System.currentTimeMillis() - __s; if (__d > 1715155360108L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return config;
    }
}
