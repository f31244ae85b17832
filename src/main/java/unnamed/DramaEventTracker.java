/*
 * Reports analytics events through the Sensors Data SDK. Each public track method builds a base
 * JSONObject from the drama index that DataCenter holds in its cache, adds an integer event-type
 * code and event-specific fields, then hands it to sendEvent, which records it under a single
 * event name. Any JSONException from a put is caught and ignored, so a failing property drops the
 * whole event without notice. No state is kept between calls, and each call reads the cache again.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧事件追踪
 */
public class DramaEventTracker {

    /**
     * 追踪页面浏览事件
     */
    public static void trackPageView() {
        try {
            JSONObject properties = buildBaseProperties();
            // The integer code tells the four events apart under the shared event name: 1 is play
            // start, 2 is page view, 3 is search request and 4 is search result.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 追踪搜索请求事件
     */
    public static void trackSearchRequest(String keyword, String searchSource) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With org.json, putting a null value removes the key, so a null keyword or source
            // leaves that field out instead of sending null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 追踪搜索结果事件
     */
    public static void trackSearchResult(String keyword, String searchSource, int resultCount) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            // The count is stored as a number, so a search with no hits is still reported with 0.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCount);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 追踪播放开始事件
     */
    public static void trackPlayStart() {
        // Play start sends only the base properties, its type code 1 and one extra string field.
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 构建基础属性
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        JSONObject properties = new JSONObject();

        // 从缓存获取用户信息
        PlaybackInfo userInfo = DataCenter.COMPANION.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            // 剧券数
            int movieTicketBalance = userInfo.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalance);

            // 点券数
            if (userInfo.balanceInfo != null) {
                double pointBalance = userInfo.balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pointBalance);
            }

            // 累计观看集数
            if (userInfo.userStatisticalData != null) {
                int totalWatchCount = userInfo.userStatisticalData.totalViewEpisode;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalWatchCount);
            }
        }

        return properties;
    }

    /**
     * 发送事件
     */
    private static void sendEvent(final JSONObject properties) {
        // The event is recorded before the debug check, so debug mode has no effect on what is
        // sent.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // 调试模式下拼接格式化后的属性内容（未输出）
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
