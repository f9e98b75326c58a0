/*
 * Checks StepsActivity opened by cookId (type 2) and opened from a row of the afternoon recommend
 * list (type 1). What the screen shows is compared with recipes.json from the test resources. Its
 * heart is checked against CookingDb and against the collect tab of a MainActivity built earlier
 * in the same test. A cookId the server lacks must show the load failure toast and leave the heart
 * doing nothing.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.db.CookingDb;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.activity.StepsActivity;
import com.ellazo.clip.videosy.ui.fragment.CollectFragment;
import com.ellazo.clip.videosy.util.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 and 9: StepsActivity of type 2 (by cookId) and type 1 (from a Recommend list), and its heart. */
public class StepsTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks the screen against the recipe of that id in recipes.json. */
    private static void showsRecipe(Activity steps, String id) {
        // Keeps the last recipe whose id matches. With no match, r stays null and the first assert
        // throws a NullPointerException.
        JsonObject r = null;
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(
                StepsTest.class.getResourceAsStream("/recipes.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("recipes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) r = e.getAsJsonObject();
        }
        assertEquals(r.get("title").getAsString(), text(steps.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(r.get("imtro").getAsString(), text(steps.getWindow().getDecorView(), R.id.tv_imtro));
        RecyclerView burden = steps.findViewById(R.id.rcy_burden);
        // burden is one string of name,unit pairs separated by semicolons. Each row shows one
        // pair, and its tv_burden and tv_unit are joined with a comma to compare.
        String[] pairs = r.get("burden").getAsString().split(";");
        assertEquals(pairs.length, burden.getAdapter().getItemCount());
        for (int i = 0; i < pairs.length; i++) {
            View row = row(burden, i);
            assertEquals(pairs[i], text(row, R.id.tv_burden) + "," + text(row, R.id.tv_unit));
        }
        RecyclerView stepRows = steps.findViewById(R.id.rcy_steps);
        JsonArray s = r.getAsJsonArray("steps");
        assertEquals(s.size(), stepRows.getAdapter().getItemCount());
        for (int i = 0; i < s.size(); i++) {
            View row = row(stepRows, i);
            // Step labels count from 1 against the total, for example 步骤1/3 for the first of
            // three. The file's step text has two leading characters that the screen does not
            // show, so substring(2) drops them.
            assertEquals("步骤" + (i + 1) + "/" + s.size(), text(row, R.id.tv_step_number));
            assertEquals(s.get(i).getAsJsonObject().get("step").getAsString().substring(2), text(row, R.id.tv_step));
        }
    }

    /**
     * Opens the screen as type 2 by cookId and returns once the steps adapter is attached, that
     * is, once the recipe has loaded.
     */
    private static Activity detail(String cookId) {
        Intent intent = new Intent().putExtra("type", 2).putExtra("cookId", cookId);
        Activity steps = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();
        await(() -> ((RecyclerView) steps.findViewById(R.id.rcy_steps)).getAdapter() != null);
        return steps;
    }

    /**
     * The MainActivity is built first so its collect tab is alive while other screens change
     * CookingDb. The returned list is checked after each heart tap.
     */
    private static RecyclerView collectTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return fragment(main, CollectFragment.class).requireView().findViewById(R.id.rcy_collect);
    }

    @Test
    public void typeTwoShowsTheRecipeAndItsHeartFollowsCookingDb() {
        RecyclerView collect = collectTab();
        Activity steps = detail("3");
        showsRecipe(steps, "3");

        // Adding asks first, then saves the recipe under its name.
        click(steps.findViewById(R.id.iv_collect));
        assertEquals("添加菜谱至收藏？", text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog(), R.id.tv_yes);
        assertEquals("麻辣鸡丁", CookingDb.getInstance(steps).searAll().get(0).getName());
        assertEquals(1, collect.getAdapter().getItemCount());

        // A freshly opened screen for the same id removes on its first tap, so that screen shows
        // the saved state as soon as it loads.
        click(detail("3").findViewById(R.id.iv_collect));
        assertTrue(CookingDb.getInstance(steps).searAll().isEmpty());
        assertEquals(0, collect.getAdapter().getItemCount());
    }

    @Test
    public void aRecipeTheServerLacksShowsTheFailureAndItsHeartDoesNothing() {
        // This test does not wait on the adapter, since a missing recipe never fills it. It waits
        // for the failure toast instead.
        Intent intent = new Intent().putExtra("type", 2).putExtra("cookId", "999");
        Activity steps = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();
        await(() -> "加载失败，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        // With no recipe loaded, a heart tap raises no dialog.
        click(steps.findViewById(R.id.iv_collect));
        assertNull(dialog());
    }

    @Test
    public void recommendRowOpensTypeOneWhoseHeartRemovesWhatTheRowAdded() {
        RecyclerView collect = collectTab();
        Activity list = CookingListTest.list(Constants.afternoon, null);
        RecyclerView rcy = list.findViewById(R.id.rcy_list_content);
        // Row 1 of the afternoon list is recipe 13. It is saved from the list row before the
        // detail screen opens.
        View row = row(rcy, 1);
        click(row.findViewById(R.id.iv_collect));
        click(dialog(), R.id.tv_yes);
        assertEquals("13", CookingDb.getInstance(list).searAll().get(0).getCookId());
        assertEquals(1, collect.getAdapter().getItemCount());

        click(row);
        Activity steps = next(list);
        // Type 1 carries the tapped row's index, 1.
        assertEquals(1, steps.getIntent().getIntExtra("type", 0));
        assertEquals(1, steps.getIntent().getIntExtra("index", -1));
        showsRecipe(steps, "13");

        // The first heart tap on the detail screen removes the recipe the row saved, at once, and
        // the collect tab follows.
        click(steps.findViewById(R.id.iv_collect));
        assertTrue(CookingDb.getInstance(list).searAll().isEmpty());
        assertEquals(0, collect.getAdapter().getItemCount());
    }
}
