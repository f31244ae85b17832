/*
 * Builds a debug-menu page with one switch for personalised content recommendation, backed by the
 * third-party content SDK service. The switch takes its initial state from getPersonRec and writes
 * each toggle back through setPersonalRec, so the service keeps the value rather than this class.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppActionUtils;

/**
 * Switches of the app's functions in the debug menu.
 */
public final class FunctionSwitch {

    private FunctionSwitch() {
    }

    public static DebugModel createDebugModel() {
        // The service is fetched once and captured by the anonymous switch, so the read and every
        // later write use that same instance.
        final IThirdGGSdkService content = ComponentManager.getInstance().getThirdGGSdkService();
        return DebugModel.newDebugModel(AppActionUtils.getApplication(), "Function switches")
                .appendItem(new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return "Personalised content recommendation";
                    }

                    @Override
                    public boolean defaultValue() {
                        return content.getPersonRec();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        content.setPersonalRec(value);
                    }
                }));
    }
}
