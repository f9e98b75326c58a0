/*
 * Robolectric tests of MainActivity's classify tab, run against the stub server. Picking a
 * category in the left list swaps the sub-category grid on the right, and a tile opens
 * CookingListActivity with its name and id. Tile 4 first asks to be unlocked and, once accepted,
 * is remembered in SharedPreUtils under the tile's name. One test routes requests through a local
 * proxy that fails only getTypeBanner, to show that the grid still swaps without a banner.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.clip.videosy.https.Urls;
import com.ellazo.clip.videosy.ui.activity.CookingListActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.fragment.ClassifyFragment;
import com.ellazo.clip.videosy.util.SharedPreUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 10: the classify tab. */
public class ClassifyTest extends AppTestBase {

    /**
     * MainActivity of the current test, set by open.
     */
    private Activity main;
    /**
     * list is the category column; grid is the sub-category grid.
     */
    private RecyclerView list, grid;

    /** A server that fails the type-banner request and hands every other one on to the recipe server. */
    private static HttpServer withoutTypeBanner(String server) throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] body = new byte[0];
            int code = 500;
            // Every other path is forwarded as a POST, since setDoOutput turns the request into
            // one, with the same path, query, content type and body.
            if (!ex.getRequestURI().getPath().endsWith("/getTypeBanner")) {
                HttpURLConnection to = (HttpURLConnection) new URL(server + ex.getRequestURI()).openConnection();
                to.setDoOutput(true);
                to.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                to.getOutputStream().write(ex.getRequestBody().readAllBytes());
                code = to.getResponseCode();
                body = to.getInputStream().readAllBytes();
            }
            // A length of -1 sends the answer with no body, as for the 500 returned for
            // getTypeBanner.
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        proxy.start();
        return proxy;
    }

    private View open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click idles the looper, so the fragment is attached before its view is looked up.
        click(main.findViewById(R.id.rbt_classify));
        View v = fragment(main, ClassifyFragment.class).requireView();
        list = v.findViewById(R.id.rcy_list);
        grid = v.findViewById(R.id.rcy_list_content);
        // The grid's adapter is set only after the category request has answered.
        await(() -> grid.getAdapter() != null);
        return v;
    }

    private void assertOpened(String name, String id) {
        // getNextStartedActivity takes the oldest unchecked start off Robolectric's queue, so each
        // call checks a different launch.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CookingListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("name"));
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void categoriesFillTheListAndPickingOneSwapsTheGrid() {
        ImageView banner = open().findViewById(R.id.iv_banner);
        // The banner drawable appears only once getTypeBanner has answered and Glide has loaded
        // the image.
        await(() -> banner.getDrawable() != null);
        // The stub serves three categories, and the first has six sub-categories.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("甜品烘焙", ((TextView) row(list, 2)).getText().toString());
        assertEquals(6, grid.getAdapter().getItemCount());
        click(row(grid, 3));
        // Tile 3 opens at once, with no unlock dialog.
        assertNull(dialog());
        assertOpened("豆制品", "104");

        // Picking the second category checks its button alone and loads its three sub-categories.
        click(row(list, 1));
        assertTrue(((RadioButton) row(list, 1)).isChecked());
        assertFalse(((RadioButton) row(list, 0)).isChecked());
        assertEquals(3, grid.getAdapter().getItemCount());
        click(row(grid, 0));
        assertOpened("米饭", "201");
    }

    @Test
    public void pickingACategoryWhenTheBannerFailedStillSwapsTheGrid() throws IOException {
        // Saved so that finally can restore it, since the static URL is shared with every later
        // test.
        String server = Urls.API_BASE_OFF_URL;
        HttpServer proxy = withoutTypeBanner(server);
        // Set before open, so MainActivity sends every request through the proxy.
        Urls.API_BASE_OFF_URL = "http://127.0.0.1:" + proxy.getAddress().getPort();
        try {
            open();
            click(row(list, 1));
            // The grid still swaps although the banner request failed.
            assertEquals(3, grid.getAdapter().getItemCount());
        } finally {
            Urls.API_BASE_OFF_URL = server;
            proxy.stop(0);
        }
    }

    @Test
    public void laterItemsOpenAfterTheRewardVideoAndStayUnlocked() {
        open();
        // Tile 4 is locked, so the click shows the unlock dialog instead of opening the list.
        click(row(grid, 4));
        Dialog ask = dialog();
        assertEquals("是否解锁该菜谱？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        click(ask, R.id.tv_no);
        // Declining starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(row(grid, 4));
        // Accepting opens the list and saves the unlock flag under the tile's name.
        click(dialog(), R.id.tv_yes);
        assertOpened("肉类", "105");
        assertTrue(SharedPreUtils.getInstance().getBoolean("肉类", false));

        Dialog last = dialog();
        click(row(grid, 4));
        // The same latest dialog means this third click showed no new one, so the unlock
        // persisted.
        assertSame(last, dialog());
        assertOpened("肉类", "105");
    }
}
