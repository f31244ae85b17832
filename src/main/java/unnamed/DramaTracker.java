/*
 * Turns drama-related user actions into analytics events sent through the Sensors Data SDK. Each
 * public track method calls buildBaseProperties with a fixed event code. That method first gathers
 * drama and cached playback and user figures through buildDramaProperties, then adds the event
 * name, code, module, order and keywords. The track method then adds its own extra keys and passes
 * the object to sendEvent. Track50Data and Track51Data bundle the popup parameters for codes 50
 * and 51. Every key comes from StringDecoder.decode, and a JSONException at any step drops that
 * event without sending it.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧相关行为的统一埋点工具类。
 */
public class DramaTracker {

    // region 通用埋点 API

    public static class Track50Data {
        /**
         * Passed to buildBaseProperties and may be null; a null item gives an event with no drama,
         * playback, rank or level fields, because buildDramaProperties returns an empty object at
         * once.
         */
        public DramaItem dramaItem;
        public String moduleName;
        public int moduleOrder;
        /**
         * May be null; Android's JSONObject.put adds no key for a null value, so the keyword entry
         * is simply absent from the event.
         */
        public String searchKeywords;
        public String popName;
        /**
         * Written only when non-empty; TextUtils.isEmpty treats null and "" alike, so neither
         * reaches the event.
         */
        public String popButton;
        /**
         * Sent as a boolean; as a primitive it is always written, false included.
         */
        public boolean showPopup;
        /**
         * An int here, while trackViewTime takes a long; 0 is still written, since primitives are
         * never skipped.
         */
        public int viewTime;
    }

    /**
     * Adds ecpm to the popup fields for code 51 events built by trackTrack51Data.
     */
    public static class Track51Data extends Track50Data{
        /**
         * Sent as a string; the copy constructor does not set it, so it stays null until the
         * caller assigns it, and a null value leaves its key out.
         */
        public String ecpm;

        /**
         * Copies each Track50Data field one by one; a field added to Track50Data must also be
         * copied here, or code 51 events built from a copy will lack it.
         */
        public Track51Data(Track50Data copy) {
            dramaItem = copy.dramaItem;
            moduleName = copy.moduleName;
            moduleOrder = copy.moduleOrder;
            searchKeywords = copy.searchKeywords;
            popName = copy.popName;
            popButton = copy.popButton;
            showPopup = copy.showPopup;
            viewTime = copy.viewTime;
        }
    }

    /**
     * 埋点3
     */
    public static void trackEvent3(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        // Only JSONException is caught and ignored, so a failing put means nothing is sent for
        // this call.
        try {
            // Code 3 carries no extra keys: the event is just the base and drama properties.
            JSONObject properties = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点5
     */
    public static void trackEvent5(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Unlike most methods, the next line reads item.internalTag directly, so item must be
            // non-null here; a NullPointerException is not caught.
            JSONObject properties = buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            // buildDramaProperties writes internalTag only when the playback cache exists and the
            // tag is non-empty; this put runs regardless of the cache, though a null tag still
            // adds no key.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.internalTag);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点6
     */
    public static void trackMovieTicketBalance(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, UserInfo5 bean) {
        try {
            JSONObject properties = buildBaseProperties(6, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            // A null bean sends the event with only the base and drama fields.
            if (bean != null) {
                // -1 marks an absent award, and each of the three fields is checked on its own: a
                // bean with awardMovieTicket = -1 and awardBalance = 2.5 sends the balance but no
                // ticket count.
                if (bean.awardMovieTicket != -1) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.awardMovieTicket);
                }
                // Compared as a double, so only exactly -1.0 is skipped; any other value, 0.0
                // included, is written.
                if (bean.awardBalance != -1.0) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.awardBalance);
                }
                if (bean.awardExp != -1L) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.awardExp);
                }
            }
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点7 红包浮层
     */
    public static void trackRedpacketFloat(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String type, String money) {
        try {
            // money and type are plain strings; a null for either leaves that key out while the
            // event is still sent.
            JSONObject properties = buildBaseProperties(7, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点8
     */
    public static void trackEvent8(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        // Code 8 event with only base properties.
        try {
            JSONObject properties = buildBaseProperties(8, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点9
     */
    public static void trackEcpmNumber(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, double ecpm) {
        // ecpm is a double; Android's JSONObject.put rejects NaN and infinite values with
        // JSONException, so such an ecpm drops the whole event through the catch.
        try {
            JSONObject properties = buildBaseProperties(9, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点50
     */
    public static void trackTrack50Data(Track50Data data) {
        // data must be non-null, since its fields are read directly and only JSONException is
        // caught; data.dramaItem may be null.
        try {
            JSONObject properties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}), data.moduleName, data.moduleOrder, data.searchKeywords, data.dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.popName);
            // popButton is put only when non-empty, while popName is put as given and vanishes
            // only when null.
            if (!TextUtils.isEmpty(data.popButton)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.popButton);
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.showPopup);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.viewTime);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点51
     */
    public static void trackTrack51Data(Track51Data data) {
        try {
            // Same layout as trackTrack50Data plus ecpm; trackPopupWithEcpm and
            // trackPopupWithButton also send code 51, but with fewer of these keys.
            JSONObject properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}), data.moduleName, data.moduleOrder, data.searchKeywords, data.dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.popName);
            // A null ecpm, the state left by the copy constructor, leaves this key out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.ecpm);
            if (!TextUtils.isEmpty(data.popButton)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.popButton);
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.showPopup);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.viewTime);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点52
     */
    public static void trackQuitState(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            // Code 52 with the quit state as its one extra key.
            JSONObject properties = buildBaseProperties(52, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            // quitState is stored as given; null leaves the key out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点53
     */
    public static void trackEvent53(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        // Codes 53, 54, 56, 57, 58 and 59 share this shape: base properties only, with different
        // event codes and decode calls for the name.
        try {
            JSONObject properties = buildBaseProperties(53, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点54
     */
    public static void trackEvent54(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildBaseProperties(54, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点56
     */
    public static void trackEvent56(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildBaseProperties(56, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点57
     */
    public static void trackEvent57(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildBaseProperties(57, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点58
     */
    public static void trackEvent58(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        // Code 58, base properties only.
        try {
            JSONObject properties = buildBaseProperties(58, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点59
     */
    public static void trackEvent59(DramaItem item, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject properties = buildBaseProperties(59, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Passes null keywords, so no keyword key is sent; uses code 1.
     */
    public static void trackEventNoKeywords(DramaItem item, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same as trackEventNoKeywords but with code 2.
     */
    public static void trackEventNoKeywords2(DramaItem item, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, item);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Code 4; viewTime is a long here, so values beyond int range fit, unlike
     * Track50Data.viewTime.
     */
    public static void trackViewTime(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject properties = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点51
     */
    public static void trackPopupWithEcpm(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton, String ecpm) {
        // Code 51 without the emptiness check on popButton: an empty string is sent as is, and
        // only null is dropped.
        try {
            JSONObject properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点51
     */
    public static void trackPopupWithButton(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton) {
        // Code 51 with popName and popButton only; no ecpm, showPopup or viewTime keys.
        try {
            JSONObject properties = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点50
     */
    public static void trackPopupName(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        // Code 50 with popName as its only extra key.
        try {
            JSONObject properties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 埋点50
     */
    public static void trackPopupNameWithEcpm(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        // Code 50 with popName and ecpm, but no button, visibility or view time.
        try {
            JSONObject properties = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, item);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 构建基础事件参数（事件名/关键词/模块/序号/剧集等）
     * 并合并剧集维度的通用属性。
     */
    private static JSONObject buildBaseProperties(int eventCode,
                                                  String eventName,
                                                  String moduleName,
                                                  int moduleOrder,
                                                  String searchKeywords,
                                                  DramaItem item) throws JSONException {
        // Drama fields are gathered first, so if a base key below matches one of them, the base
        // value replaces it.
        JSONObject properties = buildDramaProperties(item);
        // eventName comes from the caller's own decode call, while eventCode is the integer the
        // caller passes, for example 7 from trackRedpacketFloat.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // Null keywords, as from the NoKeywords methods, leave this key out.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return properties;
    }

    /**
     * 将剧集相关的核心维度字段合并进事件参数
     */
    private static JSONObject buildDramaProperties(DramaItem dramaItem) throws JSONException {
        // Always a new object, so callers can add keys without touching shared state.
        JSONObject jsonObject = new JSONObject();
        // A null item returns before the cache, rank and level lookups, so those fields are
        // skipped too.
        if (dramaItem == null) {
            return jsonObject;
        }
        // The drama id is stored as a string via String.valueOf.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getTitle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getSubtitle());
        // This extra subtitle entry is added only when gzdpDrama is set.
        if (dramaItem.gzdpDrama != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getSubtitle());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getStatus());
        // Only sourceType 1, 2 and 3 add an entry; the checks exclude each other, so at most one
        // applies, and any other value adds none.
        if (dramaItem.sourceType == 1) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.sourceType == 2) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (dramaItem.sourceType == 3) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reads shared state from the DataCenter singleton at call time, so the same drama can
        // yield different properties on different calls.
        DataCenter dataCenter = DataCenter.Companion.getInstance();
        PlaybackInfo dramaIndexByCache = dataCenter.getDramaIndexByCache();
        // With no cached playback info, the ticket, balance, statistics, experience, level,
        // episode and tag entries are all skipped; rank and the stored user level below still
        // apply.
        if (dramaIndexByCache != null) {
            int currMovieTicket = dramaIndexByCache.currMovieTicket;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currMovieTicket);

            PlaybackInfo.BalanceInfo balanceInfo = dramaIndexByCache.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                // The balance passes through DecimalMath.formatNumber before it is stored.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalMath.formatNumber(balance));
            }

            // Both statistic values hang off userStatisticalData, so a null object skips both.
            if (dramaIndexByCache.userStatisticalData != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userStatisticalData.walletClickDuration);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userStatisticalData.recallIncome);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userExp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userLevel);
            // Episode progress comes from the drama item itself but is written only inside this
            // cache branch.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getMaxFinishedIndex());

            String internalTag = dramaItem.internalTag;
            // A null or empty tag adds no entry.
            if (!TextUtils.isEmpty(internalTag)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), internalTag);
            }
        }
        // Rank is written only when positive; 0 or a negative value adds no rank entry.
        int drama_rank = dataCenter.getDramaRank(dramaItem);
        if (drama_rank > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama_rank);
        }
        // Comes from readUserLevel, not the cached userLevel above, and is written only when
        // positive.
        int userLevel = dataCenter.readUserLevel();
        if (userLevel > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userLevel);
        }
        return jsonObject;
    }

    /**
     * Every track method ends here; the SDK singleton receives the finished properties through one
     * shared track call, and the event code inside the properties tells events apart.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The message is a prefix joined to a pretty-printed copy of the properties from
            // JsonUtils.formatJson.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
    // endregion
}
