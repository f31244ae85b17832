/*
 * Decrypts a JSON object whose values are encrypted strings. parseEncryptedMap runs each value
 * through decrypt, reads the resulting JSON with parseFourValues and stores a list of strings per
 * key. saveConfig decrypts each value in place and logs the whole object, but only in debug mode.
 * All decryption goes through decrypt, which uses the shared static secretKey. Each method
 * measures its own run time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置信息的解密与解析
 */
public class ConfigCodec {
    /**
     * Computed once when the class loads and reused by every decrypt call.
     */
    private static final String secretKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 解析加密的 Map，每个 value 解密后解析为四个字符串
     *
     * @return 解密后的 Map
     */
    public static Map<String, List<String>> parseEncryptedMap(String encryptedMap) {
        long startTime = System.currentTimeMillis();
        // The map is always returned and never null; for empty input it stays empty.
        Map<String, List<String>> decryptMap = new HashMap<>();

        if (TextUtils.isEmpty(encryptedMap)) {
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1715155359977L) {
                System.out.println(loadTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decryptMap;
        }

        try {
            // If the input is not valid JSON, the catch below swallows the exception and the map
            // is returned empty.
            JSONObject jsonObject = new JSONObject(encryptedMap);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString yields an empty string for a missing key and turns non-string values
                // into their text form.
                String encryptedValue = jsonObject.optString(key);

                // Every key gets an entry. A blank value or an empty decryption result stores an
                // empty list, so {"a":""} becomes {"a":[]}.
                List<String> strings = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedValue)) {
                    String decryptedValue = decrypt(encryptedValue);
                    if (!TextUtils.isEmpty(decryptedValue)) {
                        // This adds either four strings or nothing, because parseFourValues
                        // returns an empty list when the decrypted text is not JSON.
                        List<String> values = parseFourValues(decryptedValue);
                        strings.addAll(values);
                    }
                }
                decryptMap.put(key, strings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1715155359977L) {
            System.out.println(loadTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptMap;
    }

    /**
     * 解密配置信息并输出日志
     */
    public static void saveConfig(String encryptedMap) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode the method returns before decrypting or logging anything.
        if (!AppBootstrap3.isDebugMode()) {
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1715155359977L) {
                System.out.println(loadTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(encryptedMap)) {
            AppLog.logWarn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1715155359977L) {
                System.out.println(loadTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(encryptedMap);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String encryptedValue = jsonObject.optString(key);
                // Blank values are left unchanged in the object that gets logged.
                if (TextUtils.isEmpty(encryptedValue)) {
                    continue;
                }
                String decryptedValue = decrypt(encryptedValue);
                // This replaces the string with the parsed object. The decrypted text must be a
                // JSON object; otherwise the exception ends the loop and the catch discards
                // everything.
                jsonObject.put(key, new JSONObject(decryptedValue));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On any parse failure an empty object is logged instead of partly decrypted data.
            jsonObject = new JSONObject();
        }

        String json = jsonObject.toString();
        AppLog.logInfo(null,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + json);
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1715155359977L) {
            System.out.println(loadTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析四个字符串
     */
    private static List<String> parseFourValues(String json) {
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            // The four values are read under fixed keys in a fixed order. A missing key
            // contributes an empty string, so a valid object always yields exactly four entries.
            JSONObject jsonObject = new JSONObject(json);

            String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");

            list.add(firstValue);
            list.add(secondValue);
            list.add(thirdValue);
            list.add(fourthValue);
        } catch (JSONException e) {
            // Invalid JSON leaves the list empty rather than holding four blanks.
            e.printStackTrace();
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1715155359977L) {
            System.out.println(loadTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public static String decrypt(String encryptedValue) {
        long startTime = System.currentTimeMillis();
        // The result is returned unchecked; parseEncryptedMap tests it for emptiness, while
        // saveConfig parses it directly.
        String decryptByPrivate = ConvertR.decryptByPrivate(encryptedValue, secretKey);
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1715155359977L) {
            System.out.println(loadTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptByPrivate;
    }
}
