/*
 * Builds a fixed chain of link objects once, when the class loads. shouldHandle gives the context
 * and URL to the head and returns its isAllowed result.
 */
package unnamed;

import android.content.Context;

public class HandlerChain {
    /**
     * This is the head of the chain. The static block below links JsonFieldVerifier, then
     * TaggedChecker, then JumpActivityHandler after it, before any shouldHandle call can run.
     */
    private static BaseChainLink chain = new WebActivityHandler();//入口

    static {
        BaseChainLink mJsonFieldVerifier = new JsonFieldVerifier();
        chain.setNext(mJsonFieldVerifier);
        BaseChainLink taggedChecker = new TaggedChecker();
        mJsonFieldVerifier.setNext(taggedChecker);
        taggedChecker.setNext(new JumpActivityHandler());
    }

    public static boolean shouldHandle(Context context, String url) {
        long startTimestamp = System.currentTimeMillis();
        boolean allowed = chain.isAllowed(context, url);
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155360087L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }
}
