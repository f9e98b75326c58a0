/*
 * Checks MainActivity's bottom radio buttons and its back key handling. back lets each test choose
 * the gap in milliseconds before a back press. A first press toasts a hint. A second press within
 * two seconds shows ExitDialog, while one after more than two seconds only toasts again.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.dialog.ExitDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the main screen's tabs and the double back to exit (its clock is Robolectric's once instrumented). */
@Config(instrumentedPackages = "com.ellazo.clip.videosy.ui.activity.MainActivity")
public class MainScreenTest extends AppTestBase {

    private Activity main;

    private Activity launch() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles the main looper by afterMillis, then sends a full back key down and up. The gap
     * between two calls is the interval the activity sees between presses.
     */
    private void back(long afterMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMillis));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() {
        launch();
        ViewPager pager = main.findViewById(R.id.tab_vp);
        assertEquals(0, pager.getCurrentItem());
        // Clicked in this order, the pager goes to 1, 2, 3 and then back to 0, which is what (i +
        // 1) % 4 gives.
        int[] tabs = {R.id.rbt_classify, R.id.rbt_collect, R.id.rbt_mine, R.id.rbt_main};
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
    }

    @Test
    public void secondBackWithinTwoSecondsAsksAndYesExits() {
        launch();
        back(2100);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        // The second press comes 1900 ms after the first, inside the two seconds.
        back(1900);
        assertTrue(dialog() instanceof ExitDialog);
        assertTrue(dialog().isShowing());
        // Yes on the exit dialog ends the process, and exitStatusOf reports status 0.
        assertEquals(0, exitStatusOf(() -> dialog().findViewById(R.id.iv_yes).performClick()));
    }

    @Test
    public void backAfterMoreThanTwoSecondsOnlyHintsAgain() {
        launch();
        back(2100);
        // Each press comes 2100 ms after the previous one, so both only toast and no dialog
        // appears.
        back(2100);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(dialog());
    }
}
