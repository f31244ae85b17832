/*
 * Builds a debug-menu page with one edit entry that takes an ad position id. The trimmed id is
 * passed with the activity to CPOnSPage.startPlain. The third argument is left null.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.drama.a.style.CPOnSPage;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * Debug page that loads and shows the ad of any position.
 */
public class DebugCreateJumpAd {

    public DebugModel createDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "Ads")
                .appendItem(new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return "Show ad of position";
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String positionId) {
                        // Only empty input is refused. Any other text is handed on as it is, and
                        // the item reports true, so an unknown id is not detected at this point.
                        if (TextUtils.isEmpty(positionId)) {
                            return false;
                        }
                        // Trimming keeps stray spaces out of the id, so " 123 " becomes "123".
                        CPOnSPage.Companion.startPlain(activity, positionId.trim(), null);
                        return true;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return "Ad position id";
                    }

                    @Override
                    public String rightButtonShow() {
                        return "Show";
                    }
                }));
    }
}
