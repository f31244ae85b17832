/*
 * Holds a false debug flag and two strings computed once, when the class is initialized, by
 * passing a key and an IV to StringDecoder.decode.
 */
package unnamed;

public final class ConfigConstants3 {
   public static final boolean debugEnabled = false;
   public static final String primaryText;
   public static final String secondaryText;

   static {
	   byte[] key={};
	   byte[] iv={};
      primaryText = StringDecoder.decode(key, iv);
      secondaryText = StringDecoder.decode(key,iv);
   }
}
