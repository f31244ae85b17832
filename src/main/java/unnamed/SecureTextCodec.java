/*
 * Turns text into a Base64 form of bytes run through BytesCodec, and back. encodeText gets the
 * string's bytes in a charset named by StringDecoder, passes them to BytesCodec.encode with a
 * second argument of 1, then Base64-encodes the result. decodeText runs the same steps in reverse
 * with the same charset. Both return null if that charset is unsupported. runSelfTest decodes one
 * built-in string and prints it.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 文字编码工具类
 */
public class SecureTextCodec {

    /**
     * The args are not read; it only prints what decodeText makes of a built-in encoded string.
     */
    public static void runSelfTest(String[] args) {


        final long __curT__ = System.currentTimeMillis();
        String encoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(SecureTextCodec.decodeText(encoded));
        final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps BytesCodec.encode with a fixed second argument of 1; encodeText calls it after turning
     * the string into bytes.
     */
    public static byte[] encryptBytes(byte[] bytes) {
        final long __curT__ = System.currentTimeMillis();
        byte[] result = BytesCodec.encode(bytes, 1);
          final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The reverse step, which decodeText calls after Base64 decoding.
     */
    public static byte[] decryptBytes(byte[] bytes) {
        final long __curT__ = System.currentTimeMillis();
        byte[] result = BytesCodec.decode(bytes);
          final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * 解密字符串
     *
     * @param s 加密字符串
     * @return 解密字符串
     */
    public static String decodeText(String s) {
        final long __curT__ = System.currentTimeMillis();
        try {
            // Base64.DEFAULT decoding accepts the line breaks that encodeText's output contains.
            // Malformed Base64 throws IllegalArgumentException, which is not caught here. The
            // charset must match encodeText's, or non-ASCII text comes back garbled.
            String result = new String(decryptBytes(Base64.decode(s, Base64.DEFAULT)), StringDecoder.decode(new byte[]{}, new byte[]{}));
              final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
              final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        }
    }


    /**
     * 加密字符串
     *
     * @param s 源字符串
     * @return 加密字符串
     */
    public static String encodeText(String s) {
        final long __curT__ = System.currentTimeMillis();
        try {
            // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the
            // result can contain line breaks. A null s throws NullPointerException at getBytes.
            String result = Base64.encodeToString(encryptBytes(s.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
              final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
              final long __dur__ = System.currentTimeMillis() - __curT__;
        if(__dur__ >1715155359840L) {
          System.out.println(__dur__+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
        }

    }

}
