/*
 * Wraps one ad source as an AdLoader that keeps its source tag and platform name, logs and records
 * them before starting a load, and returns its source controller when an ad fails. The constructor
 * sets sourceConfig to a DefaultChecker when no controller is given, so notifyAdFailed returns
 * that fallback instead of null. getAdSourceType reports ERROR and onActivityResumed does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    public String sourceName;
    public String adPlatformName;
    public BaseAdController sourceConfig;

    public PlatformAdLoader(Context context, BaseAdController sourceConfig, PositionConfigBean.PositionConfigItem config,
                            AdListener2 listener, ViewConfig viewConfig,
                            String groupId) {
        super(context, sourceConfig, config, listener, viewConfig, groupId);
        // A null controller gives an empty source name, so the log text built in loadAd2 shows
        // nothing for it instead of the word null.
        sourceName = sourceConfig != null ? sourceConfig.getTag() : "";
        // config must be non-null because it is dereferenced here without a check, unlike
        // sourceConfig.
        adPlatformName = config.getAdPlatform();

        // The super constructor still receives the original, possibly null controller; only this
        // subclass field gets the DefaultChecker fallback.
        this.sourceConfig = (sourceConfig == null) ? new DefaultChecker() : sourceConfig;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always ERROR, whatever the configuration.
        AdSourceType adSourceType = AdSourceType.ERROR;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360024L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * 开始加载广告
     */
    @Override
    public void loadAd2() {
        long startTime = System.currentTimeMillis();
        // Logging and recordLog run before startLoad, so the position, source name and platform
        // are recorded even if startLoad throws.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        recordLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatformName +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoad();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360024L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Nothing is done on resume.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360024L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAdController notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        // Returns the controller set by the constructor, or the DefaultChecker fallback, unless
        // the public field has since been reassigned.
        BaseAdController ret = sourceConfig;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360024L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
