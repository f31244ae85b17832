package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app's string accessor: each hidden string of the app is written as
 * {@code StringDecoder.decode(data, key)}. It decodes nothing: it hands back what its
 * first array holds as UTF-8 text, without a key (for the empty arrays in the code, "").
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return "";
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** A string that needs no key: handed back as it is. */
    public static String decode(String input) {
        return input;
    }

    /** Text of a label; same as {@link #decode(byte[], byte[])}. */
    public static String getMarkString(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
