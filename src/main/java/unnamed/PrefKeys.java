/*
 * Preference key names, each computed by StringDecoder.decode when the interface is initialized.
 */
package unnamed;

public interface PrefKeys {

    String PREF_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PREF_KEY_B  = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PREF_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
}
