/*
 * Native-ad loader from KsNativeAdLoader that reports itself as an INTERACTION source. On each
 * activity resume, it passes the resumed activity to the parent's attachActivity. The constructor
 * forwards every argument to the parent unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Interaction ad implementation
 */
public class InteractionAd extends KsNativeAdLoader {

    public InteractionAd(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem,
                         AdListener2 adListener, ViewConfig adCallback3,
                         String str) {
        super(context, baseAdController, positionConfigItem, adListener,
                adCallback3, str);
    }

    @Override
    public void onActivityResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Runs on every resume, so the parent is handed the activity that was most recently
        // resumed.
        attachActivity(activity);
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155359687L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Fixed value; anything that groups loaders by source type will treat this one as
        // INTERACTION.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155359687L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
