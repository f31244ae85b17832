/*
 * Declares seven string constants, each produced by StringDecoder.decode when the interface is
 * first initialized; as interface fields they are implicitly public, static and final.
 */
package unnamed;

public interface ConfigKeys2 {

    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});


}
