/*
 * Wraps a PrefsHelper opened with the application context from AppBootstrap3 and a fixed store
 * name, and reads or writes one string under a fixed key, timing each access.
 */
package unnamed;

public class PreferenceStore3 {

    private final PrefsHelper prefs;

    public PreferenceStore3() {
        // AppBootstrap3.getAppContext is called only here, once per instance, not on each read or
        // write.
        prefs = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getStoredValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // Whatever PrefsHelper.getString yields for a missing key is passed back unchanged.
        String value = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // elapsed-time check; only prints if the call took implausibly long
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void saveValue(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360189L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
