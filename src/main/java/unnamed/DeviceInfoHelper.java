/*
 * Builds JSON payloads describing the device, app and user, and returns fixed strings chosen by
 * the configured environment mode. collectDeviceInfo reads AppConfig2 and UserService from
 * ModuleRegistry, fills one flat object, and passes identifiers through StringCipher or Convert
 * before storing them; attachDeviceInfo nests that object inside a caller's payload and then wraps
 * the result with wrapJson. The string getters share one layout: fetch the config through
 * getSdkConfig, compare getEnvMode against 0, 2 and 3, and return one of four decoded strings,
 * with the last covering every other mode. Each method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold. No state is held between calls, so the
 * methods can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 针对当前应用进行的设备信息采集组件
public class DeviceInfoHelper {

    /**
     * Has the same value as STATUS_OK, so a comparison against either constant gives the same
     * result.
     */
    @Deprecated
    public static final int STATUS_DEFAULT = 0;
    /**
     * Equal to STATUS_DEFAULT, so replacing the deprecated constant with this one changes no
     * comparison.
     */
    public static final int STATUS_OK = 0;

    /**
     * Returns one of four fixed decoded strings, chosen by the environment mode; the config comes
     * from getSdkConfig on every call and is never cached here.
     */
    public static String getDeviceId() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        // getEnvMode is read again by each else-if, so with modes 0, 2 and 3 the config is asked
        // up to three times in one call.
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            // The elapsed time is printed only when it is larger than this fixed constant; the
            // value returned does not depend on the check.
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        // Reached for mode 1 and for every mode other than 0, 2 and 3, so any newly added mode
        // silently gets this default string.
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * A null context yields an empty object without touching the config. Otherwise keys are added
     * in a fixed order, and any exception that reaches the outer catch stops the filling, so the
     * caller gets every key written before the failing one.
     */
    public static JSONObject collectDeviceInfo(Context context) {
        long t0 = System.currentTimeMillis();

        JSONObject jsonObj = new JSONObject();
        // Unlike the string getters, this looks up the config directly instead of through
        // getSdkConfig; the user service is looked up as well and is checked for null further
        // down.
        AppConfig2 sdkConfig = ModuleRegistry.get(AppConfig2.class);
        UserService userService = ModuleRegistry.get(UserService.class);
        if (context != null) {
            try {
                String deviceId;
                // In debug mode a fixed decoded id replaces the real one, so the cached id and
                // DeviceInfo are not read at all.
                if (sdkConfig.isDebugMode()) { // 调试模式下使用固定Id
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The cached id wins; DeviceInfo.getUniqueId is asked only when the cache is
                    // null or empty, the same fallback getStoredDeviceId uses.
                    deviceId = sdkConfig.getCachedUniqueId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo.getUniqueId(context);
                    }
                }
                try {
                    // The same device id is stored twice, once through StringCipher and once
                    // through Convert, under two different keys; an empty id gives an empty string
                    // for both.
                    String encryptId = !TextUtils.isEmpty(deviceId) ? StringCipher.encrypt(deviceId) : "";
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptId);
                    String encryptId2 = !TextUtils.isEmpty(deviceId) ? Convert.encode(deviceId) : "";
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptId2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The IMEI has its own try block, so if reading or encrypting it fails, only
                    // this key is lost.
                    String imeiStr = DeviceInfo.getImei(context);
                    String encryptImei = !TextUtils.isEmpty(imeiStr) ? StringCipher.encrypt(imeiStr) : "";
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stores a fixed decoded value rather than anything read from the device or
                // config.
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getLocale());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getTimeZone());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getNetworkName());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getCarrier());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getSDKVersionCode());
                // The version name comes from FileCleaner using this app's own package name, which
                // sits beside the SDK version code and app version taken from the config.
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), FileCleaner.getVersionName(context, context.getPackageName()));
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getChannelCode());
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getAppVersion());
                // The secret key is written only when the config returns a non-empty value, and a
                // failure in encryption drops just this key.
                try {
                    String secretStr = sdkConfig.getEncryptedSecret();
                    if (!TextUtils.isEmpty(secretStr)) {
                        secretStr = StringCipher.encrypt(secretStr);
                        jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secretStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String userToken = sdkConfig.getUserToken();
                // An empty token is written as an empty string; any other token is URL-encoded
                // with a decoded charset name, and an UnsupportedEncodingException here reaches
                // the outer catch, so the build fields, package name, extra id, user id and SDK
                // info are then all missing.
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(userToken) ? "" : URLEncoder.encode(userToken, StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The extra id key is left out when the value is empty, instead of being written
                // as an empty string, so readers must handle its absence.
                if (!TextUtils.isEmpty(sdkConfig.getExtraId())) {
                    jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            sdkConfig.getExtraId());
                }
                // The user id is added only when both the service and its user info are present;
                // otherwise the key is absent.
                if (userService != null) {
                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null) {
                        jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                // Last key written, so it is the first to go missing when any earlier put throws.
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkConfig.getSdkInfo());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The timing covers the whole collection, including the early exit on a null context.
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObj;
    }

    /**
     * Puts the collected device object into the caller's object, which is changed in place, then
     * returns a new outer object from wrapJson that holds it. Only JSONException is caught, so a
     * null jsonObject throws NullPointerException.
     */
    public static JSONObject attachDeviceInfo(JSONObject jsonObject, Context context) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject encryptedObj = collectDeviceInfo(context);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wrapping happens even when the put failed, so the result is still one level deep around
        // the caller's object.
        JSONObject result = wrapJson(jsonObject);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same environment mode lookup as getDeviceId, with its own four decoded strings; modes other
     * than 0, 2 and 3 take the final one.
     */
    public static String getUserAgent() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    // 取出嵌套的子对象，传入为空时返回空
    @Nullable
    public static JSONObject getChildObject(JSONObject jsonObject) {
        long t0 = System.currentTimeMillis();
        // optJSONObject gives null both when the key is absent and when its value is not a JSON
        // object, so a null result does not tell which case occurred.
        JSONObject result = jsonObject == null ? null
                : jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses the channel string by environment mode in the same four-way pattern; it does not
     * read getChannelCode from the config.
     */
    public static String getChannel() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Another environment mode selector returning one of four fixed decoded strings.
     */
    public static String getEnvCode() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Produces a plain concatenation and applies no hash, so the inputs can be read back from the
     * result. Null arguments are appended by StringBuilder as the text "null".
     */
    public static String buildSignature(String secretkey, String timestamp, String token) {
        long t0 = System.currentTimeMillis();
        StringBuilder encodeStr = new StringBuilder();
        encodeStr.append(secretkey).append(timestamp).append(token);
        // Which of the two suffixes gets appended depends on whether the decoded marker already
        // occurs in the key, timestamp and token joined so far.
        if (encodeStr.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            encodeStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            encodeStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The current time in milliseconds is appended last, so two calls with the same arguments
        // usually give different strings.
        encodeStr.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        String r = encodeStr.toString();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Returns the secret key for the current environment mode, using the same four-branch
     * selection as the other getters.
     */
    public static String getSecretKey() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Asks ModuleRegistry on every call instead of caching, so later changes to the registered
     * config are seen by the next getter call.
     */
    private static AppConfig2 getSdkConfig() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = ModuleRegistry.get(AppConfig2.class);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkConfig;
    }

    /**
     * On success the input is replaced by the new outer object that holds it; if put throws, the
     * original object is returned without a wrapper, so callers can't be sure of the nesting
     * depth.
     */
    public static JSONObject wrapJson(JSONObject jsonObject) {
        long t0 = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            jsonObject = result;
        } catch (Exception e) {
            // ignore
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Always returns a new object; if the put fails, the object comes back empty instead of
     * holding the array.
     */
    public static JSONObject wrapArrayInObject(JSONArray array) {
        long t0 = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception e) {
            // ignore
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Device type string chosen by environment mode in the same way as getDeviceId.
     */
    public static String getDeviceType() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    // 优先使用配置中缓存的设备Id，为空时从设备信息中获取
    public static String getStoredDeviceId(Context appContext) {
        long t0 = System.currentTimeMillis();
        // Applies the same cache-first lookup as collectDeviceInfo, but ignores debug mode, so in
        // debug builds the two can yield different ids.
        String deviceId = ModuleRegistry.get(AppConfig2.class).getCachedUniqueId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getUniqueId(appContext);
        }
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Environment tag chosen by mode; modes 0, 2 and 3 each have their own string and all others
     * share the last one.
     */
    public static String getEnvTag() {
        long t0 = System.currentTimeMillis();
        AppConfig2 sdkConfig = getSdkConfig();
        if (sdkConfig.getEnvMode() == 0) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 2) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        } else if (sdkConfig.getEnvMode() == 3) {
            String r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1715155360296L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        String r = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360296L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /** The ad server's base URL: the server setting the network layer reads (see DebugConfig). */
    public static String getBaseUrl() {
        return DeviceInfoHelper2.resolveBaseUrl(DebugConfig.getBaseUrl());
    }

    /**
     * Despite its name this returns the same value as getBaseUrl, with no separate lookup.
     */
    public static String getRegion() {
        return getBaseUrl();
    }

    /**
     * Also returns the base URL; no token is read from the config here.
     */
    public static String getToken() {
        return getBaseUrl();
    }

    /**
     * The arguments go into buildSignature as secret key, timestamp and token in that order, so
     * the result starts with baseUrl, funName and key joined together.
     */
    public static String getUrl(String baseUrl, String funName, String key) {
        return buildSignature(baseUrl, funName, key);
    }

    /**
     * Pure delegation; the debug flag is passed through unchanged.
     */
    public static String getChannelCode(boolean debug) {
        return DeviceInfoHelper2.getChannelCode(debug);
    }

    /**
     * Makes a deep copy by writing the object to text and parsing it again, so nested objects and
     * arrays in the copy are independent of the original. A null input returns null.
     */
    public static JSONObject copyJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // When parsing fails, the same instance is returned rather than a copy, so changes to
            // the result would then also change the input.
            return jsonObject;
        }
    }
}
