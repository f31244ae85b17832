/*
 * Builds the JSON parameter objects sent with requests: device model, OS level, app version,
 * channel, time zone, screen, network, SIM operator, advertising identifiers, a timestamp and an
 * MD5 signature over fixed text, that timestamp and optionally the device ID. There are two build
 * paths. By default each call fills a new object. After setCacheEnabled(true), one static object
 * is filled once with the stable fields, has its changing fields rewritten on each call, and is
 * handed out as a copy under a class lock. Wrapper methods pick the ID flags, nest or encrypt the
 * result, or wrap payloads in an envelope, and the remaining helpers join a stored preference
 * value, a channel code, a token and the current time into strings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息构建工具类
 * 提供设备信息收集、JSON构建、签名生成等功能
 */
public class DeviceInfoHelper2 {

    private static StringBuilder builderCache;
    /**
     * The shared object behind the cached path, filled lazily by buildDeviceJsonWithImei. Its
     * stable fields are written once and are never reset anywhere in this class. Keys for changing
     * fields are removed and rewritten on every call.
     */
    private static JSONObject cachedParams;
    /**
     * The encoded device ID, computed once while this is empty and a non-empty raw ID exists.
     * clearCachedDeviceId sets it back to "" so that the next cached build encodes again.
     */
    private static String cachedDeviceId;
    /**
     * Set only through setCacheEnabled. When true, buildDeviceJson hands its flags to the cached
     * path.
     */
    private static boolean cacheEnabled;

    /**
     * 构建包含设备信息的JSON对象，启用缓存时改用缓存版本
     * @param context Android上下文
     * @return 设备信息JSON对象
     */
    public static JSONObject buildDeviceJson(Context context, boolean includeDeviceId, boolean includeOuterInfo) {
        // includeDeviceId and includeOuterInfo become the imei and oaid arguments, so both paths
        // use the same flag meanings.
        if (cacheEnabled) {
            return buildDeviceJsonWithImei(context, includeDeviceId, includeOuterInfo);
        }

        // Compared with elapsedRealtime at the end to build a duration string.
        long startTime = SystemClock.elapsedRealtime();
        JSONObject params = new JSONObject();
        // A null context yields an empty object with no fields and no signature.
        if (context != null) {
            // A JSONException stops the filling. The fields already put stay, and the partly
            // filled object is still returned.
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVersionCode());
                // The raw ID goes in only when both flags are true. For example,
                // buildDeviceJsonWithOuter(ctx, false) passes (false, true), which sends only the
                // encoded ID below.
                if (includeDeviceId && includeOuterInfo) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (includeOuterInfo) {
                    try {
                        // If the service lookup or the encoding throws, the raw ID is stored under
                        // the same key instead, so the key is present whenever includeOuterInfo is
                        // true.
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSyhService().encodeDeviceId(getDeviceId(context)));
                    } catch (Exception e) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionCode(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSyhService().getDeviceIdentifier());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // On this path these four fields are always sent as -1.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.defaultCursor);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenResolution(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceName());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSimOperator(context));
                // The OAID key is written only when the MDID bean and its OAID are both non-null.
                // That check is required, because getOaidOrFallback reads the bean's OAID without
                // checking it for null. The value written can still be a debug override or "".
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getSyhService().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaidOrFallback(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().resolveValue(AppActionUtils.getApplication().getResources()));
                // The same timestamp is put into the object and into the signature, so the two
                // always match.
                long currentTime = System.currentTimeMillis();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
                // The signature input is fixed text, then defaultCursor, then a separator, then
                // the device ID (only when includeOuterInfo is true), then a separator, the
                // timestamp and two more fixed pieces.
                StringBuilder signatureBuilder = new StringBuilder();
                signatureBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signatureBuilder.append(AppConstants2.defaultCursor).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeOuterInfo) {
                    signatureBuilder.append(getDeviceId(context));
                }
                signatureBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(currentTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Lowercasing makes the hex digest's case independent of how Md5Util2 formats it.
                String signature = Md5Util2.md5(signatureBuilder.toString()).toLowerCase();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);
        return params;
    }

    /**
     * 使用缓存的设备信息构建JSON对象，返回其副本
     */
    public static synchronized JSONObject buildDeviceJsonWithImei(Context context, boolean imei, boolean oaid) {
        // The whole method holds the class lock. This keeps the lazy fill and the remove-then-put
        // steps on cachedParams from interleaving between threads, and it serializes every cached
        // build that buildDeviceJson hands over.
        long beginStamp = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // The fill happens only on the first call with a non-null context. Version, model,
                // app version, channel, SDK level, time zone, screen and manufacturer are then
                // kept for the life of the process.
                if (cachedParams == null) {
                    cachedParams = new JSONObject();
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVersionCode());
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionCode(context, context.getPackageName()));
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils3.getVersionName(context, context.getPackageName()));
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants2.defaultCursor);
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenResolution(context));
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // The key is removed before the conditional put so that a later call with the flag
                // off drops a value left by an earlier call. For example, a call with (true, true)
                // stores the raw ID, and a following call with (false, true) removes it and does
                // not add it back.
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imei && oaid) {
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }

                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (oaid) {
                    String deviceId = getDeviceId(context);
                    // Encoding happens at most once until clearCachedDeviceId is called, so later
                    // calls reuse the old encoded value even if the raw ID changes. While the raw
                    // ID is empty, cachedDeviceId stays unset. If it is still null, org.json's put
                    // drops the key.
                    if (TextUtils.isEmpty(cachedDeviceId) && !TextUtils.isEmpty(deviceId)) {
                        cachedDeviceId = ComponentManager.Companion.getInstance().getSyhService().encodeDeviceId(deviceId);
                    }
                    // encodeDeviceId is called outside this try, so the fallback to the raw ID
                    // covers only the put itself.
                    try {
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
                    } catch (Exception e) {
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    }
                }

                // The service identifier and the device name are fetched only while the cached
                // value is empty. Once a non-empty value is stored, the service is not asked
                // again.
                if (TextUtils.isEmpty(cachedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSyhService().getDeviceIdentifier());
                }
                if (TextUtils.isEmpty(cachedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceName());
                }

                // Network type and SIM operator can change between requests, so they are removed
                // and read again on every call.
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getSimOperator(context));
                // These keys are put without a remove first. An OAID or CDID written once stays in
                // the cached object even if a later getMdidInfo returns null.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getSyhService().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaidOrFallback(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().resolveValue(AppActionUtils.getApplication().getResources()));
                long now = System.currentTimeMillis();
                // The timestamp is replaced on every call so that the copy and the signature carry
                // the same time.
                cachedParams.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now);
                // This has the same shape as the signature in buildDeviceJson, but only one fixed
                // piece follows the timestamp here, not two.
                StringBuilder signature = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants2.defaultCursor + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (oaid) {
                    signature.append(getDeviceId(context));
                }
                String sign = Md5Util2.md5(signature.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(now).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                cachedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Taken before the copy, so the duration covers only the filling.
        long endStamp = SystemClock.elapsedRealtime();
        JSONObject json;
        try {
            // Reparsing the JSON text gives callers a deep copy they can change without touching
            // the shared cache. If reparsing fails, the shared object itself is returned.
            json = new JSONObject(cachedParams.toString());
        } catch (JSONException e) {
            return cachedParams;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (endStamp - beginStamp);
        return json;
    }

    /**
     * Flags (false, true): the encoded device ID is sent, the raw one is not.
     */
    public static JSONObject buildDeviceJsonNoImei(Context context) {
        return buildDeviceJsonWithOuter(context, false);
    }

    /**
     * Flags (true, true): both the raw and the encoded device ID are sent.
     */
    public static JSONObject buildDeviceJsonWithOuter(Context context) {
        return buildDeviceJsonWithOuter(context, true);
    }

    /**
     * includeOuterInfo is always true through this method, so only includeDeviceId varies.
     */
    public static JSONObject buildDeviceJsonWithOuter(Context context, boolean includeDeviceId) {
        return buildDeviceJson(context, includeDeviceId, true);
    }

    /**
     * Returns "" unless SettingsStore reports its stored flag disabled. In that case a debug build
     * prefers a non-empty value from SharedKeyValueStore, and otherwise the value comes from
     * DeviceUtils.getComponentChannel.
     */
    public static String getDeviceId(Context context) {
        if (SettingsStore.getInstance().isStoredFlagDisabled()) {
            if (DebugConfig.isDebugEnabled()) {
                String deviceId = SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            }
            return DeviceUtils.getComponentChannel(context);
        }
        return "";
    }

    /**
     * Uses the same gating as getDeviceId. The last step dereferences getMdidInfo() without a null
     * check, so it relies on the caller having checked the bean first, as both build methods do.
     */
    public static String getOaidOrFallback(Context context) {
        if (SettingsStore.getInstance().isStoredFlagDisabled()) {
            if (DebugConfig.isDebugEnabled()) {
                String oaid = SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(oaid)) {
                    return oaid;
                }
            }
            return ComponentManager.Companion.getInstance().getSyhService().getMdidInfo().getOaid();
        }
        return "";
    }

    public static String getDeviceName() {
        return ComponentManager.Companion.getInstance().getSyhService().getDeviceName();
    }

    /**
     * Debug builds use a stored integer, and other builds use AppConstants2.defaultCount.
     */
    public static int getVersionCode() {
        if (DebugConfig.isDebugEnabled()) {
            return SettingsStore.getInstance().getIntWithFallback();
        }
        return AppConstants2.defaultCount;
    }

    public static JSONObject buildDeviceJsonWithOuterAlt(Context context) {
        return buildWrappedDeviceJson(context, true);
    }

    /**
     * Nests the built object under a single key. includeDeviceId is fixed at false, so the raw
     * device ID is never included here. On a JSONException the outer object is returned empty.
     */
    public static JSONObject buildWrappedDeviceJson(Context context, boolean value) {
        JSONObject device = new JSONObject();
        try {
            device.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceJson(context, false, value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * Affects only later buildDeviceJson calls. Fields cached earlier stay in cachedParams.
     */
    public static void setCacheEnabled(boolean cache) {
        cacheEnabled = cache;
    }

    /**
     * Built without the raw ID. When the checked key exists, one field's string value is
     * AES-encrypted and stored, then a key is removed. Any exception, including one from
     * encryption, is swallowed, and the object is returned as it stood.
     */
    public static JSONObject buildEncryptedDeviceJson(Context context) {
        JSONObject deviceJson = buildDeviceJsonNoImei(context);
        try {
            if (deviceJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deviceJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(deviceJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                deviceJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
        return deviceJson;
    }

    /**
     * Builds a three-field envelope: a 0, the flag mapped true to 0 and false to 1, and the
     * payload. If building fails, the bare payload is returned, so callers can get either shape.
     */
    public static JsonObject wrapPayloadAlt(JsonObject payload, boolean shouldWrapAsDataArray) {
        JsonObject rootBody = new JsonObject();
        try {
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shouldWrapAsDataArray ? 0 : 1);
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            return rootBody;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * The debug flag decides whether the stored preference value or defaultMode is compared.
     */
    public static boolean isChannelMatchedAlt() {
        return getChannelCode(DebugConfig.isDebugEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null URL stays null. A URL without the checked marker gets a separator and the current
     * milliseconds appended. A URL that has the marker is returned unchanged.
     */
    public static String appendTimestamp(String url) {
        if (url == null) {
            return null;
        } else if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * The same envelope as wrapPayloadAlt, built with org.json instead of JsonObject.
     */
    public static JSONObject wrapPayload(JSONObject payload, boolean shouldWrapAsDataArray) {
        JSONObject rootBody = new JSONObject();
        try {
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shouldWrapAsDataArray ? 0 : 1);
            rootBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            return rootBody;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * With the flag false, the store is not read. With it true, one specific stored value is
     * swapped for another text, and the result is returned if it is non-empty. An empty result
     * falls back to defaultMode.
     */
    public static String getChannelName(boolean shouldWrapAsDataArray) {
        if (shouldWrapAsDataArray) {
            String token = PreferenceStore2.getInstance().getStoredValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                token = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!token.isEmpty()) {
                return token;
            }
        }
        return AppConstants2.defaultMode;
    }

    /**
     * With the flag true and an empty stored value, this returns a fixed text, not defaultMode.
     * defaultMode is returned only when the flag is false.
     */
    public static String getChannelCode(boolean shouldWrapAsDataArray) {
        if (shouldWrapAsDataArray) {
            String token = PreferenceStore2.getInstance().getStoredValue();
            if (token.isEmpty()) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return token;
        }
        return AppConstants2.defaultMode;
    }

    /**
     * The flag is ignored, and the same text is returned for either value.
     */
    public static String getFixedSuffix(boolean shouldWrapAsDataArray) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Joins the third argument, the token, a piece, platformType, 0 when shouldEncrypt is true or
     * 1 when false, the literal "0", and the current milliseconds. The time makes each call's
     * result different.
     */
    public static String buildSignString(int platformType, String token, String shouldWrapAsDataArray, boolean shouldEncrypt) {
        StringBuilder builder = new StringBuilder();
        builder.append(shouldWrapAsDataArray).append(token).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(platformType);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shouldEncrypt ? 0 : 1);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("0");
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * The string starts with getChannelCode(shouldEncrypt).
     */
    public static String buildSignatureWithChannel(int channel, String token, boolean shouldEncrypt) {
        return buildSignString(channel, token, getChannelCode(shouldEncrypt), shouldEncrypt);
    }

    /**
     * The string starts with the fixed suffix text.
     */
    public static String buildSignatureByPlatform(int platformType, String token, boolean shouldEncrypt) {
        return buildSignString(platformType, token, getFixedSuffix(shouldEncrypt), shouldEncrypt);
    }

    /**
     * The string starts with the device type chosen from the stored value.
     */
    public static String buildSignatureDefault(int channel, String token, boolean shouldEncrypt) {
        return buildSignString(channel, token, getDeviceType(shouldEncrypt), shouldEncrypt);
    }

    /**
     * buildSignedToken places its third argument before its second, so the result reads channel
     * code, then token, then channelCode, then the trailing fields.
     */
    public static String buildPrefixedToken(String channelCode, String token, boolean shouldEncrypt) {
        return buildSignedToken(getChannelCode(shouldEncrypt), channelCode, token, shouldEncrypt);
    }

    public static String prefixWithChannel(String channel, boolean shouldWrapAsDataArray) {
        return getChannelCode(shouldWrapAsDataArray) + channel;
    }

    /**
     * The debug flag selects the channel code. The current milliseconds end the string.
     */
    public static String buildSimpleToken(int signType, String token) {
        return getChannelCode(DebugConfig.isDebugEnabled()) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + signType + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Returns whatever is stored under the key, or null when nothing is stored.
     */
    public static String getStoredValue() {
        return SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Compares the debug-selected channel code with a fixed text.
     */
    public static boolean isChannelMatched() {
        return getChannelCode(DebugConfig.isDebugEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The same comparison as isChannelMatched, against its own fixed text.
     */
    public static boolean isChannelMatchedSecondary() {
        return getChannelCode(DebugConfig.isDebugEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The order is token, then the third argument, then the second argument, followed by 0 or 1,
     * "0" and the current milliseconds, each after a separator.
     */
    public static String buildSignedToken(String token, String channelCode, String shouldEncrypt, boolean shouldWrapAsDataArray) {
        StringBuilder builder = new StringBuilder();
        builder.append(token).append(shouldEncrypt).append(channelCode);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(shouldWrapAsDataArray ? 0 : 1);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append("0");
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        return builder.toString();
    }

    /**
     * The stored value is checked against three substrings in order, and the first match wins. An
     * empty value, no match, or a false flag gives defaultSection.
     */
    public static String getDeviceType(boolean shouldWrapAsDataArray) {
        if (shouldWrapAsDataArray) {
            String token = PreferenceStore2.getInstance().getStoredValue();
            if (!token.isEmpty()) {
                if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return AppConstants2.defaultSection;
                }
            }
        }
        return AppConstants2.defaultSection;
    }

    /**
     * Setting "" has the same effect as null for the TextUtils.isEmpty check in the cached build,
     * so the next cached call encodes again.
     */
    public static void clearCachedDeviceId() {
        cachedDeviceId = "";
    }

    /** The server base: in debug mode the server chosen in the debug tools, else the given base URL. */
    public static String resolveBaseUrl(String baseUrl) {
        if (DebugConfig.isDebug()) {
            String stored = PreferenceStore2.getInstance().getStoredValue();
            if (!TextUtils.isEmpty(stored)) {
                return stored;
            }
        }
        // Unlike the other helpers, this uses DebugConfig.isDebug(), not isDebugEnabled(). A null
        // base becomes "".
        return baseUrl == null ? "" : baseUrl;
    }

    public static String getHost(boolean debug) {
        return getChannelCode(debug);
    }

    /**
     * Through buildSignedToken the result reads channel code, then serviceName, then path.
     */
    public static String buildUrl(String path, String serviceName, boolean debug) {
        return buildSignedToken(getChannelCode(debug), path, serviceName, debug);
    }

    /**
     * The same as buildUrl, but the caller supplies the host, which goes first.
     */
    public static String buildUrlWithHost(String host, String path, String serviceName, boolean debug) {
        return buildSignedToken(host, path, serviceName, debug);
    }

    /**
     * String.valueOf turns the channel into text, whatever type getChannel returns.
     */
    public static String getPathSegment(Context context) {
        return String.valueOf(ChannelUtils.getChannel(context));
    }

    public static boolean isTestServer() {
        return DebugConfig.isDebug();
    }

    /**
     * Always false, so no pre-release server is ever reported.
     */
    public static boolean isPreServer() {
        return false;
    }

    /**
     * An alias of buildDeviceJsonWithOuter, with the encoded ID always sent.
     */
    public static JSONObject buildCommonParams(Context context, boolean includeDeviceId) {
        return buildDeviceJsonWithOuter(context, includeDeviceId);
    }

    public static JSONObject buildBaseParams(Context context) {
        return buildDeviceJsonNoImei(context);
    }

    /**
     * An alias of wrapPayload, where debug selects the 0 or 1 envelope field.
     */
    public static JSONObject packRequestData(JSONObject payload, boolean debug) {
        return wrapPayload(payload, debug);
    }
}
