/*
 * Builds a debug-menu page with one edit entry that sends the entered path to ARouter, which
 * navigates from the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page that opens any ARouter route by its path.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "Routes")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Open route";
                    }

                    @Override
                    public String defaultValue() {
                        // The prompt is prefilled with the leading slash that every accepted path
                        // needs.
                        return "/";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String path) {
                        // The slash check runs on the untrimmed text. So " /a" is refused, while
                        // "/a " passes and is trimmed to "/a" on the next line.
                        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                            return false;
                        }
                        // The method returns true once the navigation request is made, whether or
                        // not the path matches a registered route.
                        ARouter.getInstance().build(path.trim()).navigation(activity);
                        return true;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Route path";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Open";
                    }
                }));
    }
}
