/*
 * Holds one integer error code and one configuration key string decoded when the class
 * initializes.
 */
package unnamed;

/**
 * 常量存储类
 */
public class AdConstants2 {
    public static final int ERROR_CODE = 1008;

    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
