/*
 * Walks GuidePagerActivity's three pages and checks that each shows its own background. Taps on
 * pages 0 and 1 must neither start an activity nor set the IS_GUIDE preference. Only the tap on
 * the third page sets IS_GUIDE, starts MainActivity and finishes the guide.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellazo.clip.videosy.ui.activity.GuidePagerActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 2: the guide pages. */
public class GuideTest extends AppTestBase {

    @Test
    public void onlyATapOnTheThirdPageEndsTheGuide() {
        Activity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] backgrounds = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            idle();
            // The page's fragment is taken from the adapter. Its guide_bg view is both the view
            // whose background is checked and the view that is tapped.
            View bg = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).requireView().findViewById(R.id.guide_bg);
            assertEquals(backgrounds[page], shadowOf(bg.getBackground()).getCreatedFromResId());
            click(bg);
            // Pages 0 and 1 are checked right after their tap. The third page's outcome is checked
            // after the loop, once its tap has been made.
            if (page < 2) {
                assertNull(shadowOf(guide).getNextStartedActivity());
                assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false));
            }
        }
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
