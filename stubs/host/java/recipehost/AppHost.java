package recipehost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.https.Urls;
import com.ellazo.clip.videosy.ui.activity.LauncherActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here: Robolectric is its host. Starts the recipe server of stubs/ on 127.0.0.1,
 * points Urls.API_BASE_OFF_URL at it, runs LauncherActivity from the manifest and walks the first
 * screens as a user does (policy, permission, guide, home), printing what each one shows.
 * Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 * startServer and await serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static RecipeServer server;

    /** Starts the recipe server once per run and points the app at it. */
    public static void startServer() {
        if (server == null) {
            server = RecipeServer.start(0);
        }
        Urls.API_BASE_OFF_URL = server.baseUrl();
    }

    /** Runs the main looper until done holds (answers of the server arrive there), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds and shows the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void start() {
        startServer();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("LauncherActivity, policy dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        show("permission dialog", permission.getWindow().getDecorView());
        permission.findViewById(R.id.tv_dialog_agree).performClick();
        shadowOf(launcher).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launcher.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        await(launcher::isFinishing);

        Activity guide = next(launcher);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== guide page " + (page + 1) + " of " + pager.getAdapter().getCount());
        }
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.guide_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity main = next(guide);
        await(() -> main.findViewById(R.id.rcy_list) != null);
        shadowOf(Looper.getMainLooper()).idle();
        show("MainActivity", main.getWindow().getDecorView());
    }

    private static void show(String title, View root) {
        StringBuilder sb = new StringBuilder("== " + title + "\n");
        collect(root, sb);
        System.out.println(sb);
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
