/*
 * Holds string constants that are produced at class initialisation by passing byte data and a key
 * through StringDecoder.decode, and exposes two static helpers that call the same decoder.
 */
package unnamed;

// 编码字符串常量
public interface EncodedStrings {

    /**
     * Passes both arrays straight to StringDecoder.decode and caches nothing, so each call decodes
     * again.
     */
    static String decode(byte[] data, byte[] key) { return StringDecoder.decode(data, key); }

    /**
     * Differs from decode only in the case of its name and returns the same result for the same
     * inputs.
     */
    static String Decode(byte[] data, byte[] key) { return StringDecoder.decode(data, key); }

    /**
     * Interface fields are implicitly public static final, so this decode runs once, when
     * EncodedStrings is initialised.
     */
    String PRIMARY_STRING = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * A nested interface initialises separately, so its eight fields are decoded the first time
     * Entries itself is used.
     */
    interface Entries {

        String FIRST = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String SECOND = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String THIRD = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String FOURTH = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String FIFTH = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String SIXTH = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String SEVENTH = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String EIGHTH = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
