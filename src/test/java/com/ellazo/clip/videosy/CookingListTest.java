/*
 * Drives CookingListActivity under Robolectric and checks four things: its recipe rows, its
 * drag-to-load-more gesture, its empty and failure messages, and the heart on each row. Each
 * screen is built from an Intent that carries a name and an id. The static list helper is also
 * called from StepsTest to open a screen. Row hearts are checked against CookingDb and against the
 * CollectFragment list of a MainActivity built in the same test, so those assertions rely on both
 * screens seeing the same saved rows.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.https.Urls;
import com.ellazo.clip.videosy.ui.activity.CookingListActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.activity.StepsActivity;
import com.ellazo.clip.videosy.ui.fragment.CollectFragment;
import com.ellazo.clip.videosy.util.Constants;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7 and 9: CookingListActivity's pages, messages, row taps and row hearts. */
public class CookingListTest extends AppTestBase {

    /**
     * Runs the activity through Robolectric's setup, so it is created, started and resumed before
     * it is returned. A null id goes in as a null extra, which is how the afternoon recommend list
     * is opened.
     */
    static Activity list(String name, String id) {
        Intent intent = new Intent().putExtra("name", name).putExtra("id", id);
        return Robolectric.buildActivity(CookingListActivity.class, intent).setup().get();
    }

    /**
     * Returns 0 while no adapter is attached, so a condition on the row count can be checked
     * before the first page arrives without a NullPointerException.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String loadText(Activity list) {
        return ((TextView) list.findViewById(R.id.tv_load)).getText().toString();
    }

    /**
     * A heart counts as liked when its drawable was created from icon_like_default. The check
     * reads the resource id recorded by Robolectric's drawable shadow, not the pixels.
     */
    static boolean liked(View heart) {
        return shadowOf(((ImageView) heart).getDrawable()).getCreatedFromResId() == R.drawable.icon_like_default;
    }

    @Test
    public void categoryLoadsMoreOnAFingerDragARowOpensItsRecipeAndTheReturnShowsPageOneAgain() {
        ActivityController<CookingListActivity> screen = Robolectric.buildActivity(CookingListActivity.class,
                new Intent().putExtra("name", "热菜").putExtra("id", "101")).setup();
        Activity list = screen.get();
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        // The first page holds 4 rows. The first row's name is kept so it can be compared after
        // the screen returns.
        await(() -> rows(rcy) == 4);
        String first = ((TextView) row(rcy, 0).findViewById(R.id.tv_name)).getText().toString();
        // Scrolls to the last of the 4 rows, so the drag below is made with the list at its end.
        rcy.scrollToPosition(3);
        idle();
        View refresh = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and moves up through 340, 260 and 180 to 100, one
        // millisecond apart, then lifts at t + 9. The result is an upward drag over the refresh
        // layout.
        int[] ys = {400, 340, 260, 180, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 100, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 100, 100, 0));
        // Advances the main looper by 2100 ms, so delayed work started by the gesture runs before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The second page adds 2 rows, taking the count from 4 to 6.
        await(() -> rows(rcy) == 6);
        rcy.scrollToPosition(4);
        // Row 4 is the first row of the second page. It opens StepsActivity of type 2 with cookId
        // 8.
        click(row(rcy, 4));
        Intent steps = shadowOf(list).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(2, steps.getIntExtra("type", 0));
        assertEquals("8", steps.getStringExtra("cookId"));

        // Sends the activity through pause, stop, restart, start and resume, as on a return from
        // StepsActivity. Afterwards the list must be back to 4 rows with the same first name, so
        // the return shows page one and not the two loaded pages.
        screen.pause().stop().restart().start().resume();
        await(() -> rcy.getVisibility() == View.VISIBLE);
        assertEquals(4, rows(rcy));
        assertEquals(first, ((TextView) row(rcy, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aRecipeWithoutStepsShowsNoRow() {
        // The 白开水 search yields one item: the adapter counts it, but its row view is GONE.
        RecyclerView rcy = list("白开水", "0").findViewById(R.id.rcy_list_content);
        await(() -> rows(rcy) == 1);
        assertEquals(View.GONE, row(rcy, 0).getVisibility());
    }

    @Test
    public void emptySearchAndFailedRequestShowTheirMessages() {
        // A search with no match leaves the load text showing the no-results message.
        Activity search = list("没有这道菜", "0");
        await(() -> "没有相关的信息呢".equals(loadText(search)));

        // Points the static base URL at port 1 on loopback so the request cannot connect. The
        // finally block restores the field so later tests reach the configured server again.
        String url = Urls.API_BASE_OFF_URL;
        Urls.API_BASE_OFF_URL = "http://127.0.0.1:1";
        try {
            Activity failed = list("热菜", "101");
            await(() -> "加载失败，请检查网络连接".equals(loadText(failed)));
        } finally {
            Urls.API_BASE_OFF_URL = url;
        }
    }

    @Test
    public void rowHeartAddsAfterConfirmAndRemovesAtOnceAndTheCollectTabFollows() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView collect = fragment(main, CollectFragment.class).requireView().findViewById(R.id.rcy_collect);
        // The collect tab starts empty, which assumes each test begins with no saved recipes.
        assertEquals(0, rows(collect));
        Activity list = list("热菜", "101");
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        View heart = row(rcy, 1).findViewById(R.id.iv_collect);

        // A tap on an empty heart only asks. After yes, the saved cookId is 2 and the collect tab
        // shows one row.
        click(heart);
        assertEquals("添加菜谱至收藏？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        click(dialog(), R.id.tv_yes);
        assertEquals("2", CookingDb.getInstance(list).searAll().get(0).getCookId());
        assertEquals(1, rows(collect));

        // A second tap on the now-liked heart removes the recipe at once with no dialog, and the
        // collect tab drops back to 0.
        click(heart);
        assertTrue(CookingDb.getInstance(list).searAll().isEmpty());
        assertEquals(0, rows(collect));
    }

    @Test
    public void aRowBoundAgainShowsAndTogglesWhatCookingDbHolds() {
        // Runs once for a category list (热菜, id 101) and once for the afternoon recommend list
        // with a null id. In both, row 1 is the recipe whose cookId is the third entry, 2 or 13.
        for (String[] shown : new String[][]{{"热菜", "101", "2"}, {Constants.afternoon, null, "13"}}) {
            Collect saved = new Collect();
            saved.setCookId(shown[2]);
            // Saves the recipe before the screen opens, so row 1 must read CookingDb at bind time
            // to show it as liked.
            CookingDb.getInstance(RuntimeEnvironment.getApplication()).insert(saved);
            RecyclerView rcy = list(shown[0], shown[1]).findViewById(R.id.rcy_list_content);
            assertTrue(liked(row(rcy, 1).findViewById(R.id.iv_collect)));
            click(row(rcy, 1).findViewById(R.id.iv_collect));
            assertTrue(CookingDb.getInstance(rcy.getContext()).searAll().isEmpty());

            // Rebinds row 1 after the removal. The heart must then show as not liked, and a tap
            // must raise a new add dialog rather than remove again.
            rcy.getAdapter().notifyItemChanged(1);
            idle();
            View heart = row(rcy, 1).findViewById(R.id.iv_collect);
            assertFalse(liked(heart));
            Dialog before = dialog();
            click(heart);
            assertNotSame(before, dialog());
        }
    }
}
