/*
 * Supplies app, device and configuration values to callers through the AppInfoProvider interface.
 * Most string values come from StringDecoder calls made on every request. Numeric values are
 * constants or are borrowed from AppConstants7 and AppCodes. Most extra token getters return blank
 * placeholders. The only state is the Application passed to the constructor, which
 * getApplicationContext hands back unchanged; no method caches a result, so repeated calls re-run
 * the decoding.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * 应用信息
 */
public class AppInfoProviderImpl implements AppInfoProvider
{
    /**
     * Set once by the constructor and never reassigned here; it is the only instance state.
     */
    private Application application;

    /**
     * Nothing checks the argument for null, so a null Application surfaces later as a null context
     * from getApplicationContext.
     */
    public AppInfoProviderImpl(Application application)
    {
        this.application = application;
    }

    /**
     * Reuses AppConstants7.MAX_CACHE_BYTES as the player type, so changing that constant also
     * changes this value.
     */
    @Override
    public int getPlayerType()
    {
        return AppConstants7.MAX_CACHE_BYTES;
    }

    /**
     * Returns AppCodes.Event.EVENT_CODE_BASE, tying the render mode to that shared event constant.
     */
    @Override
    public int getRenderMode()
    {
        return AppCodes.Event.EVENT_CODE_BASE;
    }

    @Override
    public String getAppPackageName()
    {
        // Decoded afresh on each call; the result is not kept.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppVersionName()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getConfigVersion()
    {
        // Hard-coded at 101 and independent of VERSION_CODE in AppConstants8.
        return 101;
    }

    @Override
    public String getLanguageCode()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCountryCode()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns an empty string rather than null, as most extra token getters do, so callers can use
     * it without a null check.
     */
    @Override
    public String getExtraToken1()
    {
        return "";
    }

    @Override
    public String getExtraToken2()
    {
        return "";
    }

    @Override
    public String getExtraToken3()
    {
        return "";
    }

    @Override
    public String getExtraToken4()
    {
        return "";
    }

    @Override
    public String getExtraToken5()
    {
        return "";
    }

    @Override
    public String getExtraToken6()
    {
        return "";
    }

    @Override
    public String getExtraToken7()
    {
        return "";
    }

    @Override
    public String getChannelName()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackDeviceId()
    {
        // When the tested text is empty, the value from getSerialNumber is used as the fallback
        // id; otherwise an empty string is returned.
        if (TextUtils.isEmpty(""))
        {
            return getSerialNumber();
        }
        return "";
    }

    @Override
    public String getDeviceBrand()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceModel()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getOsVersion()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getProcessName()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUserAgent()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getPlatformId()
    {
        // Borrows AppConstants7.DEFAULT_LIMIT as the platform id.
        return AppConstants7.DEFAULT_LIMIT;
    }

    @Override
    public String getSdkVersion()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSerialNumber()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuildType()
    {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppMetaData()
    {
        // Reads an application meta-data entry from the manifest through MetaDataUtils, keyed by a
        // decoded name, so the value depends on what the manifest declares.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext()
    {
        // Hands back the same Application given to the constructor, not a new context.
        return application;
    }

    @Override
    public String getExtraToken8()
    {
        return "";
    }

    @Override
    public String getExtraToken9()
    {
        return "";
    }

    @Override
    public String getExtraToken10()
    {
        return "";
    }

    @Override
    public String getExtraToken11()
    {
        return "";
    }

    @Override
    public String getExtraToken12()
    {
        return "";
    }

    @Override
    public String getExtraToken13()
    {
        return "";
    }

    @Override
    public String getExtraToken14()
    {
        return "";
    }

    @Override
    public String getExtraToken15()
    {
        return "";
    }

    @Override
    public String getExtraToken16()
    {
        return "";
    }

    @Override
    public String getExtraToken17()
    {
        return "";
    }

    @Override
    public String getExtraToken18()
    {
        return "";
    }

    @Override
    public String getExtraToken19()
    {
        return "";
    }

    @Override
    public String getExtraToken20()
    {
        // Unlike its neighbours, this returns null, so callers must null-check before using the
        // value.
        return null;
    }

    @Override
    public String getExtraToken21()
    {
        return "";
    }

    @Override
    public String getExtraToken22()
    {
        return "";
    }

    @Override
    public String getExtraToken23()
    {
        return "";
    }

    @Override
    public String getExtraToken24()
    {
        return "";
    }

    @Override
    public String getExtraToken25()
    {
        return "";
    }

    @Override
    public String getExtraToken26()
    {
        return "";
    }

    @Override
    public String getExtraToken27()
    {
        return "";
    }

    @Override
    public String getExtraToken28()
    {
        return "";
    }

    @Override
    public String getExtraToken29()
    {
        return "";
    }

    @Override
    public String getExtraToken30()
    {
        return "";
    }

    @Override
    public String getExtraToken31()
    {
        return "";
    }

    @Override
    public String getExtraToken32()
    {
        return "";
    }

    @Override
    public String getExtraToken33()
    {
        return "";
    }

    @Override
    public String getExtraToken34()
    {
        return "";
    }

    @Override
    public String getExtraToken35()
    {
        return "";
    }

    @Override
    public String getExtraToken36()
    {
        return "";
    }

    @Override
    public String getExtraToken37()
    {
        return "";
    }

    @Override
    public String getExtraToken38()
    {
        return "";
    }

    @Override
    public String getExtraToken39()
    {
        return "";
    }

    @Override
    public String getExtraToken40()
    {
        return "";
    }

    @Override
    public String getExtraToken41()
    {
        return "";
    }

    @Override
    public String getExtraToken42()
    {
        return "";
    }

    @Override
    public String getExtraToken43()
    {
        // Returns null, like getExtraToken20 and getExtraToken44.
        return null;
    }

    @Override
    public String getExtraToken44()
    {
        return null;
    }

    @Override
    public String getExtraToken45()
    {
        return "";
    }

    @Override
    public long getCacheDurationMs()
    {
        // 600000 ms, that is 600 s or ten minutes.
        return 600000;
    }

    @Override
    public Float getScaleFactor()
    {
        // Returns a null Float; unboxing it into a float would throw NullPointerException, so
        // callers must check first.
        return null;
    }
}
