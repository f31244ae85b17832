/*
 * Holds string constants that the program reads without qualification wherever this interface is
 * used or implemented. Each value is produced by StringDecoder.decode from a pair of byte arrays,
 * not written as a literal. No meaning of the values can be told from this code alone.
 */
package unnamed;

public interface DramaConstants {

    /**
     * Interface fields are implicitly public static final, so each decode call runs only once,
     * when the interface is first initialized, and every reader then shares that one result.
     */
    String CONSTANT_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONSTANT_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
