package com.syvetor.drama.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac.MISettingButton;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppContextHolder;
import unnamed.DebugToolsLauncher;

/** J17: the debug menu opens from DebugToolsLauncher and its items change what the app reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebugMenuTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void debugMenuBuildsItsPagesAndItemsTakeEffect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugToolsLauncher.showDebugMenu(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // the hidden permission name ("") is not in the manifest: blankj calls onGranted (all pages built, none
        // threw) and then onDenied with it as denied, not denied forever, so a toast but no exit dialog
        assertNull(ShadowDialog.getLatestDialog());

        // DramaDebug's page, as the launcher gets it: switch, float url, upload, ecpm, device number
        DebugModel drama = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
        assertEquals(5, drama.getItems().size());
        ISettingSwitch debugSwitch = (ISettingSwitch) drama.getItems().get(0).getIDebugModelItemSetting();
        debugSwitch.onChangeValue(activity, true);
        assertTrue(DramaDebug.isDebugSwitchOn());
        assertTrue(debugSwitch.defaultValue());
        ISettingEdit ecpm = (ISettingEdit) drama.getItems().get(3).getIDebugModelItemSetting();
        assertTrue(ecpm.onChangeValue(activity, "150"));
        assertEquals("150", DramaDebug.getEcpm());   // what PlaybackTracker reports in debug builds
        assertEquals("150", ecpm.defaultValue());

        // main's pages: app info lists its six entries; the edited reward amount is what RewardVideoManager reads
        assertEquals(6, InformationDisplay.createDebugModel(activity).getItems().size());
        ISettingEdit amount = (ISettingEdit) InformationEdit.createDebugModel(activity).getItems().get(0)
                .getIDebugModelItemSetting();
        assertTrue(amount.onChangeValue(activity, " 12 "));
        assertEquals("12", InformationEdit.getDebugAmount());
    }

    @Test
    public void uploadButtonShowsItsLoadingDialogInTheActivityItIsTappedFrom() {
        // tapped in one screen, that screen closed, tapped again in another: the spinner shows over the new one
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DebugModel drama = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
        ((MISettingButton) drama.getItems().get(2).getIDebugModelItemSetting()).onClick(first.get());
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        drama = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
        ((MISettingButton) drama.getItems().get(2).getIDebugModelItemSetting()).onClick(second);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertSame(second, ((android.content.ContextWrapper) loading.getContext()).getBaseContext());
        assertTrue(loading.isShowing());
    }
}
