/*
 * Turns an ad source tag into live objects by looking up an AdConfigEntry through
 * AdSourceManager.getSourceConfig and instantiating its classes by reflection. getController
 * builds a BaseAdController from the entry's initClass. createLoader reads a controller's tag,
 * builds an AdLoaderFactory from the matching entry's providerClass and hands all of its own
 * arguments to that factory. Both paths return null instead of throwing when the tag is unknown or
 * instantiation fails, so a caller gets a controller first and then passes it to createLoader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory6 {

    /**
     * Needs a class with an accessible no-argument constructor; a null class skips creation, and a
     * failing constructor or a class that is not a BaseAdController ends in the swallowed
     * exception with a null result.
     */
    private static BaseAdController instantiateController(Class<?> cls) {
        long start = System.currentTimeMillis();
        BaseAdController baseAdController = null;
        try {
            if (cls != null) {
                // The cast is inside the try, so a ClassCastException is caught as well.
                baseAdController = (BaseAdController) cls.newInstance();
            }
        } catch (Exception unused) {
        }
        // Logs only on success, writing the controller's tag and its string form.
        if (baseAdController != null) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + baseAdController.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseAdController);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{}));
        }
        return baseAdController;
    }

    /**
     * For a tag with no registered entry this returns null without any reflection; for a
     * registered tag it builds a fresh instance on every call, with nothing cached here.
     */
    public static BaseAdController getController(String str) {
        long start = System.currentTimeMillis();
        AdConfigEntry findConfig = AdSourceManager.getSourceConfig(str);
        if (findConfig != null) {
            BaseAdController instantiateController = instantiateController(findConfig.initClass);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359994L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instantiateController;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return null;
    }

    private static AdLoaderFactory instantiateFactory(Class<?> cls) {
        long start = System.currentTimeMillis();
        try {
            // There is no null check before this call, but a null cls throws NullPointerException
            // here, which the catch also turns into null.
            AdLoaderFactory adLoaderFactory = (AdLoaderFactory) cls.newInstance();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359994L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return adLoaderFactory;
        } catch (Exception unused) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359994L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
            }
            return null;
        }
    }

    public static AdLoader createLoader(Context context, BaseAdController baseAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        long start = System.currentTimeMillis();
        // logTag embeds the str argument and is used only by the warning below.
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + str
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null controller is looked up under the empty tag, and the warning then reports that
        // empty tag.
        String tag = baseAdController != null ? baseAdController.getTag() : "";
        AdLoaderFactory instantiateFactory = null;
        AdConfigEntry findConfig = AdSourceManager.getSourceConfig(tag);
        if (findConfig != null) {
            instantiateFactory = instantiateFactory(findConfig.providerClass);
        }
        if (instantiateFactory != null) {
            // The factory receives the same six arguments unchanged, a possibly null controller
            // included.
            AdLoader createLoader = instantiateFactory.createLoader(context, baseAdController, positionConfigItem
                    , adListener2, viewConfig, str);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359994L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return createLoader;
        }
        // Reached both when no entry matches the tag and when its providerClass cannot be
        // instantiated; the log message is the same for both cases.
        AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return null;
    }
}
