/*
 * Adds two signing fields to a JSON request. addSignature takes a token from a lazily built,
 * cached, encrypted copy of the key stored in AppConfig2. It takes a signature from a keyed MAC,
 * using the AppConfig2 sign secret, over a string built from fields of the same params. If either
 * value is null or empty, neither field is written. Every method here prints its elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数签名工具
 */
public class SignedRequestHelper {

    /* ========= 常量 ========= */

    private static final String tokenHeaderName      =  StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signatureHeaderName  =  StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The same algorithm name is used for both SecretKeySpec and Mac.getInstance, so the key and
     * the Mac always agree.
     */
    private static final String hmacAlgorithm        =  StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Encodes both the key bytes and the data bytes; an unsupported name throws inside
     * hmacSha256Hex, which computeSignature catches, leaving the signature null.
     */
    private static final String charsetName          =  StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 加密后的密钥缓存 */
    private static volatile String cachedSecretKey;

    /** 给传入的 {@link JSONObject} 追加 token / signature 两个字段 */
    public static void addSignature(JSONObject params) {

        long time = System.currentTimeMillis();
        // The token and the signature come from two different AppConfig2 values: the stored key in
        // encrypted form, and the sign secret.
        String token     = getSecretKey();
        String signature = computeSignature(params);

        // TextUtils.isEmpty treats null and empty alike, so a missing key, a missing secret or a
        // failed MAC skips both puts.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(signature)) {
            try {
                params.put(tokenHeaderName,     token);
                params.put(signatureHeaderName, signature);
            } catch (JSONException e) {
                // A failed put is only logged, and the method returns normally either way.
                e.printStackTrace();
            }
        }

        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* ------------------ 内部实现 ------------------ */

    private static String computeSignature(JSONObject params) {

        long time = System.currentTimeMillis();
        String signature = null;
        String secret = getStoredAppId();

        // With no secret there is no signature, so addSignature then writes neither field.
        if (TextUtils.isEmpty(secret)) {
            long timeCost = System.currentTimeMillis() - time;
            if (timeCost > 1715155360298L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String base = buildSignBase(params);
        try {
            // Any exception from charset lookup, algorithm lookup or key init is logged and leaves
            // signature null.
            signature = hmacSha256Hex(secret, base);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    /** 拼接待签名的字符串 */
    private static String buildSignBase(JSONObject params) {

        long time = System.currentTimeMillis();
        String raw = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // raw starts from one field. If that field is empty and a second field is present, the
        // second field's value is decrypted with StringCipher and used instead. If decryption
        // throws, raw keeps the still-encrypted value.
        if (TextUtils.isEmpty(raw) && params.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            raw = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                raw = StringCipher.decrypt(raw);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Joins fixed decoded literals, one string field, raw and a long field in a fixed order;
        // optString and optLong give an empty string and 0 for missing keys, so the base is never
        // null.
        String signBase = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + raw + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signBase;
    }

    private static String fetchStoredKey() {

        long time = System.currentTimeMillis();
        AppConfig2 cfg = ModuleRegistry.get(AppConfig2.class);
        // Returns the raw, unencrypted key; getSecretKey is its only caller and encrypts it before
        // caching.
        String key = cfg.getStoredKey();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    private static String getSecretKey() {

        long time = System.currentTimeMillis();
        
        // The first caller fetches and encrypts the key under the class lock, and volatile makes
        // the result visible to other threads. An empty stored key or a failed encryption leaves
        // the cache null, so the next call tries again.
        if (cachedSecretKey == null) {
            synchronized (SignedRequestHelper.class) {
                String rawKey = fetchStoredKey();
                try {
                    cachedSecretKey = TextUtils.isEmpty(rawKey) ? null : StringCipher.encrypt(rawKey);
                } catch (Exception e) { e.printStackTrace(); }
            }
        }

        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedSecretKey;
    }

    private static String hmacSha256Hex(String key, String data) throws Exception {

        long time = System.currentTimeMillis();
        // The sign secret's bytes, encoded with charsetName, are used directly as the MAC key.
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(charsetName), hmacAlgorithm);
        Mac mac = Mac.getInstance(hmacAlgorithm);
        mac.init(spec);
        byte[] out = mac.doFinal(data.getBytes(charsetName));

        // 每个字节追加三位十六进制（含前导 1），substring 的结果未被使用
        StringBuilder sb = new StringBuilder();
        for (byte b : out) {
            sb.append(Integer.toHexString(b & 0xFF | 0x100));
            sb.substring(1, 3);
        }

        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Upper-casing makes the hex letters A to F in the returned string.
        return sb.toString().toUpperCase();
    }

    /** 从 AppConfig2 取签名用的密钥 */
    private static String getStoredAppId() {

        long time = System.currentTimeMillis();
        AppConfig2 cfg = ModuleRegistry.get(AppConfig2.class);
        // Returns the sign secret that computeSignature uses as the MAC key; a null or empty value
        // makes computeSignature return null.
        String appId = cfg.getSignSecret();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155360298L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }
}
