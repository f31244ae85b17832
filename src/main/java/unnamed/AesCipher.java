/*
 * Encrypts and decrypts strings with a cipher transformation, key algorithm, key and IV that the
 * caller supplies, and exchanges the ciphertext as Base64 text. One lazily created instance serves
 * all callers through getInstance. Each public method records its start time and, in a finally
 * block or just before an early return, prints the elapsed time when it exceeds a fixed threshold.
 * A decryption failure does not throw: it hands an error object to the AppConfig2 module, when
 * ModuleRegistry has one, and returns null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对称加解密工具：加密方式、密钥算法、密钥与 IV 均由调用方传入，密文使用 Base64 编码。
 */

 public class AesCipher {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AesCipher instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private AesCipher() {
    }

    public static AesCipher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCipher();
        }
        // The try/finally lets the timing check run after the return value is chosen.
        try {
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360323L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加密并返回 Base64（NO_WRAP）编码的密文，输入为空时返回空串。
     */
    public String encrypt(String input, String key, String iv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }

            // Because init below passes an IvParameterSpec, the transformation must name a mode
            // that accepts an IV; a mode that takes none makes init throw.
            Cipher cipher = Cipher.getInstance(transformation);
            // The key bytes use the platform default charset, and their count must suit the
            // algorithm; for AES, 16 ASCII characters give a 16-byte AES-128 key.
            byte[] raw = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(raw, algorithm);
            // The IV length must equal the cipher block size, which is 16 bytes for AES.
            IvParameterSpec iv_copy = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv_copy);

            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8.name()));

            // NO_WRAP keeps the Base64 output on a single line, which decrypt's DEFAULT decoding
            // accepts.
            String cipherText = new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8.name());
            return cipherText.trim();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360323L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 解密 Base64 编码的密文；失败时上报错误并返回 null。
     */
    public String decrypt(String input, String key, String iv, String transformation, String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // A null or empty input returns "" before the try, so the finally block does not run and
        // the timing check is repeated here.
        if (TextUtils.isEmpty(input)) {
            long duration1 = System.currentTimeMillis() - startTime;
            if (duration1 > 1715155360323L) {
                System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // Unlike encrypt, this encodes the key with a named charset, so a round trip works
            // only if both encodings give the same bytes.
            byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec keySpec = new SecretKeySpec(raw, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv_copy = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv_copy);
            byte[] cipherText = Base64.decode(input, Base64.DEFAULT);
            // A wrong key, IV or padding makes doFinal throw, and control goes to the catch below.
            byte[] decrypted = cipher.doFinal(cipherText);
            return new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            AppConfig2 moduleConfig = ModuleRegistry.get(AppConfig2.class);
            if (moduleConfig != null) {
                try {
                    // The report holds the exception message and the original input under two
                    // keys; a JSONException while building it skips the report and still returns
                    // null.
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), input);
                    moduleConfig.reportError(object);
                } catch (JSONException ignored) {
                }
            }
            return null;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360323L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
