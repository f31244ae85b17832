package unnamed;

public final class TextConstants {
   public static final boolean testMode = false;
   public static final String primaryText;
   public static final String secondaryText;

   static {
      byte[] key={};
      byte[] iv={};
      primaryText = StringDecoder.decode(key, iv);
      secondaryText = StringDecoder.decode(key, iv);
   }
}
