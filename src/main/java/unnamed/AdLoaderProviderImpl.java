/*
 * Chooses the ad loader for an ad position. A caller passes the controller, the position's config
 * item, a listener, the view config and the position id. Only a controller whose tag matches one
 * fixed value, ignoring case, goes on to AdLoaderFactory5.createLoader. Any other controller gets
 * null back. The controller tag, the ad type and which loader class was picked are logged under a
 * tag built from the position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderProviderImpl implements AdLoaderFactory {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createAdLoader(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem adConfigItem,
                                   AdListener2 adStrategy, ViewConfig viewConfig, String positionId) {
		long startTime = System.currentTimeMillis();
		String adConTag = null;
		int adType = -1;

        // A null controller is treated as an empty tag, so the case-insensitive comparison below
        // still has a non-null string to work on.
        if (adController != null) {
            adConTag = adController.getTag();
        } else {
            adConTag = "";
        }
        // The ad type stays -1 when there is no config item; it is only used in log messages.
        if (adConfigItem != null) {
            adType = adConfigItem.getAdType();
        }
        String finalLogTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});

        AppLog.logInfo(finalLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adConTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // A tag that does not match stops here with null, so no loader is built for that
        // controller.
        if (!adConTag.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logError(finalLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adConTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1715155359799L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return null;
        }
        // The delegate may return null, for example for an ad type it has no loader for; this
        // method passes that null to the caller after logging a warning.
        AdLoader adLoader = AdLoaderFactory5.createLoader(context, adController, adConfigItem, adStrategy, viewConfig, positionId);
        if (adLoader != null) {
            AppLog.logInfo(finalLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.logWarn(finalLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if(elapsed > 1715155359799L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) );
        return adLoader;
    }
}
