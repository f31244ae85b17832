/*
 * Holds one settings key string, produced by StringDecoder.decode at initialization.
 */
package unnamed;

public interface SettingsKeys {

    String SETTINGS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
