/*
 * Chooses and builds an AdLoader from the controller's tag and the position's ad type. A
 * controller whose tag fails a case-insensitive check ends the call early with null. Otherwise,
 * after an exact-case check, a switch maps each supported ad type number to its own loader class
 * and passes every argument through. Unsupported types also yield null. Each path logs its outcome
 * under a tag that includes the position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory {

    @Override
    public AdLoader createAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem positionItem, AdListener2 adListener, ViewConfig viewConfig, String positionId) {
        long st = System.currentTimeMillis();
        BaseAdLoader adLoader = null;
        // A null controller or position item becomes a default value here, so the logging below
        // never dereferences null; a missing position item gives type -1, which no case matches.
        String controllerTag = controller != null ? controller.getTag() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // Rejected controllers return null right away, before any loader is built, after logging
        // an error that names the tag.
        if (!controllerTag.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + controllerTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long et = System.currentTimeMillis() - st;
            if (et > 1715155359583L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        // The tag and type are read again rather than reused; this check compares exactly, so a
        // tag that matched above only by ignoring case fails here and the call ends on the warning
        // path with null.
        String controllerTag2 = controller != null ? controller.getTag() : "";
        int adType2 = positionItem != null ? positionItem.getAdType() : -1;
        if (controllerTag2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only the listed type numbers build a loader; for example type 7 gives AdType7Loader,
            // while 3, 9, 18, 24 or -1 fall to default and leave the loader null.
            switch (adType2) {
                case 1:
                    adLoader = new AdType1Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 2:
                    adLoader = new AdType2Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 4:
                    adLoader = new AdType4Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 5:
                    adLoader = new AdType5Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 6:
                    adLoader = new AdType6Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 7:
                    adLoader = new AdType7Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 8:
                    adLoader = new AdType8Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 12:
                    adLoader = new AdType12Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 15:
                    adLoader = new AdType15Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 16:
                    adLoader = new AdType16Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 17:
                    adLoader = new AdType17Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 20:
                    adLoader = new AdType20Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 21:
                    adLoader = new AdType21Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 22:
                    adLoader = new AdType22Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 23:
                    adLoader = new AdType23Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 25:
                    adLoader = new AdType25Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 26:
                    adLoader = new AdType26Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                case 27:
                    adLoader = new AdType27Loader(context, controller, positionItem, adListener, viewConfig, positionId);
                    break;
                default:
                    break;
            }
        }
        // Callers must handle null: it comes back for rejected controllers, for unsupported types,
        // and when the exact tag check fails.
        if (adLoader != null) {
            AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            // The warning uses the first adType read, which equals adType2 unless getAdType
            // returns a different value between the two reads.
            AppLog.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1715155359583L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
