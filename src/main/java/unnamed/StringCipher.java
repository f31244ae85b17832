/*
 * Static helpers that encrypt and decrypt strings by passing them to Convert.aEn1 and
 * Convert.aDe1. Null or empty input returns "" without calling Convert. Any exception Convert
 * throws propagates to the caller through the declared throws Exception.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class StringCipher {
    
    /**
     * 加密
     * 
     * @param content 源字符串
     * @return 加密后的字符串
     * @throws Exception 加密异常
     */
    public static String encrypt(String content) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so encrypt(null) returns "" instead of
        // throwing, and callers cannot tell those two inputs apart from the result.
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360324L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // No input check or result check is done here; a null or odd return from Convert reaches
        // the caller unchanged.
        String encryptContent = Convert.aEn1(content);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptContent;
    }
    
    /**
     * 解密
     * 
     * @param content 源字符串
     * @return 解密后的字符串
     * @throws Exception 解密异常
     */
    public static String decrypt(String content) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // The same empty-input rule as encrypt: null or "" gives "", so decrypt(encrypt("")) is
        // "".
        if (TextUtils.isEmpty(content)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715155360324L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Input that Convert.aDe1 cannot handle surfaces as whatever exception it throws,
        // unwrapped.
        String decryptContent = Convert.aDe1(content);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360324L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptContent;
    }
    
}
