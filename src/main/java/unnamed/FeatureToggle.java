/*
 * Persists one on/off switch in a preferences store opened with the app context. A key that was
 * never written reads as enabled, because the default passed is true.
 */
package unnamed;

public class FeatureToggle {

    private final PrefsHelper storage;

    public FeatureToggle() {
        storage = new PrefsHelper(
                AppBootstrap3.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long T = System.currentTimeMillis();
        boolean R = storage.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long R1 = System.currentTimeMillis() - T;
        if (R1 > 1715155360189L) System.out.println(R1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return R;
    }

    public void setEnabled(boolean status) {
        long T = System.currentTimeMillis();
        // Written under a key decoded from the same arguments that isEnabled uses.
        storage.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        long R = System.currentTimeMillis() - T;
        if (R > 1715155360189L) System.out.println(R + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
