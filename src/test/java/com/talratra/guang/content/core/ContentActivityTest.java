package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;

import com.syvetor.main.DramaApplication;
import com.talratra.guang.content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;

/**
 * J11: ContentActivity opens with its loading view; for a content id it asks for the content's config, a request
 * that stops in ContentRequest.buildHeaders, whose header name is a hidden string ("" here, see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContentActivityTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoopbackServer.start();
        // what DramaApplication does before its bootstrap
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensAndAsksForTheContentsConfig() {
        ContentActivity empty = Robolectric.buildActivity(ContentActivity.class).setup().get();
        assertNotNull(empty.findViewById(R.id.content_sdk_content_layout_actionbar));
        assertNotNull(empty.findViewById(R.id.content_sdk_content_layout_content));

        // the extra names are hidden strings: the content id goes under ""
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("", "1090");
        try {
            Robolectric.buildActivity(ContentActivity.class, intent).setup();
            fail("the content config request now gets past its headers: update this test and the README");
        } catch (IllegalArgumentException e) {
            assertEquals("name is empty", e.getMessage());
            assertStackHas(e, "unnamed.ContentRequest", "buildHeaders");
            assertStackHas(e, ContentActivity.class.getName(), "loadDataFromNetwork");
        }
    }

    private static void assertStackHas(Throwable e, String cls, String method) {
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().equals(cls) && el.getMethodName().equals(method)) {
                return;
            }
        }
        fail(cls + "." + method + " not on the stack of " + e);
    }
}
