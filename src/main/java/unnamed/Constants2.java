/*
 * Holds one shared string constant, decoded once when the interface initialises.
 */
package unnamed;

public interface Constants2 {
    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
