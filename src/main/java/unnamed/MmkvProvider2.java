/*
 * Opens the MMKV instance for the given cache name through MmkvStore2.getMmkv, timing the lookup
 * and printing the elapsed time only past a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider2 {
    public static MMKV openMmkv(String cacheName) {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = MmkvStore2.getMmkv(cacheName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360100L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
