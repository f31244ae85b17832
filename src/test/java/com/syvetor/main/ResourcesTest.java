package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resource table (aapt over src/main/res and the AARs) loads in the host. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Drama", context.getString(com.albeto.symk.R.string.app_name));
        assertNotNull(LayoutInflater.from(context).inflate(com.syvetor.drama.R.layout.main_activity, null));
    }
}
