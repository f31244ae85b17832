/*
 * Checks with Robolectric that PermissionTipScheduler starts PermissionTipActivity only after the
 * main looper has advanced half a second, that the activity shows the text passed to showTip, and
 * that dismissTip finishes it. Robolectric records started activities without launching them, so
 * the test builds the activity itself from the captured intent.
 */
package com.talratra.guang.pack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talratra.guang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.PermissionTipScheduler;

/** J15: the permission tip is shown half a second after it is asked for, with its text, and closes when dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionTipActivityTest {

    @Test
    public void tipShowsItsTextAndClosesOnDismiss() {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        PermissionTipScheduler scheduler = new PermissionTipScheduler();
        scheduler.showTip("storage: to keep your downloads");
        // peekNextStartedActivity leaves any recorded intent in place, so null here means the
        // start was deferred rather than made at once.
        assertNull("not before half a second", shadowOf(app).peekNextStartedActivity());
        // idleFor advances the paused main looper's clock by 500 ms and runs the tasks that fall
        // due in that time, which releases the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionTipActivity.class.getName(), started.getComponent().getClassName());

        // The text reaches the activity only through this captured intent, so building from it is
        // what lets the text check below pass.
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class, started).setup().get();
        assertEquals("storage: to keep your downloads",
                ((TextView) tip.findViewById(R.id.yg_permission_tip_text)).getText().toString());
        assertFalse(tip.isFinishing());
        scheduler.dismissTip();
        // idle() runs whatever the dismissal queued on the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }
}
