/*
 * Defines the button setting, which pairs a fixed title with an abstract onClick(Context) for each
 * button. Also defines a factory whose buildItem supplies the item object for a button.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemCreator;

/**
 * Makes button items: a title and an action.
 */
public class DebugModelItemButtonFac extends ModelItemCreator<DebugModelItemButtonFac.MISettingButton> {

    /** A button's title and what clicking it does. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    @Override
    public DebugModelItem<MISettingButton> buildItem(MISettingButton setting) {
        // Button items use the plain DebugModelItem, since buttons have no item subclass of their
        // own, unlike edit and switch items.
        return new DebugModelItem<>();
    }
}
