/*
 * Holds one constant string decoded when the class initializes.
 */
package unnamed;

public interface StringKeys {

    interface Keys {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
