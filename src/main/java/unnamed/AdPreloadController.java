/*
 * Answers readiness and showing for one ad position on top of the base position loader. The
 * constructor builds a log key from the position id, session name and position type. isReady
 * inspects the loader returned by pollLoader and either reports it ready, switches to a sub-loader
 * from findLoaderOrNull and checks again, or reports false. With no loader of its own, isReady
 * defers to the next controller in the chain. showAd hands the load-and-show flow to AdShowHelper.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告位加载控制器
 * 就绪检查先看自己的加载器，没有时委托给下一个加载器。
 */
public class AdPreloadController extends BasePositionAdLoader {

    public AdPreloadController(SessionState adSession, PositionConfigBean adConfig) {
        super(adSession, adConfig);
        // The key is assigned after super returns, so it uses positionId and positionType as the
        // base constructor left them; isReady prefixes its saved log line with it.
        key = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + adSession.getName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldLoadAd() {
        // Returns false no matter what state the controller is in.
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        //1. 先取自己的加载器
        AdLoader adLoader = pollLoader(true);
        if (adLoader != null) {
            // Because && binds tighter than ||, this is true when the loader is neither loaded,
            // loading nor preloaded, or when it has no cache and is not expired. For example, an
            // idle loader counts as ready through the first group, and an unexpired loader without
            // cache through the second.
            if (!adLoader.isLoaded() && !adLoader.isLoading() && !adLoader.isPreloaded() || !adLoader.hasCache() && !PrioritizedAdLoader.isLoaderExpired(adLoader)) {
                //1.1 满足任一组条件时直接视为就绪
                long l = System.currentTimeMillis() - start;
                if (l > 1715155360004L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            //1.2 否则查找子加载器
            AdLoader contains = findLoaderOrNull(adLoader.isPreloaded());
            if (contains != null) {
                AppLog.logInfoAndSave(logTag, key + StringDecoder.decode(new byte[]{}, new byte[]{}) + contains.getTag(), cacheEnabled);
                //只要子加载器有了，就跳过自己的加载器
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The own loader is skipped and the sub-loader logged before isReady runs again
                // from the top. The recursion ends only when a pass returns through one of the
                // other branches.
                skipLoader(adLoader);
                appendLoaderLog(contains);
                boolean ready = isReady();
                long l = System.currentTimeMillis() - start;
                if (l > 1715155360004L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            }
            long l = System.currentTimeMillis() - start;
            if (l > 1715155360004L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            //没有自己的加载器，委托给下一个
            if (next != null) {
                // The answer is whatever the next controller reports; at the end of the chain it
                // is false.
                boolean ready = next.isReady();
                long l = System.currentTimeMillis() - start;
                if (l > 1715155360004L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            } else {
                long l = System.currentTimeMillis() - start;
                if (l > 1715155360004L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
    }

    @Override
    public void showAd(Activity context, int durationMillis) {
        long start = System.currentTimeMillis();
        // No readiness check happens here; AdShowHelper receives this controller together with the
        // activity and duration.
        AdShowHelper.loadAndShow(this, context, durationMillis);
        long l = System.currentTimeMillis() - start;
        if (l > 1715155360004L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
