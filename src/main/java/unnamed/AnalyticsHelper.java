/*
 * Wraps the SensorsDataAPI singleton for event tracking, user-profile writes and WebView bridging.
 * initAnalytics builds the SDK configuration and starts the SDK. It then registers super
 * properties and finishes by calling reportDeviceInfo and trackInstall, so the other methods rely
 * on that start having run first. Every profile write goes through setProfile, which stamps the
 * current formatted date-time and picks set-once or overwrite semantics. trackEvent forwards an
 * event and, when debugging is enabled, also assembles a JSON copy of the event name and
 * properties.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报工具类
 */
public class AnalyticsHelper {

    /**
     * 上报事件
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is sent before the debug branch, so nothing in the debug copy can stop or
        // delay the real tracking call.
        SensorsDataAPI.sharedInstance().track(eventName, properties);

        if (DebugConfig.isDebugEnabled()) {
            try {
                // The debug copy is built and run through JsonUtils.formatJson; a JSONException
                // while building it is swallowed.
                org.json.JSONObject debugLog = new org.json.JSONObject();
                debugLog.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventName);
                debugLog.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), properties);

                String tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
                String content = debugLog.toString();
                JsonUtils.formatJson(content);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 用户属性上报
     */
    public static void reportDeviceInfo(Context context) {
        String agentCode = ComponentManager.Companion.getInstance().getAccountService().getAgentCode();
        String channelCode = ChannelUtils.getChannel(context);
        // The agent code wins whenever it is non-empty; for a null or "" agent code and a channel
        // of "abc", the value used is "abc".
        String finalChannelCode = TextUtils.isEmpty(agentCode) ? channelCode : agentCode;

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppConstants2.defaultCursor);
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppConstants2.defaultScore);
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), channelCode);
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), finalChannelCode);
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppConstants2.defaultCount);
            // initProfile true routes this batch to profileSetOnce, so these values are kept from
            // the first write and later calls do not replace them.
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This batch is in its own try so that a failure in the first batch still lets the version
        // code and probe result be written.
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppUtils3.getVersionCode(context, context.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagProbe.isReflectiveFlagSet());
            // initProfile false uses profileSet, so the version code and probe result are
            // overwritten on every call.
            setProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化单个用户属性
     */
    public static void setProfileValue(String agentCode) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), agentCode);
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为 WebView 启用神策 H5 埋点
     */
    public static void showWebView(WebView webView) {
        // A null WebView is ignored, with no call into the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 上报用户属性
     */
    public static void setProfile(JSONObject profile, boolean initProfile) {
        // A null profile returns without calling the SDK.
        if (profile == null) return;
        try {
            // The timestamp is added to the caller's own JSONObject, so the passed object is
            // changed as a side effect.
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.formatCurrentDateTime());
            if (initProfile) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isSpecialChannel() {
        String channel = AppConstants2.defaultCursor;
        // Compares the constant channel value against two decoded channel names.
        return channel.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))
            || channel.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }

    // 初始化神策
    public static void initAnalytics(Application application) {
        // 获取渠道code
        String channelCode = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebugEnabled());

        String SA_SERVER_URL;
        // The server address depends only on whether the channel code matches defaultGroup.
        if (!AppConstants2.defaultGroup.equals(channelCode)) {
            SA_SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            SA_SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // 配置神策
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);
        // SDK logging follows the same debug switch that trackEvent uses.
        saConfigOptions.setAutoTrackEventType(3).enableLog(DebugConfig.isDebugEnabled());

        // 隐私模式判断
        if (!SettingsStore.getInstance().isStoredFlagDisabled()) {
            // Collection stays held back by the SDK unless the stored flag reports itself
            // disabled.
            saConfigOptions.disableDataCollect();
        }

        // 初始化埋点
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // Super properties are registered after the SDK starts, so they attach to later events;
        // any exception is ignored so that profile reporting and the install event still run.
        try {
            // 为每个用户注册渠道和版本号等信息
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppConstants2.defaultCursor);
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ChannelUtils.getChannel(application));
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppUtils3.getVersionCode(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppConstants2.defaultCount);
            properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            // 忽略注册超级属性异常
        }

        // 用户画像一把初始化
        reportDeviceInfo(application);

        // 发送安装事件
        trackInstall();
    }

    public static void prepare() {
    }
}
