/*
 * Holds one constant string key in a nested Keys interface.
 */
package unnamed;

public interface Constants3 {

    interface Keys {

        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
