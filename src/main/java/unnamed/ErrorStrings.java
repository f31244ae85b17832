/*
 * Holds one error message constant, decoded once on first use.
 */
package unnamed;

public interface ErrorStrings {

    interface ErrorMessages {

        String message = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
