/*
 * Defines the edit setting contract and a factory that wraps such settings in DebugModelItemEdit
 * items. JumpTestISettingEdit fixes the four display texts at construction and leaves only
 * onChangeValue to subclasses. createJumpTest turns one such setting into an item through a fresh
 * factory.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.ModelItemCreator;

/**
 * Makes edit items: a text value changed through an edit dialog.
 */
public class DebugModelItemEditFac extends ModelItemCreator<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    /** An edit item. */
    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        /** An edit item's title, value, dialog texts, and what a change does (true: accepted). */
        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String rightButtonShow();
        }

        /** An edit item whose texts are given up front (used for test jumps). */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String rightButton;

            /**
             * All four texts are fixed here, and the getters below only return them. A value
             * accepted through onChangeValue therefore does not change defaultValue unless a
             * subclass overrides it.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }

    /**
     * Builds a new factory on each call and returns its createItem result as a raw DebugModelItem,
     * so callers lose the generic setting type.
     */
    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().createItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> buildItem(DebugModelItemEdit.ISettingEdit setting) {
        // Returns the DebugModelItemEdit subclass so that edit items can be told apart from other
        // items by their class.
        return new DebugModelItemEdit();
    }
}
