/*
 * Parses a bundled JSON string into a BottomAdPoolConfig with fastjson, hands it synchronously to
 * a caller-supplied callback, and prints the elapsed time when it passes a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolConfigLoader {

    // Bundled config JSON, stored encoded
    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public void loadBottomAdPoolConfig(ResultCallback6<BottomAdPoolConfig> getBottomAdPoolConfigCallback) {
        long startTs = System.currentTimeMillis();
        BottomAdPoolConfig bottomAdPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // A null callback is allowed, but the config is still parsed and then dropped.
        if (getBottomAdPoolConfigCallback != null) {
            getBottomAdPoolConfigCallback.onSuccess(bottomAdPoolConfig);
        }
        // This time includes the callback's own work, because onSuccess runs before it is
        // measured.
        long costMill = System.currentTimeMillis() - startTs;
        if (costMill > 1715155360022L) {
            System.out.println(costMill
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
