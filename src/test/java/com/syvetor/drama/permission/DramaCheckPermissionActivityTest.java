package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.PreferenceStore;
import unnamed.BusinessCallback;

/** J15: the permission screen the main business opens (checkPermission): its grant and deny paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaCheckPermissionActivityTest {

    private Application app;
    private final List<String> heard = new ArrayList<>();
    private final BusinessCallback callback = new BusinessCallback() {
        @Override
        public void onRequestStart() {
            heard.add("start");
        }

        @Override
        public void onNoNeedRequest() {
            heard.add("done");
        }
    };

    @Before
    public void start() {
        ShadowEnvironment.addExternalDir("sdcard");
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        PreferenceStore.clearStores(); // as AppBootstrap.onMainCreate (no store of an earlier test is kept)
        Utils.init(app); // as blankj's own provider does on a device (it keeps the Application of an earlier test otherwise)
    }

    /** The main business asks for the permissions: the screen is started and the caller waits for it. */
    private ActivityController<DramaCheckPermissionActivity> openScreen() {
        ComponentManager.Companion.getInstance().getMainBusinessService().checkPermission(callback);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DramaCheckPermissionActivity.class, started);
    }

    @Test
    public void grantedPermissionsLetTheCallerGoOn() {
        DramaCheckPermissionActivity screen = openScreen().get();
        assertEquals(List.of("start"), heard);
        screen.onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("start", "done"), heard);
        assertTrue(screen.isFinishing());

        heard.clear(); // the phone-state request (code 1) granted: the same
        screen = openScreen().get();
        screen.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("start", "done"), heard);
    }

    @Test
    public void aDenialIsKeptForADay() {
        DramaCheckPermissionActivity screen = openScreen().get();
        screen.onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied for good: the caller goes on, nothing kept", List.of("start", "done"), heard);
        assertTrue(DramaCheckPermissionActivity.needRequestPermission(app));

        heard.clear(); // a plain denial is kept: no new request within a day, and a screen opened anyway closes at once
        screen = openScreen().get();
        screen.onStorageDenied();
        assertEquals(List.of("start", "done"), heard);
        assertTrue(!DramaCheckPermissionActivity.needRequestPermission(app));
        heard.clear();
        ComponentManager.Companion.getInstance().getMainBusinessService().checkPermission(callback);
        assertEquals(List.of("done"), heard);
        DramaCheckPermissionActivity again = Robolectric.buildActivity(DramaCheckPermissionActivity.class).create().get();
        assertTrue(again.isFinishing());
    }
}
