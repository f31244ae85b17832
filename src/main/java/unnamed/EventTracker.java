/*
 * Sends one analytics event through the SensorsDataAPI shared instance, with properties built for
 * each call. Each public method gets base properties from buildProperties, adds its own fields and
 * passes the result to track2. A JSONException drops the event without any report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    private static void track2(final JSONObject properties){
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()){
            final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackWithdrawalThreshold(int thresholdOrder, double thresholdMoney, int withdrawalOrder){
        try {
            // Uses state value 4 with its label. The three threshold values are then added under
            // separate keys.
            JSONObject properties = buildProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            track2(properties);
        } catch (JSONException ignore) {
        }
    }

    public static void trackDefault(){
        try {
            track2(buildProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignore) {
        }
    }

    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();

        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);

        // The cached object and its nested fields may be null. Each optional property is added
        // only when its source exists, so an event may carry fewer keys.
        PlaybackInfo dramaIndexByCache = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (dramaIndexByCache != null){
            if (dramaIndexByCache.userStatisticalData != null)
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userStatisticalData.statisticalValue);


            // The balance version is written only when the withdraw info is also present, not just
            // the balance info.
            if (dramaIndexByCache.balanceInfo != null && dramaIndexByCache.balanceInfo.userWithdrawInfo != null)
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.balanceInfo.balanceVersion);

        }

        int localLevel = DataCenter.Companion.getInstance().readUserLevel();
        // A level of zero or less is left out of the properties.
        if (localLevel > 0)
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), localLevel);

        return properties;
    }
}
