/*
 * Exercises MainFragment inside a fresh MainActivity: the banner, the open tiles, the locked tiles
 * that ask before opening, and the search panel with its hot terms. start builds the activity and
 * keeps both it and the fragment's root view in fields, so each test calls start first. tap clicks
 * a view and returns the next started Intent, which is null when the click opened nothing. shown
 * follows the last started activity to its list and condenses it to a single string.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.fragment.MainFragment;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 5 and 6: home banner, tiles and search. */
public class HomeTest extends AppTestBase {

    private Activity main;
    private View home;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = fragment(main, MainFragment.class).requireView();
    }

    private Intent tap(int id) {
        click(home.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The list `main` opened last, once it shows rows: its title, then the names of its first rows. */
    private static String shown(Activity main, int rows) {
        // next is given main to reach the list activity it launched. The wait on the adapter lets
        // the request finish before any row is read.
        Activity list = next(main);
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        await(() -> rcy.getAdapter() != null);
        // The result is the title, a colon and the item count, then a comma before each of the
        // first rows' names, for example 热门推荐:2,戚风蛋糕,蔓越莓曲奇.
        StringBuilder s = new StringBuilder(((TextView) list.findViewById(R.id.tv_title)).getText() + ":" + rcy.getAdapter().getItemCount());
        for (int i = 0; i < rows; i++) {
            s.append(',').append(((TextView) row(rcy, i).findViewById(R.id.tv_name)).getText());
        }
        return s.toString();
    }

    @Test
    public void secondBannerOpensItsCategoryAsHotList() {
        start();
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner holds 3 children once loaded. Idling 2500 ms before the click lets the second
        // banner's category open, a hot list of 2 rows.
        await(() -> banner.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        click(banner);
        assertEquals("热门推荐:2,戚风蛋糕,蔓越莓曲奇", shown(main, 2));
    }

    @Test
    public void openTilesOpenRecommendListsAndSearches() {
        start();
        // Open tiles start a list straight away. Flour and bake pass a fixed search word with id
        // 0, while for health and recommend only the name is checked.
        assertEquals(Constants.health, tap(R.id.rl_health).getStringExtra("name"));
        assertEquals(Constants.recommend, tap(R.id.rl_recommend).getStringExtra("name"));
        Intent flour = tap(R.id.iv_flour);
        assertEquals("面", flour.getStringExtra("name"));
        assertEquals("0", flour.getStringExtra("id"));
        Intent bake = tap(R.id.iv_bake);
        assertEquals("烘焙", bake.getStringExtra("name"));
        assertEquals("0", bake.getStringExtra("id"));
        // The afternoon tile is followed into its list, which shows 4 rows.
        click(home.findViewById(R.id.rl_afternoon));
        assertEquals("午后休闲:4,银耳莲子羹,戚风蛋糕", shown(main, 2));
    }

    @Test
    public void lockedTilesUnlockAfterTheVideoAndThenOpenDirectly() {
        start();
        // The five arrays run in parallel, one entry per locked tile. For each tile they give the
        // preference flag it unlocks, the name and id its list opens with, and the question its
        // dialog asks.
        int[] tiles = {R.id.rl_loseweight, R.id.iv_creativity, R.id.iv_quickly};
        String[] flags = {Constants.JIANFEI, Constants.CHUANGYI, Constants.KUAISHOU};
        String[] names = {Constants.loseweight, "创意", "快手菜"};
        String[] ids = {null, "0", "0"};
        String[] asks = {"是否解锁减肥餐？", "是否解锁创意菜？", "是否解锁快手菜？"};
        for (int i = 0; i < 3; i++) {
            // While a tile is locked, a tap starts nothing and shows its question. No leaves the
            // flag false, so the second tap asks again.
            assertNull(tap(tiles[i]));
            assertEquals(asks[i], ((TextView) dialog().findViewById(R.id.tv_title)).getText());
            click(dialog(), R.id.tv_no);
            assertFalse(SharedPreUtils.getInstance().getBoolean(flags[i], false));
            assertNull(tap(tiles[i]));
            Dialog ask = dialog();
            // Yes sets the flag and starts the list at once. The id is null for lose-weight and 0
            // for the other two tiles.
            click(ask, R.id.tv_yes);
            assertTrue(SharedPreUtils.getInstance().getBoolean(flags[i], false));
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(names[i], open.getStringExtra("name"));
            assertEquals(ids[i], open.getStringExtra("id"));
            // Once unlocked, a tap opens the list directly and raises no dialog, so the latest
            // dialog is still the one answered yes.
            assertEquals(names[i], tap(tiles[i]).getStringExtra("name"));
            assertSame(ask, dialog());
        }
    }

    @Test
    public void searchPanelSearchesTypedTextAndAsksForEmptyText() {
        start();
        TextView search = home.findViewById(R.id.edt_search);
        View panel = home.findViewById(R.id.ll_search);
        // A tap on the search box shows the search panel and hides the main layout.
        click(search);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_main).getVisibility());

        // With empty text, both the search icon and the editor action refuse and toast. That makes
        // 2 toasts in total, and the panel stays open.
        assertNull(tap(R.id.iv_search));
        search.onEditorAction(EditorInfo.IME_NULL);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入要搜索的菜谱名", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A typed word opens a search with id 0 and closes the panel.
        search.setText("面");
        Intent icon = tap(R.id.iv_search);
        assertEquals("面", icon.getStringExtra("name"));
        assertEquals("0", icon.getStringExtra("id"));
        assertEquals(View.GONE, panel.getVisibility());

        click(search);
        search.setText("快手菜");
        search.onEditorAction(EditorInfo.IME_NULL);
        idle();
        // peek leaves the Intent queued so shown can still follow it. 快手菜 typed into search opens
        // a search list of 4 rows, not the locked tile.
        assertEquals("0", shadowOf(main).peekNextStartedActivity().getStringExtra("id"));
        assertEquals("快手菜:4,鱼香嫩豆腐,麻辣鸡丁", shown(main, 2));
    }

    @Test
    public void hotTermOpensItsSearch() {
        start();
        click(home.findViewById(R.id.edt_search));
        // Row 2 of the hot terms is 麻辣鸡丁, which opens as a search with id 0.
        click(row(home.findViewById(R.id.rcy_hot), 2));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("麻辣鸡丁", open.getStringExtra("name"));
        assertEquals("0", open.getStringExtra("id"));
    }
}
