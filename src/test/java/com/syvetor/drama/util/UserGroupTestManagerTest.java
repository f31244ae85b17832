package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppContextHolder;
import unnamed.CodeParser;
import unnamed.ModuleRegistry;
import unnamed.PreferenceStore;
import unnamed.SettingsStore;

/** J1: the test groups DramaMainBusinessService reads from the server config take a device by its code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserGroupTestManagerTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        PreferenceStore.clearStores(); // as AppBootstrap.onMainCreate (no store of an earlier test is kept)
        ModuleRegistry.initAll(RuntimeEnvironment.getApplication());   // the services, as DramaApplication creates them
    }

    /** the server's group config; its keys are hidden strings ("" here), so the ten groups get the one list */
    private static JSONObject groupConfig(Object value) throws Exception {
        return new JSONObject().put("", new JSONObject().put("", value));
    }

    @Test
    public void aDeviceIsInTheGroupsWhoseListNamesItsCode() throws Exception {
        DramaMainBusinessService service = new DramaMainBusinessService();
        UserGroupTestManager groups = UserGroupTestManager.Companion.getInstance();
        // the device's id (its channel) comes once AppBootstrap, past the start's stop, has attached the app to the
        // SDK service and marked the start; before, its code is -1 and it is in no group
        ComponentManager.Companion.getInstance().getSyhService().attach(RuntimeEnvironment.getApplication());
        SettingsStore.getInstance().setStoredTrue();
        int code = CodeParser.currentCode();
        assertTrue(code >= 0 && code < 8);
        String other = String.valueOf((code + 1) % 8);

        service.parseGroupTestParams(groupConfig(other + "," + code));
        assertTrue(groups.matchesRegion() && groups.matchesSegment() && groups.isShowLockEpisode() && groups.in9());
        service.parseGroupTestParams(groupConfig(other));
        assertFalse(groups.matchesRegion() || groups.matchesAny() || groups.isShowLockEpisode() || groups.in9());
        service.parseGroupTestParams(groupConfig(""));
        assertFalse(groups.matchesRegion() || groups.matchesAny());
        // the interstitial-buy group: its device:minutes list is split with no delimiter (first commit's form),
        // so no device is in it and the interval stays at its default of 30 minutes
        service.parseGroupTestParams(groupConfig(code + ":5"));
        assertFalse(groups.matchGroupTarget());
        assertEquals(30, groups.getTargetGroupId());

        service.parseUserGroupConfig(groupConfig(false));
        assertFalse(groups.isTestEnabled());
        service.parseUserGroupConfig(new JSONObject().put("", new JSONObject()));   // no flag: testing is on
        assertTrue(groups.isTestEnabled());
    }
}
