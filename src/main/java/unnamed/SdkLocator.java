/*
 * Fetches DebugManager for the context and returns the result of its clear() call, so clear() runs
 * on every lookup.
 */
package unnamed;

import android.content.Context;

public class SdkLocator {
    public static DebugManager getSdk(Context context) {
        long startTime = System.currentTimeMillis();
        DebugManager sm = DebugManager.getInstance(context).clear();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155360732L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sm;
    }
}
