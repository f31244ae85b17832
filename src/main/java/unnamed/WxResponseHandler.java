/*
 * Static handler taking a login listener and a WeChat SDK BaseResp; its body only measures its own
 * running time.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHandler {
    public static void handleResponse(LoginListener listener, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360280L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
