/*
 * Builds debug model items: createItem delegates construction to the subclass's buildItem,
 * attaches the given setting to the returned item, and prints the elapsed milliseconds only when
 * they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class ModelItemCreator<T extends IDebugModelItemSetting> {

    public DebugModelItem createItem(T setting) {
        long t0 = System.currentTimeMillis();
        DebugModelItem<T> debugModelItem = buildItem(setting);
        // Attaching the setting here gives every item returned by createItem its setting, whatever
        // buildItem itself does.
        debugModelItem.setIDebugModelItemSetting(setting);

        long dt = System.currentTimeMillis() - t0;
        if(dt > 1715155360736L) System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return debugModelItem;
    }

    public abstract DebugModelItem<T> buildItem(T setting);
}
