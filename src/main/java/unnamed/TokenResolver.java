package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The debug build's device-token sources (DeviceInfo): a token copied to the clipboard as "key" followed by the
 * token, one kept in the system settings under the key, or one saved in the app's preferences under the key.
 */
public class TokenResolver {

    public static String getToken(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static String fromClipboard(Context context, String key) {
        CharSequence text = DeviceUtils.getClipboardText(context);
        if (TextUtils.isEmpty(key) || text == null || !text.toString().startsWith(key)) {
            return "";
        }
        return text.toString().substring(key.length()).trim();
    }

    public static String fromProvider(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = Settings.System.getString(context.getContentResolver(), key);
        return value == null ? "" : value;
    }
}
