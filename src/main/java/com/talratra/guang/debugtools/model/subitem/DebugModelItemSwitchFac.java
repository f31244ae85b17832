package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemCreator;

/**
 * Makes switch items: an on/off value.
 */
public class DebugModelItemSwitchFac extends ModelItemCreator<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    /** A switch item. */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        /** A switch's title, value, whether it can be changed, and what a change does. */
        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean value);
        }
    }

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> buildItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch();
    }
}
