package unnamed;

public class KeyConstants2 {
   public static final String KEY_FIRST = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_SECOND = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_THIRD = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_FOURTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_FIFTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_SIXTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_SEVENTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_EIGHTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_NINTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_ELEVENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWELFTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_THIRTEENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_FOURTEENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_FIFTEENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_SIXTEENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_SEVENTEENTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_EIGHTEENTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_NINETEENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTIETH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_FIRST = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_SECOND = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_THIRD = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_FOURTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_FIFTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_SIXTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
   public static final String KEY_TWENTY_SEVENTH = StringCipher.decrypt(new byte[]{}, new byte[]{});
   public static final String KEY_TWENTY_EIGHTH = StringCipher.decrypt(new byte[]{},
         new byte[]{});
}
