/*
 * Four constant keys, each resolved once through StringDecoder when the interface is initialized.
 */
package unnamed;

public interface ConfigKeys3 {

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
}
