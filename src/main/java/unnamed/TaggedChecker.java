/*
 * Always returns false from isAllowedLocally, whatever context and tag it gets, after timing the
 * empty body against a fixed millisecond threshold.
 */
package unnamed;

import android.content.Context;

public class TaggedChecker extends BaseChainLink {
    @Override
    public boolean isAllowedLocally(Context c, String platformTag) {
        long start;
        start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }
}
