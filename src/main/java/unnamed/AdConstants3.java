/*
 * Holds constants: an off debug switch, three keys built by StringDecoder at class load, and a
 * fixed ad ID.
 */
package unnamed;

public final class AdConstants3 {

    public static final boolean DEBUG = false;

    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int AD_ID = 30001;
}
