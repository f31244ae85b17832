/*
 * Holds shared constants: five positive integer codes, one negative code, and eighteen strings.
 * Each string is computed once, during class initialization, by passing two byte arrays to
 * StringDecoder.decode. A failure in any of those calls therefore surfaces when the class first
 * loads, not when a field is read. All fields are public, static and final, so other classes read
 * them directly without creating an instance.
 */
package unnamed;

public class BridgeConstants {
    /**
     * These are compile-time constants, because they are static final primitives set from
     * literals. The compiler inlines them into callers, so changing a value means recompiling
     * every class that reads it.
     */
    public static final int CODE_515 = 515;
    public static final int CODE_506 = 506;
    public static final int CODE_701 = 701;
    public static final int CODE_503 = 503;
    public static final int CODE_507 = 507;

    /**
     * This is the only negative code in the class, and it is kept apart from the positive ones
     * above. Like them, it is inlined as a compile-time constant.
     */
    public static final int CODE_NEG_500 = -500;

    /**
     * Unlike the int codes, these strings are not compile-time constants, because each value comes
     * from a method call. Callers read the field at run time, so an edit here takes effect without
     * recompiling them.
     */
    public static final String TEXT_01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String TEXT_02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String TEXT_03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String TEXT_04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String TEXT_05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * This one follows the same pattern on a single line. Static fields initialize in textual
     * order, so it is decoded after TEXT_05 and before TEXT_07.
     */
    public static final String TEXT_06 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    public static final String TEXT_07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String TEXT_18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
