/*
 * Picks an ad loader for a controller and a position config, building a RewardVideoAdLoader in one
 * case and otherwise returning null. The time spent deciding is measured, and it is printed when
 * it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {

    /**
     * 只有tag匹配且广告类型为1时才创建RewardAdLoader，否则返回null
     */
    public static AdLoader create(Context context, BaseAdController builder, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, ViewConfig viewConfig, String incId) {
        long startTimestamp = System.currentTimeMillis();
        // A null builder falls back to an empty tag, so the equals call below never throws.
        String tag = builder != null ? builder.getTag() : "";
        // A null config maps to -1, which no case matches, so the result is null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        AdLoader loader = null;
        switch (adType) {
            case 1:
                if (tag.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    loader = new RewardVideoAdLoader(context, builder, positionConfig, listener, viewConfig, incId);
                }
                break;
        }
        // Measures only this method's own cost, not the loader's later work.
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155360080L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
