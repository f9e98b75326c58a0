/*
 * Robolectric tests of the collect tab. Each test seeds CookingDb with named rows, opens
 * MainActivity on that tab, and then drives the row menu, edit mode with its tick boxes,
 * select-all, share, delete confirmations and the empty state. names() joins the database contents
 * with the adapter's row count, so a deletion has to reach both. One test checks that the fragment
 * leaves EventBus when the activity is destroyed.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.entity.Collect;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.activity.StepsActivity;
import com.ellazo.clip.videosy.ui.fragment.CollectFragment;
import com.ellazo.clip.videosy.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the collect tab. */
public class CollectTabTest extends AppTestBase {

    private CookingDb db;
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private Activity main;
    private View tab;
    private RecyclerView rows;

    private void open(String... names) {
        db = CookingDb.getInstance(RuntimeEnvironment.getApplication());
        // Cook ids are 1-based positions as text, so the second name gets "2".
        for (int i = 0; i < names.length; i++) {
            Collect c = new Collect();
            c.setCookId(String.valueOf(i + 1));
            c.setName(names[i]);
            db.insert(c);
        }
        // The shared static list is replaced, so ticks from an earlier test cannot carry over.
        Constants.DeleteList = new ArrayList<>();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        click(main.findViewById(R.id.rbt_collect));
        tab = fragment(main, CollectFragment.class).requireView();
        rows = tab.findViewById(R.id.rcy_collect);
    }

    private String names() {
        List<String> out = new ArrayList<>();
        for (Collect c : db.searAll()) {
            out.add(c.getName());
        }
        // Gives for example "a,b/2": the names stored in the database, then the number of rows the
        // list shows.
        return String.join(",", out) + "/" + rows.getAdapter().getItemCount();
    }

    private String chooser() {
        // Action of the next unchecked started intent; ShareUtil's chooser gives ACTION_CHOOSER.
        return shadowOf(main).getNextStartedActivity().getAction();
    }

    private int shown(int id) {
        return tab.findViewById(id).getVisibility();
    }

    @Test
    public void rowsOpenStepsAndTheirMenuSharesAndDeletes() {
        open("鱼香嫩豆腐", "红烧狮子头", "麻辣鸡丁");
        assertEquals(View.GONE, shown(R.id.iv_null));
        click(row(rows, 1));
        Intent steps = shadowOf(main).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), steps.getComponent().getClassName());
        // Opening row 1 passes type 2 and cook id "2", the id seeded for the second name.
        assertEquals(2, steps.getIntExtra("type", 0));
        assertEquals("2", steps.getStringExtra("cookId"));

        // The menu is the parent of ll_alpha and holds the name, share and delete entries.
        View menu = (View) tab.findViewById(R.id.ll_alpha).getParent();
        click(row(rows, 1).findViewById(R.id.iv_more));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("红烧狮子头", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        click(menu.findViewById(R.id.ll_share));
        assertEquals(Intent.ACTION_CHOOSER, chooser());

        click(row(rows, 1).findViewById(R.id.iv_more));
        click(menu.findViewById(R.id.ll_delete));
        click(dialog(), R.id.tv_yes);
        // Confirming hides the menu and removes only row 1, from both the database and the list.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("鱼香嫩豆腐,麻辣鸡丁/2", names());
    }

    @Test
    public void editModeDeletesTheTickedRowsSharesAllAndCancels() {
        open("鱼香嫩豆腐", "红烧狮子头", "麻辣鸡丁", "五彩炒饭");
        click(tab.findViewById(R.id.iv_setting));
        assertEquals(View.VISIBLE, shown(R.id.ll_all));
        assertEquals(View.VISIBLE, shown(R.id.ll_bottom));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.rbt_choose).getVisibility());
        click(tab.findViewById(R.id.ll_bottom_delete));
        assertEquals("请选择要删除的菜谱", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());

        // Ticks rows 0, 1 and 3, then taps row 1 again to untick it, leaving rows 0 and 3
        // selected.
        for (int i : new int[]{0, 1, 3, 1}) {
            click(row(rows, i).findViewById(R.id.rbt_choose));
        }
        click(tab.findViewById(R.id.ll_bottom_delete));
        click(dialog(), R.id.tv_yes);
        // The first and fourth names are gone, leaving the middle two in both places.
        assertEquals("红烧狮子头,麻辣鸡丁/2", names());
        // A finished delete also leaves edit mode.
        assertEquals(View.GONE, shown(R.id.ll_bottom));

        click(tab.findViewById(R.id.iv_setting));
        click(tab.findViewById(R.id.tv_all));
        // Select-all ticks every row; row 1 stands in for them all.
        assertEquals(true, ((CheckBox) row(rows, 1).findViewById(R.id.rbt_choose)).isChecked());
        click(tab.findViewById(R.id.ll_bottom_share));
        assertEquals(Intent.ACTION_CHOOSER, chooser());
        // Cancel hides the edit controls and brings back each row's menu button.
        click(tab.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, shown(R.id.ll_all));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.rbt_choose).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_more).getVisibility());

        click(tab.findViewById(R.id.iv_setting));
        click(tab.findViewById(R.id.tv_all));
        click(tab.findViewById(R.id.ll_bottom_delete));
        click(dialog(), R.id.tv_yes);
        // Deleting after select-all empties both the database and the list, and the empty image
        // appears.
        assertEquals("/0", names());
        assertEquals(View.VISIBLE, shown(R.id.iv_null));
    }

    @Test
    public void aTickSurvivesARebindAndATickAgainTakesItBack() {
        open("鱼香嫩豆腐", "红烧狮子头");
        click(tab.findViewById(R.id.iv_setting));
        click(row(rows, 0).findViewById(R.id.rbt_choose));
        // Rebinding row 0 means its tick has to come from stored selection state rather than from
        // the old view.
        rows.getAdapter().notifyItemChanged(0);
        idle();
        CheckBox box = row(rows, 0).findViewById(R.id.rbt_choose);
        assertTrue(box.isChecked());
        // Unticking leaves nothing selected, so delete only shows the toast.
        click(box);
        click(tab.findViewById(R.id.ll_bottom_delete));
        assertEquals("请选择要删除的菜谱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTabLeavesEventBusWhenItsViewGoes() {
        open("鱼香嫩豆腐");
        CollectFragment collect = fragment(main, CollectFragment.class);
        // Destroying the activity also destroys the fragment and its view.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(collect));
    }

    @Test
    public void nothingSavedShowsTheEmptyImageAndEditOnlyToasts() {
        open();
        // With no rows saved, the empty image shows, and the edit button only toasts while the
        // bottom bar stays hidden.
        assertEquals(View.VISIBLE, shown(R.id.iv_null));
        click(tab.findViewById(R.id.iv_setting));
        assertEquals("还没有任何收藏，快去添加吧", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.ll_bottom));
    }
}
