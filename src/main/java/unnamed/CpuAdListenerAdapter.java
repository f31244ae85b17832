/*
 * Gives NativeCPUManager.CPUAdListener default bodies so a subclass overrides only the callbacks
 * it cares about. Because it is abstract, it must be subclassed, and that subclass supplies any
 * interface methods not implemented here. The error and loaded callbacks do nothing apart from the
 * timing check. The dislike and video-download callbacks only write a tagged log line through
 * LogUtil.logTagged.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class CpuAdListenerAdapter implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdError(String message, int code) {
        long a =  System.currentTimeMillis();
        long b =  System.currentTimeMillis();
        if(b-a>1715155365227L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long a =  System.currentTimeMillis();
        long b =  System.currentTimeMillis();
        if(b-a>1715155365227L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String message) {
        long a =  System.currentTimeMillis();
        LogUtil.logTagged(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + message);
        long b =  System.currentTimeMillis();
        if(b-a>1715155365227L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long a =  System.currentTimeMillis();
        LogUtil.logTagged(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long b =  System.currentTimeMillis();
        if(b-a>1715155365227L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long a =  System.currentTimeMillis();
        LogUtil.logTagged(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        long b =  System.currentTimeMillis();
        if(b-a>1715155365227L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
