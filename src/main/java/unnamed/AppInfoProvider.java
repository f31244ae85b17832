/*
 * Declares the values a host app hands to content and player SDKs. It holds no logic, so each
 * implementer decides every value, including the forty-five numbered extra tokens, whose meaning
 * is fixed only by implementers and callers.
 */
package unnamed;

import android.app.Application;

/** What the content / player SDKs ask of the host app: its ids, versions, device and locale values and tokens. */
public interface AppInfoProvider {
    int getPlayerType();

    int getRenderMode();

    String getAppPackageName();

    String getAppVersionName();

    int getConfigVersion();

    String getLanguageCode();

    /**
     * Also matches AppConfig2.getCountryCode, so a class implementing both returns the same value
     * to both kinds of caller.
     */
    String getCountryCode();

    String getExtraToken1();

    String getExtraToken2();

    String getExtraToken3();

    String getExtraToken4();

    String getExtraToken5();

    String getExtraToken6();

    String getExtraToken7();

    String getChannelName();

    String getFallbackDeviceId();

    String getDeviceBrand();

    String getDeviceModel();

    String getOsVersion();

    String getProcessName();

    String getUserAgent();

    /**
     * The signature matches AppConfig2.getPlatformId, so a class implementing both interfaces
     * supplies one method that serves both.
     */
    int getPlatformId();

    String getSdkVersion();

    String getSerialNumber();

    String getBuildType();

    String getAppMetaData();

    /**
     * Declared as Application, not Context. A class that also implements AppContextProvider can
     * satisfy both with this one method, because Java allows a narrower return type.
     */
    Application getApplicationContext();

    String getExtraToken8();

    String getExtraToken9();

    String getExtraToken10();

    String getExtraToken11();

    String getExtraToken12();

    String getExtraToken13();

    String getExtraToken14();

    String getExtraToken15();

    String getExtraToken16();

    String getExtraToken17();

    String getExtraToken18();

    String getExtraToken19();

    String getExtraToken20();

    String getExtraToken21();

    String getExtraToken22();

    String getExtraToken23();

    String getExtraToken24();

    String getExtraToken25();

    String getExtraToken26();

    String getExtraToken27();

    String getExtraToken28();

    String getExtraToken29();

    String getExtraToken30();

    String getExtraToken31();

    String getExtraToken32();

    String getExtraToken33();

    String getExtraToken34();

    String getExtraToken35();

    String getExtraToken36();

    String getExtraToken37();

    String getExtraToken38();

    String getExtraToken39();

    String getExtraToken40();

    String getExtraToken41();

    String getExtraToken42();

    String getExtraToken43();

    String getExtraToken44();

    String getExtraToken45();

    long getCacheDurationMs();

    /**
     * A boxed Float, so unlike the primitive getters it can return null, and callers that unbox it
     * must handle that.
     */
    Float getScaleFactor();

}
