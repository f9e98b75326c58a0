package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.https.Urls;
import com.ellazo.clip.videosy.ui.activity.CookingListActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.activity.StepsActivity;
import com.ellazo.clip.videosy.ui.fragment.CollectFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 7 and 9: CookingListActivity's pages, messages, row taps and row hearts. */
public class CookingListTest extends AppTestBase {

    static Activity list(String name, String id) {
        Intent intent = new Intent().putExtra("name", name).putExtra("id", id);
        return Robolectric.buildActivity(CookingListActivity.class, intent).setup().get();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String loadText(Activity list) {
        return ((TextView) list.findViewById(R.id.tv_load)).getText().toString();
    }

    @Test
    public void categoryLoadsMoreOnAFingerDragAndARowOpensItsRecipe() {
        Activity list = list("热菜", "101");
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        await(() -> rows(rcy) == 4);
        rcy.scrollToPosition(3);
        idle();
        View refresh = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] ys = {400, 340, 260, 180, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 100, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        await(() -> rows(rcy) == 6);
        rcy.scrollToPosition(4);
        click(row(rcy, 4));
        Intent steps = shadowOf(list).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(2, steps.getIntExtra("type", 0));
        assertEquals("8", steps.getStringExtra("cookId"));
    }

    @Test
    public void emptySearchAndFailedRequestShowTheirMessages() {
        Activity search = list("没有这道菜", "0");
        await(() -> "没有相关的信息呢".equals(loadText(search)));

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
        assertEquals(0, rows(collect));
        Activity list = list("热菜", "101");
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        View heart = row(rcy, 1).findViewById(R.id.iv_collect);

        click(heart);
        assertEquals("添加菜谱至收藏？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        click(dialog(), R.id.tv_yes);
        assertEquals("2", CookingDb.getInstance(list).searAll().get(0).getCookId());
        assertEquals(1, rows(collect));

        click(heart);
        assertTrue(CookingDb.getInstance(list).searAll().isEmpty());
        assertEquals(0, rows(collect));
    }
}
