/*
 * Two shared string constants, each built by StringDecoder.decode at interface initialization.
 */
package unnamed;

public interface LoaderKeys {
    String primaryString = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryString = StringDecoder.decode(new byte[]{}, new byte[]{});
}
