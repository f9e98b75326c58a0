/*
 * Opens the mine tab of a fresh MainActivity and checks its rows. The privacy and user agreement
 * rows open a text screen that shows the matching asset file. The feedback row opens
 * IssueHelpActivity, and the rating row asks for the store page. tap builds the activity, switches
 * to the tab and clicks a row, then returns MainActivity so next or its shadow can read what was
 * started.
 */
package com.ellazo.clip.videosy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellazo.clip.videosy.ui.activity.IssueHelpActivity;
import com.ellazo.clip.videosy.ui.activity.MainActivity;
import com.ellazo.clip.videosy.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the mine tab's texts, feedback and rating. */
public class MineTest extends AppTestBase {

    private Activity tap(int row) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rbt_mine));
        click(fragment(main, MineFragment.class).requireView().findViewById(row));
        return main;
    }

    /**
     * The text screen holds both text views and shows only one. The shown view must equal the
     * whole asset file decoded as UTF-8, and the other view must be GONE.
     */
    private void assertShows(int row, String title, int shown, int hidden, String asset) throws Exception {
        Activity text = next(tap(row));
        assertEquals(title, ((TextView) text.findViewById(R.id.tv_yinsi_title)).getText().toString());
        assertEquals(new String(text.getAssets().open(asset).readAllBytes(), UTF_8),
                ((TextView) text.findViewById(shown)).getText().toString());
        assertEquals(View.VISIBLE, text.findViewById(shown).getVisibility());
        assertEquals(View.GONE, text.findViewById(hidden).getVisibility());
    }

    @Test
    public void privacyAndAgreementShowTheirTexts() throws Exception {
        assertShows(R.id.ll_yinsi, "隐私声明", R.id.tv_yinsi, R.id.tv_yonghu, "ysxy.txt");
        assertShows(R.id.ll_user, "用户协议", R.id.tv_yonghu, R.id.tv_yinsi, "yhxy.txt");
    }

    @Test
    public void feedbackCountsNeedsASuggestionAndClearsOnCommit() {
        Activity issue = next(tap(R.id.ll_issue));
        assertEquals(IssueHelpActivity.class, issue.getClass());
        EditText suggestion = issue.findViewById(R.id.et_input_suggestion);
        EditText contact = issue.findViewById(R.id.et_input_contact);
        TextView count = issue.findViewById(R.id.tv_count);
        // A contact alone is not enough: commit with no suggestion only toasts a request for one.
        contact.setText("13800000000");
        click(issue.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        // 150 characters fill the counter. One more character leaves it at 150/150 and toasts the
        // limit.
        suggestion.setText("x".repeat(150));
        assertEquals("150/150", count.getText().toString());
        suggestion.append("x");
        assertEquals("150/150", count.getText().toString());
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());

        // After a successful commit, both fields are cleared and the counter returns to 0/150.
        suggestion.setText("少放盐");
        assertEquals("3/150", count.getText().toString());
        click(issue.findViewById(R.id.btn_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", count.getText().toString());
    }

    @Test
    public void ratingOpensTheMarketPage() {
        Activity main = tap(R.id.ll_pingfen);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store link is a market details URI built from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }
}
