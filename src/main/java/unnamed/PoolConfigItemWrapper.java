/*
 * Holds one bottom ad pool config item, given at construction and never replaced, and returns that
 * same reference from getItem.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class PoolConfigItemWrapper {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public PoolConfigItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    /**
     * Returns exactly the reference passed to the constructor, null included, with no copy made.
     */
    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem result = item;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155360081L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
