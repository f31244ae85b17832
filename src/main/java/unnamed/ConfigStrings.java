/*
 * Holds fifteen String constants, each computed by StringDecoder.decode. They are not compile-time
 * constants, so all fifteen are decoded together when the interface is first initialized, which
 * happens on the first read of any of them. Classes that implement the interface can use the names
 * unqualified. Each constant is fixed for the life of the class loader.
 */
package unnamed;

public interface ConfigStrings {

    String stringConstants0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringConstants14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
