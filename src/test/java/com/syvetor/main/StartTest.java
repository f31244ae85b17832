package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountService;
import com.syvetor.basis.componentprovider.syh.SyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.SyhService;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.AppContextHolder;
import unnamed.DisplayHelper;

/**
 * J1: the app starts from its manifest. DramaApplication sets the app context, creates the services, opens the
 * router with its route tables (each service from ComponentManager is the app's own class) and runs the bootstrap until the display setup, where the window service's hidden
 * name ("" here, see README) ends the start, after the display's scales are taken.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void startRunsFromTheManifestUntilTheHiddenWindowServiceName() {
        Throwable stop = null;
        try {
            AppStart.startApplication();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull("the start now gets past the display setup: update this test and the README", stop);
        while (!(stop instanceof NullPointerException) && stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertEquals("readRealSize", stop.getStackTrace()[0].getMethodName());
        // before it stops, the display setup takes its scales from the 480 x 800 base (the host's screen: 320 x 470 px)
        assertEquals(DisplayHelper.getScreenWidth(), DisplayHelper.scaleWidth(480), 1);
        assertEquals(DisplayHelper.getScreenHeight(), DisplayHelper.scaleHeight(800), 1);

        assertTrue(AppContextHolder.getApplication() instanceof DramaApplication);
        ComponentManager services = ComponentManager.Companion.getInstance();
        assertTrue(services.getMainBusinessService() instanceof DramaMainBusinessService);
        assertTrue(services.getSyhService() instanceof SyhService);
        assertTrue(services.getAccountService() instanceof AccountService);
        assertTrue(services.getSyhInnerBuyService() instanceof SyhInnerBuyService);
        assertTrue(services.getThirdGGSdkService() instanceof ThirdGGSdkService);
        Postcard play = ARouter.getInstance().build("/Drama/DramaPlayActivity");
        LogisticsCenter.completion(play);
        assertEquals(DramaPlayActivity.class, play.getDestination());
    }
}
