/*
 * Holds the ad SDK layer's settings in one mutable object: Builder writes each field straight into
 * a single AdConfig6, and build hands out that same object. Many getters are aliases that return
 * one shared field under different names, so setting that field once changes every alias. A second
 * group of fields (host state, sign-in token, privacy and loading switches) has plain setters and
 * is changed after build. Several getters fall back to another source while their own field is
 * null: the preference store for the OAID, the application's package name for the bundle id, and
 * mediaId for the Baidu sid.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK layer's parameters, built once at start (SdkConfigManager.getSdkConfig): the app's identity
 * and channel, the ad networks' app ids and keys, debug and launch flags, the callbacks and log configs.
 * Each ad network's init reads its ids from here (AppBootstrap3.getAppConfig()).
 */
public class AdConfig6 {

    /** Gives the current user's id. */
    public interface UserIdProvider {
        /**
         * Called on every getUserId of the config, so a change of signed-in user shows through
         * without rebuilding the config.
         */
        String getUserId();
    }

    /**
     * Each call starts a new Builder around a new, empty AdConfig6; fields never set keep the Java
     * defaults (null, 0, false).
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The builder changes this one instance instead of copying at build, so build called twice
         * returns the same object, and a builder call made after build still changes the config
         * already handed out.
         */
        private final AdConfig6 config = new AdConfig6();

        public Builder application(Application application) {
            config.application = application;
            return this;
        }

        /**
         * Mode 0 is what isTestMode reads as the test server; since an unset int is 0, a builder
         * that never calls netMode yields a test-mode config.
         */
        public Builder netMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder versionName(String versionName) {
            config.versionName = versionName;
            return this;
        }

        public Builder versionCode(int versionCode) {
            config.versionCode = versionCode;
            return this;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder activityChannel(String activityChannel) {
            config.activityChannel = activityChannel;
            return this;
        }

        public Builder buildType(String buildType) {
            config.buildType = buildType;
            return this;
        }

        public Builder productId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder installChannel(String installChannel) {
            config.installChannel = installChannel;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        /**
         * Kept as text; getPlatformId parses it to an int on every call.
         */
        public Builder platformId(String platformId) {
            config.platformId = platformId;
            return this;
        }

        public Builder appFlavor(String appFlavor) {
            config.appFlavor = appFlavor;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * Optional: with no provider, getUserId returns null instead of throwing.
         */
        public Builder userIdProvider(UserIdProvider userIdProvider) {
            config.userIdProvider = userIdProvider;
            return this;
        }

        public Builder sourceAppId(String sourceAppId) {
            config.sourceAppId = sourceAppId;
            return this;
        }

        public Builder sourceAppKey(String sourceAppKey) {
            config.sourceAppKey = sourceAppKey;
            return this;
        }

        public Builder mediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder mediaKey(String mediaKey) {
            config.mediaKey = mediaKey;
            return this;
        }

        public Builder placementId(String placementId) {
            config.placementId = placementId;
            return this;
        }

        public Builder accountId(String accountId) {
            config.accountId = accountId;
            return this;
        }

        public Builder accessKey(String accessKey) {
            config.accessKey = accessKey;
            return this;
        }

        public Builder tenantId(String tenantId) {
            config.tenantId = tenantId;
            return this;
        }

        public Builder metaChannel(String metaChannel) {
            config.metaChannel = metaChannel;
            return this;
        }

        public Builder reportKey(String reportKey) {
            config.reportKey = reportKey;
            return this;
        }

        public Builder configName(String configName) {
            config.configName = configName;
            return this;
        }

        public Builder initOptions(Object initOptions) {
            config.initOptions = initOptions;
            return this;
        }

        /**
         * Besides isDebug and isDebugEnabled, this flag also forces isToastEnabled to true.
         */
        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /**
         * Read back only through isAutoClose and isAutoCloseEnabled.
         */
        public Builder autoInit(boolean autoInit) {
            config.autoInit = autoInit;
            return this;
        }

        public Builder reporterClass(Class<?> reporterClass) {
            config.reporterClass = reporterClass;
            return this;
        }

        public Builder packageInfo(Object packageInfo) {
            config.packageInfo = packageInfo;
            return this;
        }

        public Builder packageState(int packageState) {
            config.packageState = packageState;
            return this;
        }

        /**
         * Also returned by getAdType, so the two getters always agree.
         */
        public Builder launchMode(int launchMode) {
            config.launchMode = launchMode;
            return this;
        }

        public Builder packageSignature(String packageSignature) {
            config.packageSignature = packageSignature;
            return this;
        }

        public Builder statusChecker(StatusChecker statusChecker) {
            config.statusChecker = statusChecker;
            return this;
        }

        public Builder callback(AdSdkCallbacks callback) {
            config.callback = callback;
            return this;
        }

        public Builder whitelisted(boolean whitelisted) {
            config.whitelisted = whitelisted;
            return this;
        }

        public Builder whitelist(Object whitelist) {
            config.whitelist = whitelist;
            return this;
        }

        public Builder logConfigs(LogConfigE[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder meteorAppId(String meteorAppId) {
            config.meteorAppId = meteorAppId;
            return this;
        }

        /**
         * No field is checked here: a config without the application or ids builds, and fails only
         * where a consumer uses the null.
         */
        public AdConfig6 build() {
            return config;
        }
    }

    private Application application;
    private int netMode;
    private String versionName;
    private int versionCode;
    private String channel;
    private String activityChannel;
    private String buildType;
    private String productId;
    private String installChannel;
    private String appKey;
    private String platformId;
    private String appFlavor;
    private String appName;
    private UserIdProvider userIdProvider;
    private String sourceAppId;
    private String sourceAppKey;
    private String mediaId;
    private String mediaKey;
    private String placementId;
    private String accountId;
    private String accessKey;
    private String tenantId;
    private String metaChannel;
    private String reportKey;
    private String configName;
    private Object initOptions;
    private boolean debug;
    private boolean autoInit;
    private Class<?> reporterClass;
    private Object packageInfo;
    private int packageState;
    private int launchMode;
    private String packageSignature;
    private StatusChecker statusChecker;
    private AccountService accountService;
    private AdSdkCallbacks callback;
    private boolean whitelisted;
    private Object whitelist;
    private LogConfigE[] logConfigs;
    private String meteorAppId;
    /**
     * Maps a tag name to its ids; filled only through addTag, with each list created on the first
     * id of its tag.
     */
    private final Map<String, List<String>> tags = new HashMap<>();

    // ---- the app ----
    public Application getApplication() {
        return application;
    }

    public int getNetMode() {
        return netMode;
    }

    /** Test server (net mode 0). */
    public boolean isTestMode() {
        // Only 0 counts as test; 1, 2 or any other value is read as not test.
        return netMode == 0;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getInstallChannel() {
        return installChannel;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getProductId() {
        return productId;
    }

    /** The platform id as a number (0 when none is set). */
    public int getPlatformId() {
        try {
            // Null or empty text gives 0; otherwise the trimmed text is parsed, so " 42 " gives
            // 42, while text like "4a" makes parseInt throw and the catch below turns that into 0
            // too.
            return platformId == null || platformId.isEmpty() ? 0 : Integer.parseInt(platformId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getAppKey() {
        return appKey;
    }

    /** The app flavour, which the ad networks are told as the app's description. */
    public String getDescription() {
        return appFlavor;
    }

    /**
     * This and the next seven name getters all return appName, so one builder call sets all eight.
     */
    public String getSdkName() {
        return appName;
    }

    public String getSplashName() {
        return appName;
    }

    public String getDefaultName() {
        return appName;
    }

    public String getLocalizedName() {
        return appName;
    }

    public String getTaggedName() {
        return appName;
    }

    public String getTitleOrDefault() {
        return appName;
    }

    public String getSlotName() {
        return appName;
    }

    public String getAdPlacementName() {
        return appName;
    }

    public String getUserId() {
        // Without a provider the answer is null rather than an exception.
        return userIdProvider != null ? userIdProvider.getUserId() : null;
    }

    public String getMetaChannel() {
        return metaChannel;
    }

    /**
     * Returns the same metaChannel as getMetaChannel.
     */
    public String getActivityClassRef() {
        return metaChannel;
    }

    public String getConfigName() {
        return configName;
    }

    /**
     * Same configName as getConfigName.
     */
    public String getUrlProviderName() {
        return configName;
    }

    public String getReportKey() {
        return reportKey;
    }

    /**
     * getReportUrl and getPreloadKey both return reportKey, the same value as getReportKey.
     */
    public String getReportUrl() {
        return reportKey;
    }

    public String getPreloadKey() {
        return reportKey;
    }

    // ---- the ad networks' ids ----
    public String getAppId() {
        // The ad network getters map onto builder fields: getAppId to sourceAppId, getSecret to
        // sourceAppKey, getSecondaryId to mediaId, getNativeKey to mediaKey, getOwnerKey to
        // accountId and getBidKey to accessKey.
        return sourceAppId;
    }

    public String getSecret() {
        return sourceAppKey;
    }

    public String getSecondaryId() {
        return mediaId;
    }

    public String getNativeKey() {
        return mediaKey;
    }

    public String getBannerId() {
        return placementId;
    }

    /**
     * Same placementId as getBannerId.
     */
    public String getShowClose() {
        return placementId;
    }

    public String getOwnerKey() {
        return accountId;
    }

    public String getBidKey() {
        return accessKey;
    }

    public String getSourceTag() {
        return tenantId;
    }

    /**
     * Same tenantId as getSourceTag.
     */
    public String getSkippable() {
        return tenantId;
    }

    /**
     * Same meteorAppId as getMeteorAppId.
     */
    public String getLogoUrl() {
        return meteorAppId;
    }

    public String getMeteorAppId() {
        return meteorAppId;
    }

    /** The ids registered under a tag. */
    public List<String> getTagsFor(String tag) {
        List<String> list = tags.get(tag);
        // A known tag returns its live list, so ids added later through addTag show up in a list
        // fetched earlier; an unknown tag gets Collections.emptyList(), which throws
        // UnsupportedOperationException if the caller adds to it.
        return list != null ? list : Collections.emptyList();
    }

    public void addTag(String tag, String id) {
        List<String> list = tags.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            tags.put(tag, list);
        }
        // Duplicates are kept: addTag("a", "1") twice leaves ["1", "1"] under "a".
        list.add(id);
    }

    // ---- flags ----
    public boolean isDebug() {
        return debug;
    }

    /**
     * Same debug flag as isDebug.
     */
    public boolean isDebugEnabled() {
        return debug;
    }

    public boolean isAutoClose() {
        return autoInit;
    }

    /**
     * Same autoInit flag as isAutoClose.
     */
    public boolean isAutoCloseEnabled() {
        return autoInit;
    }

    /**
     * Returns launchMode, the same value as getLaunchMode.
     */
    public int getAdType() {
        return launchMode;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public Object getInitOptions() {
        return initOptions;
    }

    public Class<?> getReporterClass() {
        return reporterClass;
    }

    public Object getPackageInfo() {
        return packageInfo;
    }

    public int getPackageState() {
        return packageState;
    }

    public String getPackageSignature() {
        return packageSignature;
    }

    public StatusChecker getStatusChecker() {
        return statusChecker;
    }

    public AdSdkCallbacks getCallback() {
        return callback;
    }

    /** The host's account check of the user record (none is given here: the record is kept as the server sent it). */
    public AccountService getAccountService() {
        return accountService;
    }

    /** Checks the user record the server sent and answers whether the account is bound. */
    public interface AccountService {
        void requestUserInfo(RequestSettings settings, AccountCallbacks.ValueCallback2 callback);
    }

    public boolean isWhitelisted() {
        return whitelisted;
    }

    public Object getWhitelist() {
        return whitelist;
    }

    public LogConfigE[] getLogConfigs() {
        return logConfigs;
    }

    // ---- the host app's state, as the SDK layer reads it ----
    private Class<?> activityClass;
    private Class<? extends AdSplashActivityHolder> pluginClass;
    private AdListener5 adListener;
    private String wxAppId;
    private String baiduAppSid;
    private String groupPackages;
    private String oaid;
    private String sdkToken;
    private String sessionKey;
    private String bundleId;
    private boolean muted;
    /**
     * Starts true, so isSdkReady reports ready until something calls setSdkReady(false).
     */
    private boolean sdkReady = true;
    private boolean statsFlushed;
    private boolean uploadDisabled;

    /** The activity the SDK layer opens to jump into the app. */
    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public Class<? extends AdSplashActivityHolder> getPluginClass() {
        return pluginClass;
    }

    public void setPluginClass(Class<? extends AdSplashActivityHolder> pluginClass) {
        this.pluginClass = pluginClass;
    }

    public AdListener5 getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener5 adListener) {
        this.adListener = adListener;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /** The Baidu app sid, as the Baidu feed managers are given it. */
    public String getSessionDuration() {
        // An explicitly set sid wins; while it is null the mediaId from getSecondaryId is used,
        // and setting it back to null restores that fallback.
        return baiduAppSid != null ? baiduAppSid : getSecondaryId();
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public String getGroupPackages() {
        return groupPackages;
    }

    public void setGroupPackages(String groupPackages) {
        this.groupPackages = groupPackages;
    }

    public String getOaid() {
        // Any non-null value set here wins; otherwise the preference store is asked on each call,
        // so a value it learns later is picked up.
        return oaid != null ? oaid : AppBootstrap3.getPreferenceStore().getOaid();
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getBundleId() {
        // Order: the explicit bundleId, then the application's package name, then null when no
        // application was given.
        return bundleId != null ? bundleId : (application != null ? application.getPackageName() : null);
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /** The signed-in user's token. */
    public String getSdkToken() {
        return sdkToken;
    }

    public String getSessionKey() {
        // Without its own session key the token from applyChannel serves as one; after
        // clearLoginState both are null.
        return sessionKey != null ? sessionKey : sdkToken;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /** Takes the signed-in user's token. */
    public void applyChannel(String token) {
        // The only place in this class that sets sdkToken; the session key is left as it was.
        this.sdkToken = token;
    }

    public boolean isLoggedIn() {
        // Null and empty tokens both count as signed out.
        return sdkToken != null && !sdkToken.isEmpty();
    }

    /** Forgets the user's sign-in; true if the user was signed in. */
    public boolean clearLoginState() {
        // Read before clearing so the answer reflects the state the call found; a second call in a
        // row returns false.
        boolean wasLoggedIn = isLoggedIn();
        sdkToken = null;
        sessionKey = null;
        return wasLoggedIn;
    }

    /** Whether ad videos start muted. */
    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public void setSdkReady(boolean sdkReady) {
        this.sdkReady = sdkReady;
    }

    public boolean isStatsFlushed() {
        return statsFlushed;
    }

    public void setStatsFlushed(boolean statsFlushed) {
        this.statsFlushed = statsFlushed;
    }

    public boolean isUploadDisabled() {
        return uploadDisabled;
    }

    public void setUploadDisabled(boolean uploadDisabled) {
        this.uploadDisabled = uploadDisabled;
    }

    // ---- privacy and loading switches ----
    private java.util.List<String> blockedTokens;
    private int countLimit;
    private AdCallback3 privacyCallback;
    /**
     * AdConfigManager.init reads this: when true, the remote position mapping waits for
     * flushPendingRefresh instead of loading 3 s after start.
     */
    private boolean positionLoadDeferred;
    /**
     * AdConfigManager.init loads the remote position mapping only when this is true.
     */
    private boolean positionMappingEnabled;
    private boolean toastEnabled;

    /** The user tokens the ads are blocked for. */
    public java.util.List<String> getSecondaryList() {
        // Returned as stored: null until setSecondaryList is called, and afterwards the caller's
        // own list object.
        return blockedTokens;
    }

    public void setSecondaryList(java.util.List<String> tokens) {
        this.blockedTokens = tokens;
    }

    /** Non-zero: the ads are blocked for everyone. */
    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    /** Hears that the user refused the privacy policy (its onError). */
    public AdCallback3 getPriority() {
        return privacyCallback;
    }

    public void setPriority(AdCallback3 callback) {
        this.privacyCallback = callback;
    }

    /** Whether the position configs load only after the SDK started. */
    public boolean isPositionLoadDeferred() {
        return positionLoadDeferred;
    }

    public void setPositionLoadDeferred(boolean deferred) {
        this.positionLoadDeferred = deferred;
    }

    public boolean isPositionMappingEnabled() {
        return positionMappingEnabled;
    }

    public void setPositionMappingEnabled(boolean enabled) {
        this.positionMappingEnabled = enabled;
    }

    /** Whether the SDK layer shows its debug toasts. */
    public boolean isToastEnabled() {
        // Debug overrides the switch: with debug on, setToastEnabled(false) still leaves toasts
        // shown.
        return toastEnabled || debug;
    }

    public void setToastEnabled(boolean enabled) {
        this.toastEnabled = enabled;
    }

    /** Whether the SDK layer this config started is still initializing. */
    public boolean isInitializing() {
        // Not stored in this object: every config answers with AppBootstrap3's single process-wide
        // flag.
        return AppBootstrap3.isInitializing();
    }
}
