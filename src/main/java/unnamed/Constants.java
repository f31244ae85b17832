/*
 * Exposes one nested string constant, computed by StringDecoder when the nested interface
 * initializes.
 */
package unnamed;

public interface Constants {

    interface Strings {
        String value = StringDecoder.decode(new byte[]{}, new byte[0]);
    }
}
