/*
 * Holds the splash timeout config: a JSON list mapping user groups to timeouts, plus two delimited
 * rule strings used to pick a user group. The setters keep non-empty values in memory and also
 * persist them to MMKV. Of the three, only the primary config is read back from storage, and that
 * happens lazily in getSplashTimeout. The parsed timeout is cached for the life of the process,
 * with -2 meaning no timeout is configured. parseMatchingGroup walks the rule entries in order
 * against the current code and may consult a per-group count limit from the service.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 首次开屏超时管理类
 */
public class SplashTimeoutManager {

    /**
     * This is set during class initialization from the holder, so both static fields refer to the
     * same object.
     */
    private static final SplashTimeoutManager instance = SingletonHolder.getInstance();

    public String sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_FIRST_SPLASH_TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});

    //没有配置
    private final int noTimeout = -2;
    //未缓存过
    private int cachedTimeout = -1;
    /**
     * JSON array text of FirstSplashTimeoutBean entries. It is filled by the setter or, if still
     * empty, loaded from MMKV on the first timeout lookup.
     */
    private String primaryConfig;
    private String fallbackConfig;
    private final MMKV kvStore;
    /**
     * Rule string that getOverrideGroup parses. It is held in memory only after setOverrideConfig
     * runs.
     */
    private String overrideConfig;

    private SplashTimeoutManager() {
        // The default MMKV instance requires MMKV to be initialised before this class is first
        // touched, because the constructor runs during class initialization.
        kvStore = MMKV.defaultMMKV();
    }

    public static SplashTimeoutManager getInstance() {
        return instance;
    }

    public static class SingletonHolder {
        private static final SplashTimeoutManager instance = new SplashTimeoutManager();

        private SingletonHolder() {
        }

        public static SplashTimeoutManager getInstance() {
            return instance;
        }
    }


    /**
     * 设置超时时间配置
     *
     * @param primaryConfig 配置数据
     */
    public void setPrimaryConfig(String primaryConfig) {
        // Empty input is ignored, so an empty value can never clear a config that is already in
        // memory or stored.
        if (!TextUtils.isEmpty(primaryConfig)) {
            this.primaryConfig = primaryConfig;
            // Persisting here lets getSplashTimeout recover the config after a restart, before any
            // setter has run.
            kvStore.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryConfig);
        }
    }


    /**
     * 设置分组配置
     *
     * @param overrideConfig 配置数据
     */
    public void setOverrideConfig(String overrideConfig) {
        if (!TextUtils.isEmpty(overrideConfig)) {
            this.overrideConfig = overrideConfig;
            kvStore.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), overrideConfig);
        }
    }

    /**
     * 设置备用分组配置
     *
     * @param fallbackConfig 配置数据
     */
    public void setFallbackConfig(String fallbackConfig) {
        if (!TextUtils.isEmpty(fallbackConfig)) {
            this.fallbackConfig = fallbackConfig;
            kvStore.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackConfig);
        }
    }
    
    /**
     * 获取超时时间
     */
    public int getSplashTimeout() {
        // Parsing happens only while nothing is cached. After the first call the value is never -1
        // again, so a later setPrimaryConfig does not change the result within this process.
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(primaryConfig)) {
                primaryConfig = kvStore.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(primaryConfig)) {
                List<FirstSplashTimeoutBean> firstSplashTimeoutBeans = null;
                try {
                    // Malformed JSON is swallowed and leaves the list null, which ends in the same
                    // result as having no config.
                    firstSplashTimeoutBeans = JSON.parseArray(primaryConfig, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (firstSplashTimeoutBeans != null) {
                    int currentCode = CodeParser.currentCode();
                    for (FirstSplashTimeoutBean timeoutBean : firstSplashTimeoutBeans) {
                        Integer userGroup = timeoutBean.userGroup;
                        // The first entry whose group equals the current code wins. With entries
                        // {group 3, timeout 8} and {group 3, timeout 2} and current code 3, the
                        // result is 8. A matching entry with no timeout gives 5.
                        if (userGroup != null && userGroup == currentCode) {
                            Integer time = timeoutBean.timeout;
                            cachedTimeout = time == null ? 5 : time;// 默认值5
                            break;
                        }
                    }
                }
            }
        }
        // No config, bad JSON or no matching group all give -2. A configured timeout of -1 also
        // ends up as -2.
        if (cachedTimeout == -1) {
            cachedTimeout = noTimeout;
        }
        return cachedTimeout;
    }

    /**
     * 是否配置超时时间
     */
    public boolean hasSplashTimeout() {
        return getSplashTimeout() != noTimeout;
    }

    // 判断分隔后的代码中是否包含当前代码
    private boolean matchesCurrentCode(String codes) {
        // Splits the list on a decoded separator and needs an exact string match. For example,
        // with current code 7, a list containing "17" does not match.
        if (TextUtils.isEmpty(codes)) {
            return false;
        }
        String currentCode = String.valueOf(CodeParser.currentCode());
        try {
            String[] codeArray = codes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String code : codeArray) {
                if (currentCode.equals(code)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Splits the config into entries and each entry into fields: type, group and an optional
     * capacity. Entries with fewer than two fields are skipped. The first entry whose type
     * contains the current code decides the outcome, and no later entry is tried. A null config
     * gives null.
     */
    public String parseMatchingGroup(String configString) {
        String targetUserGroup = null;
        if (configString != null) {
            String[] userTypeConfigs = configString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String userTypeConfig : userTypeConfigs) {
                String[] typeValueArray = userTypeConfig.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (typeValueArray.length > 1) {
                    String userType = typeValueArray[0];
                    String userGroup = typeValueArray[1];
                    if (CodeParser.containsCurrentCode(userType)) {
                        if (typeValueArray.length > 2) {
                            // A non-numeric capacity throws NumberFormatException out to the
                            // caller.
                            int capacity = Integer.parseInt(typeValueArray[2]);
                            String msg = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + userGroup
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + capacity;
                            int saved = ComponentManager.Companion.getInstance().getSyhService().getCount(userGroup);
                            String savedMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + userGroup
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + saved;
                            // For capacity 100, a saved count of 99 selects the group, while 100
                            // returns null because of the break that follows.
                            if (saved < capacity) {
                                targetUserGroup = userGroup;
                                break;
                            } else {
                                String msgDetail = StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + userGroup
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            }
                        } else {
                            String simpleMsg = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + userGroup
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            targetUserGroup = userGroup;
                            break;
                        }
                    }
                }
            }
        }
        return targetUserGroup;
    }

    /**
     * Uses the fallback rules held in memory, so the result is null until setFallbackConfig has
     * run.
     */
    public String getFallbackGroup() {
        return parseMatchingGroup(fallbackConfig);
    }

    public String getOverrideGroup() {
        // When the service disables overrides, the result is null whatever the config holds.
        if (ComponentManager.Companion.getInstance().getSyhService().isOverrideDisabled()){
            return null;
        }
        return parseMatchingGroup(overrideConfig);
    }
}
