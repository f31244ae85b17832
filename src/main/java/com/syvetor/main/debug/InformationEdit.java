/*
 * Keeps one tester-editable string, the debug reward amount, in the private SharedPreferences file
 * "main_debug". getDebugAmount reads it. createItem builds an edit entry that is prefilled from
 * that read and saves on confirm, and createDebugModel puts that entry on its own page. The
 * activity passed to createItem is not used by the item.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppActionUtils;

/**
 * Debug values the tester can edit: the reward amount that debug builds grant instead of asking the
 * server.
 */
public final class InformationEdit {

    private static final String PREFS = "main_debug";
    private static final String KEY_DEBUG_AMOUNT = "debug_amount";

    private InformationEdit() {
    }

    /**
     * The preferences are opened from the application context on every call, so reads and writes
     * work without an activity.
     */
    private static SharedPreferences prefs() {
        return AppActionUtils.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The debug reward amount, "" when none is set. */
    public static String getDebugAmount() {
        return prefs().getString(KEY_DEBUG_AMOUNT, "");
    }

    /** The item that edits the debug reward amount. */
    public static DebugModelItem createItem(Activity activity) {
        return new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return "Debug reward amount";
            }

            @Override
            public String defaultValue() {
                // The prompt opens with the stored value, so the tester edits the current amount
                // rather than starting blank.
                return getDebugAmount();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null is stored as "" and other input is trimmed, so " 50 " is saved as "50". The
                // text is kept as given and not parsed as a number. apply writes to disk
                // asynchronously, but the next getDebugAmount already sees the new value.
                prefs().edit().putString(KEY_DEBUG_AMOUNT, value == null ? "" : value.trim()).apply();
                return true;
            }

            @Override
            public String editDialogTitleShow() {
                return "Reward amount";
            }

            @Override
            public String rightButtonShow() {
                return "Save";
            }
        });
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Edit values").appendItem(createItem(activity));
    }
}
