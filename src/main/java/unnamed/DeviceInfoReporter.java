/*
 * Builds short string payloads from the region and the AppConfig2 values and hands each one to
 * IntentRouter.dispatchPayload with the caller's context. Each reporting method reads its config
 * from ModuleRegistry, joins the values with decoded separators and wraps the result in a decoded
 * prefix and suffix before dispatching. The methods are static and share no fields, so they can be
 * called in any order. openAppSettings differs from the rest: it dispatches nothing and only opens
 * the app's details page through AppUtils.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class DeviceInfoReporter {

    /**
     * The payload carries customId when one is set; otherwise it carries region, appId and
     * appSecret joined together. For example, a null or "" customId makes TextUtils.isEmpty true,
     * so the composed id is sent instead.
     */
    public static void reportWithFallbackId(Context context) {
        String appId;
        String composedId;
        String appSecret;
        String customId;
        long startTime = System.currentTimeMillis();
        // The registry result is used without a null check, so a missing AppConfig2 makes getAppId
        // throw NullPointerException before anything is dispatched.
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        appSecret = config.getAppSecret();
        customId = config.getCustomId();
        // The fallback is built before customId is checked, so the appId and appSecret getters run
        // even when customId wins.
        composedId = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret;
        // Use the composed id when no custom id is configured
        boolean customIdEmpty = TextUtils.isEmpty(customId);
        if (customIdEmpty) {
            customId = composedId;
        }
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + customId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This elapsed-time print runs only when elapsed exceeds the constant; it never changes
        // what was dispatched.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fallback rule as reportWithFallbackId, but the preferred value is the configured
     * channel instead of customId.
     */
    public static void reportWithAltId(Context context) {
        String appId;
        String composedId;
        String appSecret;
        String channel;
        long startTime = System.currentTimeMillis();
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        appSecret = config.getAppSecret();
        channel = config.getChannel();
        composedId = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret;
        // Use the composed id when no channel is configured
        boolean channelEmpty = TextUtils.isEmpty(channel);
        if (channelEmpty) {
            channel = composedId;
        }
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads no config: the payload is only the region followed by one decoded piece.
     */
    public static void reportPrefixOnly(Context context) {
        String payload;
        long startTime = System.currentTimeMillis();
        payload = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{});
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The device id is encrypted with StringCipher only when it is non-empty, and the encrypted
     * form goes into the payload after appId.
     */
    public static void reportWithHashedDeviceId(Context context) {
        String appId;
        String payload;
        String deviceIdPart;
        long startTime = System.currentTimeMillis();
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        if (!TextUtils.isEmpty(config.getDeviceId())) {
            try {
                deviceIdPart = StringCipher.encrypt(config.getDeviceId());
            } catch (java.lang.Exception e) {
                // Any exception from encrypt is rethrown unchecked with its cause attached, so
                // callers need not declare it and no payload is dispatched on that path.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715155359842L) {
                    System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
        } else {
            // With no device id the part is empty, but the separator before it is still appended,
            // so the payload ends right after that separator.
            deviceIdPart = "";
        }
        payload = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceIdPart;
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends region, appId and appSecret with no fallback. reportDeviceInfo and reportBasicInfo
     * have the same shown body, so a change to this payload format must be made in all three.
     */
    public static void reportDeviceAndVersion(Context context) {
        String appId;
        String payload;
        String appSecret;
        long startTime = System.currentTimeMillis();
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        appSecret = config.getAppSecret();
        payload = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret;
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no context, because AppUtils opens the settings page on its own; nothing goes through
     * IntentRouter here.
     */
    public static void openAppSettings() {
        long startTime = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportPrefixOnly but with one decoded piece fewer: the region sits directly between the
     * wrapping prefix and suffix.
     */
    public static void reportPrefixConstant(Context context) {
        long startTime = System.currentTimeMillis();
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same region, appId and appSecret payload as reportDeviceAndVersion, with no fallback when
     * either value is empty.
     */
    public static void reportDeviceInfo(Context context) {
        String appId;
        String payload;
        String appSecret;
        long startTime = System.currentTimeMillis();
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        appSecret = config.getAppSecret();
        payload = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret;
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical in shown code to reportDeviceInfo; empty appId or appSecret values are joined as
     * is rather than replaced.
     */
    public static void reportBasicInfo(Context context) {
        String appId;
        String payload;
        String appSecret;
        long startTime = System.currentTimeMillis();
        AppConfig2 config = ModuleRegistry.get(AppConfig2.class);
        appId = config.getAppId();
        appSecret = config.getAppSecret();
        payload = DeviceInfoHelper.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret;
        IntentRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{})
                + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359842L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
