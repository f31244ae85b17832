/*
 * Builds a new ChainedRequestFilter with a null argument on every call and returns it as a Config,
 * timing the construction.
 */
package unnamed;

public class ConfigFactory {

    public Config createConfig() {
        final long currentTimeMillis = System.currentTimeMillis();
        ChainedRequestFilter config2 = new ChainedRequestFilter(null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return config2;
    }
}
