/*
 * Builds analytics event properties and reports them through the shared SensorsDataAPI instance.
 * Each public method starts from buildBaseProperties with its own integer state code and matching
 * label, adds its own fields, and passes the object to sendEvent. The common fields are the state
 * code, the state label, the stored-value flag, the cached balance and the user level. Red packet
 * prices reported before markReady are held in static fields and sent once markReady runs. reset
 * returns that gate to its initial state.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据埋点辅助工具类
 * 统一添加公共属性后进行事件上报
 */
public class DramaEventTracker2 {
    // markReady 之前上报的红包金额，暂存到 markReady 后补发
    private static double pendingPrice;
    // markReady 调用后为 true，reset 后恢复为 false
    private static AtomicBoolean sdkReady = new AtomicBoolean(false);
    // 是否有待补发的金额
    private static AtomicBoolean hasPendingPrice = new AtomicBoolean(false);


    /**
     * Uses state 51, adds drama id and title when dramaItem is non-null, then adds the popup name
     * and the pressed button.
     */
    public static void trackPopupButton(String popName, String popButton, DramaItem dramaItem) {

        try {
            // A JSONException here or in any later put drops the whole event without reporting
            // anything.
            JSONObject properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject attachDramaInfo = attachDramaInfo(properties, dramaItem);
            attachDramaInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            attachDramaInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(attachDramaInfo);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Uses state 3 and adds only the drama id and title, if any.
     */
    public static void trackDramaItem(DramaItem dramaItem) {

        try {
            JSONObject buildBaseProperties = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaInfo(buildBaseProperties, dramaItem);
            sendEvent(buildBaseProperties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Before markReady only the latest price is kept. Calls with 1.5 and then 2.0 leave
     * pendingPrice at 2.0, and only 2.0 is sent later.
     */
    public static void reportRedpacketPrice(double redpacketPrice) {
        if (!sdkReady.get()) {
            pendingPrice = redpacketPrice;
            hasPendingPrice.set(true);
            return;
        }
        try {
            JSONObject buildBaseProperties = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            sendEvent(buildBaseProperties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends the state 1 event, then opens the gate, then flushes any held price.
     */
    public static void markReady() {
        try {
            sendEvent(buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignored) {
        }
        // The gate must be open before the flush below, or reportRedpacketPrice would store the
        // price again and return without sending it.
        sdkReady.set(true);
        // compareAndSet clears the flag as it reads it, so repeated markReady calls flush a held
        // price only once.
        if (hasPendingPrice.compareAndSet(true, false)) {
            reportRedpacketPrice(pendingPrice);
        }
    }

    /**
     * The returned object is never null, so the callers' later put calls always have an object to
     * write to.
     */
    private static JSONObject buildBaseProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().hasStoredValue());
        DataCenter.Companion companion = DataCenter.COMPANION;
        PlaybackInfo dramaIndexByCache = companion.getInstance().getDramaIndexByCache();
        // Balance is added only when the cached playback info and its balance info both exist.
        // Otherwise the field is left out rather than set to a default.
        if (dramaIndexByCache != null) {
            PlaybackInfo.BalanceInfo balanceInfo = dramaIndexByCache.balanceInfo;
            if (balanceInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceInfo.balance);
            }
        }
        int readUserLevel = companion.getInstance().readUserLevel();
        // A level of zero or below is left out of the event entirely.
        if (readUserLevel > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), readUserLevel);
        }
        return properties;
    }


    /**
     * Uses state 11 with only the common fields.
     */
    public static void trackSessionEnd() {
        try {
            sendEvent(buildBaseProperties(11, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Uses state 50 and adds the popup name after the optional drama fields.
     */
    public static void trackPopupClose(String popName, DramaItem dramaItem) {

        try {
            JSONObject buildBaseProperties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject attachDramaInfo = attachDramaInfo(buildBaseProperties, dramaItem);
            attachDramaInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(attachDramaInfo);
        } catch (JSONException ignored) {
        }
    }

    private static void sendEvent(final JSONObject properties) {
        // Every event goes through this single track call, so events differ only in the properties
        // each caller added.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Uses state 5 and chains building, drama info and sending in one expression.
     */
    public static void trackDramaExposure(DramaItem dramaItem) {

        try {
            sendEvent(attachDramaInfo(buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{})), dramaItem));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Uses state 2 with only the common fields.
     */
    public static void trackAppPause() {
        try {
            sendEvent(buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Closes the gate, so later prices are held again until the next markReady. Any held price
     * that was not yet sent is discarded.
     */
    public static void reset() {
        sdkReady.set(false);
        hasPendingPrice.set(false);
        pendingPrice = 0.0d;
    }

    /**
     * Uses state 12 and adds the ad position and close state.
     */
    public static void trackAdClose(String adposId, String adCloseState, long actionTimeMiss) {
        try {
            JSONObject buildBaseProperties = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            // The elapsed time is turned into a string, divided by a decoded divisor with one
            // decimal place, and then formatted.
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatNumberString(DecimalMath.divideString(String.valueOf(actionTimeMiss), StringDecoder.decode(new byte[]{}, new byte[]{}), 1)));
            sendEvent(buildBaseProperties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns the input unchanged when either argument is null. The drama id is stored as a
     * string, not a number.
     */
    private static JSONObject attachDramaInfo(JSONObject jsonObject, DramaItem dramaItem) throws JSONException {
        if (dramaItem == null || jsonObject == null) {
            return jsonObject;
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        return jsonObject;
    }

    /**
     * Shares state 12 with trackAdClose but adds no elapsed-time field.
     */
    public static void trackAdEvent(String adposId, String adCloseState) {
        try {
            JSONObject buildBaseProperties = buildBaseProperties(12, StringDecoder.decode(new byte[]{}, new byte[]{}));
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            buildBaseProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCloseState);
            sendEvent(buildBaseProperties);
        } catch (JSONException ignored) {
        }
    }
}
