/*
 * Starts crash reporting for a context, gated by a boolean preference. attach stores the context,
 * opens the default shared preferences, registers itself for changes, and calls initSdk if the
 * flag is on. The flag defaults to true, and a read that throws counts as false. initSdk sets up
 * the ReportBuilder singleton with a URI built from getApiHost, notification mode, empty extras
 * and the application context, then starts it. Later changes to the flag stop the reporter or set
 * it up again. The public getters are non-final, so subclasses can override them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * SDK初始化
 */
public class SdkBootstrap2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String URL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INIT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STATUS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VERSION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOKEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The context stays null until attach, so initSdk must not run before attach.
     */
    private Context context = null;
    public SharedPreferences prefs = null;

    private void initSdk() {
        AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReportBuilder builder = ReportBuilder.getInstance();
        builder.setUri(buildReportUri());
        builder.setInteractionMode(getReportingMode());
        builder.setExtras(createExtras());
        builder.setContext(context.getApplicationContext());
        builder.start();
    }

    public String getApiHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void attach(Context context1) {
        this.context = context1;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        boolean enabled;
        try {
            enabled = prefs.getBoolean(ENABLED_KEY, true);
        } catch (Exception ignored) {
            // A value stored under this key with another type makes getBoolean throw, and
            // reporting then stays off.
            enabled = false;
        }
        if (enabled) {
            this.initSdk();
        } else {
            AppLogger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ReportingInteractionMode getReportingMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Uri buildReportUri() {
        // The URI is the prefix, then the host from getApiHost, then the suffix, joined as one
        // string.
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getApiHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Bundle createExtras() {
        return new Bundle();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys are ignored.
        if (ENABLED_KEY.equals(key)) {
            Boolean success = false;
            try {
                success = prefs.getBoolean(ENABLED_KEY, true);
            } catch (Exception ignored) {
            }

            // If the read throws, success stays false and the reporter is stopped.
            if (!success) {
                ReportBuilder.getInstance().stop();
            } else {
                // Each change to true calls initSdk again, which sets up and restarts the
                // singleton reporter.
                initSdk();
            }
        }


    }
}
