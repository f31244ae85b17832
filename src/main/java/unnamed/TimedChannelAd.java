/*
 * Names a LoaderPool with a channel name fixed at construction. Each override calls the LoaderPool
 * method of the same name and returns its result unchanged, so adding, removing, sizing and
 * counting loaders behave as LoaderPool defines them. Each call is timed, and the duration is
 * printed with a decoded suffix only when it exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 通道的具体实现类
 */
public class TimedChannelAd extends LoaderPool {

    /**
     * Set once in the constructor and never reassigned; a null name is kept and returned as is.
     */
    private final String channelName;

    public TimedChannelAd(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long currentTimeMillis = System.currentTimeMillis();
        String name = channelName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public void remove(AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // The boolean flag is passed to LoaderPool untouched.
        super.remove(adLoader, z);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // The new size goes to LoaderPool with no range check here, so zero or negative values get
        // whatever handling LoaderPool gives them.
        super.setMaxSize(i);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoaderCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int loaderCount = super.getLoaderCount();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderCount;
    }

    @Override
    public boolean tryAdd(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Whether the loader was added is decided entirely by LoaderPool.
        boolean tryAdd = super.tryAdd(adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tryAdd;
    }
}
