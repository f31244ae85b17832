package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.LinkedHashSet;
import java.util.Set;

/** An ad network's maker of loaders (registered as the providerClass of its AdConfigEntry). */
public interface AdLoaderFactory {

    AdLoader createAdLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                            AdListener2 listener, ViewConfig viewConfig, String positionId);

    default AdLoader createLoader(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem item,
                                  AdListener2 listener, ViewConfig viewConfig, String positionId) {
        return createAdLoader(context, controller, item, listener, viewConfig, positionId);
    }

    /** The cache entries the factory brings for a slot (none by default). */
    default Set<PrioritizedAdLoader> createEntries(String slotId) {
        return new LinkedHashSet<>();
    }
}
