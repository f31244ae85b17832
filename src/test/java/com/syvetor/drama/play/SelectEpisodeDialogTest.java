/*
 * Checks the episode picker dialog and its base AnimationDialog under Robolectric on a
 * FragmentActivity. show() builds a DramaItem with a fixed title and total plus the given
 * episodes, then opens the picker through its companion with no-op callbacks. The tests read views
 * by id, idle the main looper so the exit animation can finish, or pin the stack frames where tab
 * setup throws. The last test uses an anonymous AnimationDialog to show that its dismiss hook runs
 * only once the looper is idled.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;

import kotlin.Unit;
import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.DramaInfo;
import unnamed.DramaItem;

/** J5: the episode picker, an AnimationDialog, opens with its layout; with episodes it stops at a hidden tab colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectEpisodeDialogTest {

    /**
     * Created anew before each test, so every dialog gets its own host.
     */
    private FragmentActivity activity;

    @Before
    public void appContext() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * With no arguments the episode list is empty, which is how the first test gets zero tabs.
     * totalEpisodes 30 is the value the total label shows.
     */
    private SelectEpisodeDialog show(DramaItem.Episode... episodes) {
        DramaItem drama = new DramaItem();
        drama.gzdpDrama = new DramaInfo();
        drama.gzdpDrama.title = "T";
        drama.gzdpDrama.totalEpisodes = 30;
        // Copied into an ArrayList so the dialog gets a resizable list; Arrays.asList alone is
        // fixed-size.
        drama.episodes = new ArrayList<>(Arrays.asList(episodes));
        return SelectEpisodeDialog.Companion.show(activity, drama, e -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    @Test
    public void opensWithItsLayoutAndGoesAwayAfterItsExitAnimation() {
        SelectEpisodeDialog dialog = show();
        assertTrue(dialog.isShowing());
        assertEquals("T", ((TextView) dialog.findViewById(R.id.drama_title)).getText().toString());
        assertEquals("30", ((TextView) dialog.findViewById(R.id.drama_episode_total)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.tab_episode_view_pager));
        assertEquals(0, ((TabLayout) dialog.findViewById(R.id.tab_episode_layout)).getTabCount());

        dialog.dismiss();
        assertTrue("the exit animation plays first", dialog.isShowing());
        // Two virtual seconds cover the exit animation, after which the real dismiss runs and the
        // dialog stops showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withEpisodesStopsAtTheHiddenTabColour() {
        try {
            // Two episodes give the picker tabs to build, and building them reaches the throwing
            // colour parse.
            show(DramaItem.Episode.create(1, false), DramaItem.Episode.create(2, true));
            fail("the tabs now get a colour: update this test and the README");
        } catch (RuntimeException e) {
            // Color.parseColor("") inside updateTabTextView: the tab text colours are hidden strings
            String trace = Arrays.toString(e.getStackTrace());
            // The whole stack text must name both the colour parse and the tab update method. Any
            // other RuntimeException fails with its own message.
            assertTrue(e.toString(), trace.contains("Color.parseColor") && trace.contains("updateTabTextView"));
        }
    }

    /** A dialog without exit animation (DramaPlayTipDialog) picks its runnable after dismiss(): it goes after that. */
    @Test
    public void animationDialogGoesAfterTheClickThatDismissedIt() {
        // chosen is written after dismiss(), so finding it in callDismiss proves that the hook
        // runs later, from the looper.
        final String[] chosen = {null};
        final StringBuilder ran = new StringBuilder();
        // A minimal subclass: it uses an existing layout, has an empty init, and has a callDismiss
        // that records chosen[0] at the moment it runs.
        AnimationDialog dialog = new AnimationDialog(activity) {
            @Override
            protected int getLayoutResource() {
                return com.syvetor.basis.R.layout.basis_loading_v2_dialog;
            }

            @Override
            protected void init() {
            }

            @Override
            protected void callDismiss() {
                ran.append(chosen[0]);
            }
        };
        dialog.show();
        dialog.dismiss();
        chosen[0] = "agree";
        // idle() runs every task already due, including the one that dismiss() left on the looper.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Had callDismiss run inside dismiss(), ran would read "null", because StringBuilder
        // appends a null String as that text.
        assertEquals("agree", ran.toString());
    }
}
