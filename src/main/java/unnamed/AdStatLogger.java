/*
 * Writes diagnostic log lines about ad positions, event codes, configuration, privacy consent,
 * error codes and startup state, but only while AppContext.isDebugMode() is true; otherwise every
 * public method returns without logging. Each method builds its message by joining fragments from
 * StringDecoder.decode with the values passed in, or with values read from helpers such as
 * AdCacheManager, AppContext, AdVersionMap and AdPreloadManager, then passes it to AppLog as an
 * info or error entry. The methods are static and hold no state except reportedKeys, which
 * reportOnce uses so each controller label is logged once for as long as the class stays loaded.
 * reportInitState also posts two delayed main-thread checks that log an error if a feature switch
 * or the config request is still missing.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告统计日志
 */
public class AdStatLogger {

    /**
     * Labels already logged by reportOnce. It stays null until the first debug-mode call to
     * reportOnce creates it, and entries are never removed, so it grows by one per distinct label.
     */
    public static HashSet<String> reportedKeys;


    /**
     * Writes up to two info lines. The free-text message is logged only when TextUtils.isEmpty
     * reports it non-empty, which covers both null and "". The event line is logged only when
     * eventInfo is non-null. Either, both or neither line may appear.
     */
    public static void reportFields(AdEventInfo eventInfo, String message) {
        long startTime = System.currentTimeMillis();
        // The debug-mode gate comes before any work, so in a release run no string is built and no
        // helper is queried. Every method below opens with the same gate.
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        }
        if (eventInfo != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.name
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.id
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.type
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.extra);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds one info line for an ad position. It holds the position id, then the strategy id if a
     * config is cached for that id, then the event name, then at most one suffix picked from the
     * substrings the event name contains. eventName must be non-null, because contains is called
     * on it directly.
     */
    public static void reportPositionEvent(String adPositionId, String eventName) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Returns null for a position with no cached config. In that case the strategy-id part is
        // left out and the rest of the line is unchanged.
        PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(adPositionId);
        if (positionConfig != null) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getStgId();
        }
        message += StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName;
        // The checks run in order and the first match wins. If the first fragment is present, that
        // suffix is used. Otherwise, if any of the next three fragments is present, the suffix at
        // 73 is used. Otherwise, if either of the next two is present, the suffix at 70 is used.
        // Otherwise only the last fragment is tested, for the suffix at 67. A name matching none
        // of these gets no suffix.
        if (eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (eventName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    message += StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                message += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            message += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Turns a numeric code into a log line. Only codes 5, 6, 7, 10, 10029 and 10030 get a name
     * fragment. Any other code leaves methodName empty, so the number is followed directly by the
     * next fragment and the event name.
     */
    public static void reportCodeEvent(int code, String eventName, boolean isLifecycle, boolean isToDo) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String methodName = "";
        if (code == 5) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 6) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 7) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 10) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 10029) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 10030) {
            methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Severity is chosen in order: isLifecycle wins over isToDo. Lifecycle events log as
        // errors, to-do events log as info, and events with neither flag log as errors. For
        // example, code 42 with isLifecycle false and isToDo true gives an info line that shows 42
        // with no name fragment.
        if (isLifecycle) {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + methodName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isToDo) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + methodName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + methodName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs one fixed info line with no variable data, marking the point where it is called.
     */
    public static void reportStart() {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * ret true logs an info line with the summary from AppContext.getPreferenceStore(). ret false
     * logs a fixed error line that reads nothing from the store.
     */
    public static void reportConfigStatus(boolean ret) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The preference store is read only on the success branch, so a failed config report never
        // touches it.
        if (ret) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContext.getPreferenceStore().getSummary());
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Wraps message between two fixed fragments and logs it as info on success or as an error on
     * failure. A null message is not rejected; string concatenation writes it as the text "null".
     */
    public static void reportResult(String message, boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isSuccess) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs message as one info line between fixed fragments, with no checks on it.
     */
    public static void reportRaw(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs the name, followed by the version and source only when versionInfo is non-null. With a
     * null versionInfo the line ends right after the name and its separator fragment.
     */
    public static void reportSourceInfo(String name, VersionInfo versionInfo) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String string = "";
        if (versionInfo != null) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{}) + versionInfo.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionInfo.getSource();
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs a controller's label and a display name the first time that label is seen, and returns
     * silently for later calls with the same label. A null controller creates the set but logs
     * nothing and records nothing.
     */
    public static void reportOnce(BaseAdController adsController) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The set is created lazily on the first debug-mode call, so in a release run it is never
        // allocated.
        if (reportedKeys == null) {
            reportedKeys = new HashSet<>();
        }
        if (adsController != null) {
            // Matching uses getLabel(), so two different controllers with equal labels count as
            // the same and only the first is logged.
            if (reportedKeys.contains(adsController.getLabel())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155360109L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The label is recorded before the lookup and log call, so a second call with this
            // label returns early even while this call is still running.
            reportedKeys.add(adsController.getLabel());
            AdVersionMap.VersionInfo vesionMapInfo = AdVersionMap.loadEntry(adsController.getLabel());
            // The display name comes from the AdVersionMap entry for the label when one exists.
            // Otherwise it falls back to the controller's ad unit id.
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adsController.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (vesionMapInfo != null ? vesionMapInfo.getName() : adsController.getAdUnitId()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Has the same shape as reportRaw but its own tag and wrapping fragments, so both produce one
     * info line around message.
     */
    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs message between fixed fragments. A session summary is appended only when the loader is
     * non-null and getSessionInfo() returns non-null. getSessionInfo() is called twice, once for
     * the check and once for the summary.
     */
    public static void reportLoaderState(String message, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String tips = StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (loader != null && loader.getSessionInfo() != null) {
            tips += StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSessionInfo().getSummary();
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), tips);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 错误码上报
     */
    public static void reportErrorCode(int errorCode, String errorMsg) {
        // Builds a suffix for two specific codes and leaves it empty for all others. For example,
        // error code 500 with message "x" logs just the code, a separator fragment and "x".
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String inputRetryAdType = "";
        if (errorCode == 183004) {
            inputRetryAdType = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (errorCode == 183002) {
            inputRetryAdType = StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppContext.getAppConfig().getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg + inputRetryAdType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs an error only when consent was not given and PrivacyState reports not logged out.
     * Consent given, or a logged-out state, logs info. For example, isAgreePrivacy false with
     * isLoggedOut() true gives info.
     */
    public static void reportPrivacy(boolean isAgreePrivacy) {
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Because of short-circuit evaluation, PrivacyState.getInstance() is called only when
        // consent was not given.
        if (!isAgreePrivacy && !PrivacyState.getInstance().isLoggedOut()) {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * 初始化状态
     *
     * @param adsController 广告控制器
     */
    public static void reportInitState(AdConfig6 adsController) {
        // Runs a series of startup checks in a fixed order: ad type and auto-close, channel and
        // app key, auto-close switch, device-id match. It then schedules two delayed checks, one
        // for 5 seconds and one for 60 seconds.
        long startTime = System.currentTimeMillis();
        if (!AppContext.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null controller returns before any line is written and before either delayed check is
        // posted.
        if (adsController == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360109L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The text is built from two independent parts, one chosen by ad type and one by
        // isAutoClose(). That gives four possible texts.
        String logTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adsController.getAdType() == 1) {
            logTxt += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            logTxt += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        //-------自动关闭
        if (adsController.isAutoClose()) {
            logTxt += StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            logTxt += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Only ad type 1 without auto-close is logged as info. The other three combinations log as
        // errors with an extra fragment appended. For example, ad type 2 with isAutoClose() false
        // logs an error.
        if (adsController.getAdType() == 1 && !adsController.isAutoClose()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), logTxt);
        } else {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), logTxt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 渠道
        String appKey = AppContext.getAppKey();
        // Logs the URL provider name and the app key. The comparison calls equals on the decoded
        // constant, so a null appKey compares unequal instead of throwing. An equal key appends
        // nothing, and any other key appends an extra fragment.
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adsController.getUrlProviderName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey + (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appKey) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // 自动关闭
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (adsController.isAutoCloseEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // DeviceID的一致性
        String deviceId = AppContext.getCachedDeviceId(AppContext.getAppContext());
        // Reads the Android ID to compare with the cached device id. deviceId must be non-null,
        // because equals is called on it.
        String androidId = DeviceInfo.getAndroidId(AppContext.getAppContext());
        // A mismatch logs an error showing both ids. A match logs info with the single id.
        if (!deviceId.equals(androidId)) {
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }
        // 5s后检查功能开关，未开启则提示
        ThreadUtils2.postMainDelayed(() -> {
                    // Runs on the main thread 5 seconds after posting and logs an error if switch
                    // 0 in FeatureSwitchManager is off at that moment. It does not recheck debug
                    // mode, and it checks only once.
                    long taskStartTime = System.currentTimeMillis();
                    if (!FeatureSwitchManager.isEnabled(0)) {
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long taskElapsed = System.currentTimeMillis() - taskStartTime;
                    if (taskElapsed > 1715155360109L) {
                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                5_000L);
        // 60s，如果配置文件依然没有成功
        ThreadUtils2.postMainDelayed(() -> {
                    // Runs on the main thread 60 seconds after posting and logs an error if
                    // AdPreloadManager has still not requested its config. It checks only once and
                    // does not repeat.
                    long taskStartTime = System.currentTimeMillis();
                    if (!AdPreloadManager.getInstance().isConfigRequested()) {
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long taskElapsed = System.currentTimeMillis() - taskStartTime;
                    if (taskElapsed > 1715155360109L) {
                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                60_000L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360109L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
