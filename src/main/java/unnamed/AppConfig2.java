package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the ad SDK layer asks of the host app (implemented by SdkAdapter, registered in ModuleRegistry):
 * the app's ids and secrets, server and environment, device ids, privacy state, feature switches and
 * an event reporter. The variants at the bottom are the names some callers use for the same values.
 */
public interface AppConfig2 extends AppContextProvider, AppModule {

    boolean isFeatureEnabled();

    String getChannelId();

    Class<? extends AdSplashActivityHolder> getPluginClass();

    boolean isPrivacyAccepted();

    String getSessionToken();

    String getDeviceId();

    int getSDKVersionCode();

    boolean isNotInitialized();

    void reportEvent(String event, JSONObject properties);

    String getRegion();

    int getPlatformId();

    String getSdkToken();

    boolean isSdkEnabled();

    boolean isTestMode();

    String getExtraInfo();

    int getRetryCount();

    String getCountryCode();

    void storeValue(Context context, String value);

    boolean isInitializing();

    @Override
    void setApplication(Application application);

    boolean isDebug();

    String getServerUrl();

    String getOaid();

    boolean isUploadEnabled();

    String getAppSecret();

    void handleConfigUpdate(JSONObject json);

    int getVersionCode();

    List<String> getConfigList();

    String getDefaultLabel();

    JSONObject getExtraJson();

    String getBundleId();

    String getBrandName();

    String getAdId();

    // ---- the same values under the names some callers use ----

    /** 0: test server, 1: production. */
    default int getEnvMode() {
        return isTestMode() ? 0 : 1;
    }

    default boolean isDebugMode() {
        return isDebug();
    }

    default String getCachedUniqueId() {
        return getDeviceId();
    }

    default String getExtraId() {
        return getOaid();
    }

    default String getEncryptedSecret() {
        return getAppSecret();
    }

    default String getUserToken() {
        return getSessionToken();
    }

    default String getAppVersion() {
        return String.valueOf(getVersionCode());
    }

    default String getChannelCode() {
        return getChannelId();
    }

    default String getSdkInfo() {
        return String.valueOf(getSDKVersionCode());
    }

    default String getLocale() {
        return Locale.getDefault().toString();
    }

    default String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    default String getNetworkName() {
        return getRegion();
    }

    default String getCarrier() {
        return getBrandName();
    }

    default String getAppId() {
        return getAdId();
    }

    default String getChannel() {
        return getChannelId();
    }

    default String getCustomId() {
        return getDeviceId();
    }

    default String getCustomUniqueId() {
        return getDeviceId();
    }

    default String getSdkName() {
        return getBundleId();
    }

    default String getSignSecret() {
        return getAppSecret();
    }

    default String getStoredKey() {
        return getSdkToken();
    }

    default String getTokenKey() {
        return getSdkToken();
    }

    default Class<? extends AdSplashActivityHolder> getHolderClass() {
        return getPluginClass();
    }

    default List<String> getRequestTypes() {
        return getConfigList();
    }

    /** 0: test server, 1: production (environment, server env and server mode name the same switch). */
    default int getEnvironment() {
        return getEnvMode();
    }

    default int getServerEnv() {
        return getEnvMode();
    }

    default int getServerMode() {
        return getEnvMode();
    }

    default boolean isDisabled() {
        return !isSdkEnabled();
    }

    default boolean isForceDefault() {
        return !isFeatureEnabled();
    }

    default boolean isImeiDisabled() {
        return !isPrivacyAccepted();
    }

    default boolean isPrivacyMode() {
        return !isPrivacyAccepted();
    }

    /** Events wait in a cache while the privacy terms are not accepted. */
    default boolean shouldCacheEvents() {
        return isPrivacyMode();
    }

    default void reportError(JSONObject error) {
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
    }

    default void trackEvent(String event, JSONObject properties) {
        reportEvent(event, properties);
    }
}
