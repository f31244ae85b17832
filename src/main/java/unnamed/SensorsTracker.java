/*
 * Reports goods-related analytics events through the Sensors Data SDK. Each public track method
 * starts from buildBaseProperties, adds the page entry plus one fixed decoded pair that tells the
 * three events apart, and hands the object to trackEvent. trackEvent sends every event under a
 * single decoded event name. A JSONException at any step ends that call silently, so the event is
 * not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * Starts from the properties AnalyticsEventTracker builds for the goods and adds one fixed
     * pair. The default cursor and commodityId are added only when goodConfig is non-null, so a
     * null goodConfig still produces an event, just without those two fields.
     */
    private static JSONObject buildBaseProperties(PlaybackInfo.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject properties = AnalyticsEventTracker.buildEventProperties(goodConfig);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (goodConfig != null) {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants2.defaultCursor);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), goodConfig.commodityId);
        }
        return properties;
    }

    /**
     * The entry string is written before the fixed pair. If either put fails, nothing is tracked.
     */
    public static void trackEntryEvent(PlaybackInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Works like trackEntryEvent but writes a different fixed pair, and writes it before the entry
     * string.
     */
    public static void trackGoodsEvent(PlaybackInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackPageEvent(PlaybackInfo.MemberInfo.MemberGoods goodConfig, String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityPageEntry);
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * All three public methods send through here, using the SDK's shared instance and one decoded
     * event name.
     */
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

}
