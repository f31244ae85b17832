/*
 * Holds text constants that are decoded once, when the class is first initialized. Each value
 * comes from a StringDecoder.decode call, and primaryText and secondaryText are decoded in the
 * static block from one pair of local key and iv arrays.
 */
package unnamed;

/**
 * 文字内容常量类
 */
public final class TextConstants {

    /**
     * Decoded during class initialization; if decode throws, the class fails to initialize and
     * later accesses fail as well.
     */
    public static final String configText1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configText8 = StringDecoder.decode(new byte[]{}, new byte[]{});

   /**
    * A compile-time constant, so callers get the value inlined when they are compiled.
    */
   public static final boolean testMode = false;
   public static final String primaryText;
   public static final String secondaryText;

   static {
      // Both values below are decoded from these same two arrays.
      byte[] key={};
      byte[] iv={};
      primaryText = StringDecoder.decode(key, iv);
      secondaryText = StringDecoder.decode(key, iv);
   }
}
