/*
 * Holds a fixed set of string keys as public constants, each produced by StringDecoder.decode when
 * the class is first initialized. Because each value comes from a method call and not a constant
 * expression, callers read the field at run time instead of having it copied into their own code.
 */
package unnamed;

/**
 * Has only static fields; all values are decoded together the first time any of them is read.
 */
public class KeyConstants2 {
   /**
    * Each constant pairs two byte arrays passed to StringDecoder.decode; changing one key means
    * changing its pair of arrays.
    */
   public static final String KEY_FIRST = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_SECOND = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_FIFTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_SEVENTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_EIGHTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_NINTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_ELEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWELFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_THIRTEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_FOURTEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_FIFTEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_SIXTEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_SEVENTEENTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_EIGHTEENTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_NINETEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTIETH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_THIRD = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_FOURTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_FIFTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_SIXTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
   /**
    * Decoding happens in field order during class initialization, so an exception in any decode
    * call prevents the whole class from loading.
    */
   public static final String KEY_TWENTY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_EIGHTH = StringDecoder.decode(new byte[]{},
         new byte[]{});
}
