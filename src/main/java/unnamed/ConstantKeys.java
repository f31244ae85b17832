/*
 * Holds two string keys, each decoded once when Keys initializes.
 */
package unnamed;

public class ConstantKeys {
    public interface Keys {
        String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
