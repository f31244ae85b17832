/*
 * Wraps another Config and forwards each accept call to it, rejecting every key when no delegate
 * was supplied.
 */
package unnamed;

import org.json.JSONObject;

public class ChainedJsonFilter implements Config {
    private final Config delegate;

    public ChainedJsonFilter(Config delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.Config
    public boolean accept(String key, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Config delegate = this.delegate;
        // Short-circuits on a null delegate, so accept returns false instead of throwing;
        // otherwise the delegate's answer passes through unchanged.
        boolean accept = delegate != null && delegate.accept(key, jSONObject);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accept;
    }
}
