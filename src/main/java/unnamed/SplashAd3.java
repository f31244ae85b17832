/*
 * Baidu interstitial loader variant whose only change is to report AdSourceType.SPLASH as its
 * source type. The constructor forwards every argument to BaiduInterstitialAd unchanged. All
 * loading and display behaviour therefore comes from the parent class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Splash ad variant that reports the splash source type
 */
public class SplashAd3 extends BaiduInterstitialAd {

    public SplashAd3(final Context context,
                     final BaseAdController baseAdController,
                     final PositionConfigBean.PositionConfigItem positionConfigItem,
                     final AdListener adListener,
                     final AdCallback3 adCallback3,
                     final String str) {
        super(context, baseAdController, positionConfigItem, adListener,
                adCallback3, str);
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType adSourceType;
        long startTime = System.currentTimeMillis();
        // Fixed value; code that sorts loaders by source type will file this one as SPLASH even
        // though it extends an interstitial loader.
        adSourceType = AdSourceType.SPLASH;
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155359808L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
