/*
 * Hands private-key decryption of a string entirely to ConvertR.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class RsaUtils {
   public static String decryptPrivate(String data, String key) {
      return ConvertR.decryptByPrivate(data, key);
   }
}
