/*
 * Picks an ad loader for an ad position based on the controller's tag. When the tag equals one
 * fixed decoded value, ignoring case, it delegates to AdLoaderFactory4.createAdLoader. Any other
 * tag logs an error and returns null. Every step is logged under a tag built from the position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AltAdFactory implements AdLoaderFactory {
    @Override
    public AdLoader createAdLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem configItem,
                                   AdListener2 adListener, ViewConfig viewConfig, String positionId) {
        long a =  System.currentTimeMillis();
        // A null controller or config item is tolerated: the tag falls back to "" and the ad type
        // to -1, so the log lines below can still be built.
        String tagId = baseAdController != null ? baseAdController.getTag() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tagId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (tagId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The delegate's result is returned as is, even when null; the only difference is an
            // info log with the loader's class name or a warning carrying the ad type.
            AdLoader adLoader = AdLoaderFactory4.createAdLoader(context, baseAdController, configItem, adListener, viewConfig, positionId);
            if (adLoader != null) {
                AppLog.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
            } else {
                AppLog.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long b =  System.currentTimeMillis();
            // Elapsed milliseconds since entry are printed only when they exceed this fixed
            // threshold; the same check runs before each return.
            if(b-a>1715155359682L){
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return adLoader;
        }
        // Reached for every non-matching tag; no loader creation is attempted on this path.
        AppLog.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tagId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long b =  System.currentTimeMillis();
        if(b-a>1715155359682L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

}
