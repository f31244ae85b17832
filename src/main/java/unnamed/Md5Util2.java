/*
 * Hex digest helpers for strings and files, using the algorithm named by a decoded string. md5 and
 * md5Short hash a string's bytes and hex-encode them through bytesToHex, and md5Short keeps only
 * the middle 16 characters. md5File maps the file into memory and formats the digest with
 * String.format. Failures are printed and give null, or for md5Short the input itself.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util2 {


    /**
     * Returns null if opening, mapping or hashing fails, and the stream is closed in finally
     * either way. %032x restores the leading zeros that BigInteger drops.
     */
    public static String md5File(File file) {
        String str = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            FileChannel channel = fileInputStream.getChannel();
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

            instance.update(map);


            str = String.format("%032x", new BigInteger(1, instance.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        return str;
    }

    public static String md5Short(String str) {
        String hash;
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset.
            instance.update(str.getBytes());
            hash = bytesToHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            hash = null;
        }

        // middle 16 characters of a full 32-character hash, else the input itself
        if (hash == null || hash.length() != 32) {
            return str;
        }
        return hash.substring(8, 24);
    }

    private static final String[] hexDigits = {};

    /**
     * Folds a signed byte into 0..255 first: for example -1 becomes 255, which indexes digits 15
     * and 15.
     */
    private static String byteToHex(byte b) {
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int high = i / 16;
        int low = i % 16;
        String[] digits = hexDigits;
        return digits[high] + digits[low];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null when str is null, because the copy throws before hash is set. A failure after
     * the copy returns the input unchanged.
     */
    public static String md5(String str) {
        String hash = null;
        try {
            hash = new String(str);
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.update(hash.getBytes());
            hash = bytesToHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hash;
    }
}
