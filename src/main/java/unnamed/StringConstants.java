/*
 * Holds three string constants, each decoded once when the Keys interface is first initialized;
 * interface fields are implicitly public, static and final.
 */
package unnamed;

public interface StringConstants {
    // 加密字符串常量
    interface Keys {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
