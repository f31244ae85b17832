/*
 * Sends single profile properties to analytics. Each method puts one decoded key and its value
 * into a new JSONObject and passes it to AnalyticsHelper.setProfile with false. Failures are
 * swallowed, so callers never see a reporting error.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {
    public static void reportNetworkState() {
        try {
            // The risky-device check wins over the feature flag, so a risky device reports the
            // first label whatever the setting.
            String state = WhitelistChecker.isRiskyDevice(AppActionUtils.getApplication()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : SettingsStore.getInstance().isFeatureEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportValue(String state) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportText(String text) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
            AnalyticsHelper.setProfile(profile, false);
        } catch (JSONException ignored) {
        }
    }

    public static void reportFlag(boolean flag) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            AnalyticsHelper.setProfile(profile, false);
        } catch (JSONException ignored) {
        }
    }

    public static void reportNonEmpty(String text) {
        // Null or empty text sends nothing at all rather than an empty property.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignored) {
        }
    }
}
