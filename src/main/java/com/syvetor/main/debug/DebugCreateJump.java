/*
 * Builds a debug-menu page with one edit entry. The class name the tester enters is trimmed and
 * started as an activity of this app's package through an explicit intent. The edit item calls
 * onChangeValue with the entered text, and the boolean it returns reports whether the value was
 * accepted.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page that opens any of the app's screens by its class name.
 */
public class DebugCreateJump {

    public DebugModel createDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "Screens")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Open screen";
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String className) {
                        // Empty input is refused before any intent is built.
                        if (TextUtils.isEmpty(className)) {
                            return false;
                        }
                        // A name that matches no declared activity makes startActivity throw. The
                        // catch reports false instead of crashing the debug menu.
                        try {
                            Intent intent = new Intent();
                            // Trimming drops spaces left over from pasting, so " com.x.Foo "
                            // becomes "com.x.Foo".
                            intent.setClassName(activity, className.trim());
                            activity.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Activity class name";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }
                }));
    }
}
