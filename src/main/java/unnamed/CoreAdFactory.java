/*
 * Builds an ad loader for a position only when the controller's tag matches one fixed decoded
 * value, ignoring case, by delegating to AdLoaderFactory3.createLoader. A tag that doesn't match
 * is rejected up front with an error log and a null result. The resolved loader class, or a
 * warning with the ad type when none is built, is logged under a tag that includes the position
 * id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CoreAdFactory implements AdLoaderFactory {

    @Override

    public AdLoader createAdLoader(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem configItem, AdListener2 loadListener, ViewConfig viewConfig, String posId) {
        long a =  System.currentTimeMillis();
        // Null controller or config item falls back to "" and -1, so logging never dereferences
        // them.
        String tagId = adController != null ? adController.getTag() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        final String TAG = StringDecoder.decode(new byte[]{},new byte[]{}) + posId + StringDecoder.decode(new byte[]{},new byte[]{});
        AppLog.i(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + tagId + StringDecoder.decode(new byte[]{},new byte[]{}) + adType);
        // Guard clause: a tag that doesn't match returns null before any loader is built.
        if (!(tagId.equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{})))) {
            AppLog.e(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + tagId + StringDecoder.decode(new byte[]{},new byte[]{}));
            long b =  System.currentTimeMillis();
            if(b-a>1715155359731L){
                System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        // The factory may return null; that null reaches the caller unchanged after a warning.
        AdLoader adLoader = AdLoaderFactory3.createLoader(context, adController, configItem, loadListener, viewConfig, posId);
        if (adLoader != null) {
            AppLog.i(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.w(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adType + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long b =  System.currentTimeMillis();
        if(b-a>1715155359731L){
            System.out.println(b - a + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adLoader;
    }
}
