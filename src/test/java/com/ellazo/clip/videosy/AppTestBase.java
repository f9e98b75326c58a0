/*
 * Base class for the Robolectric tests. Before each test it starts the stub recipe server and
 * clears the CookingDb and EventBus singletons, so no database helper or subscriber carries over
 * from one test to the next. After each test it tears Glide down and closes the database. Its
 * helpers click views and drain the main looper, wait for conditions, find list rows, fragments
 * and dialogs, and capture calls to System.exit.
 */
package com.ellazo.clip.videosy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellazo.clip.videosy.db.CookingDb;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import recipehost.AppHost;

/**
 * Every test runs the app against the recipe server of stubs/, with fresh app singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        AppHost.startServer();
        // With the static fields nulled, the next getInstance or getDefault builds a fresh helper
        // and bus for this test's application.
        ReflectionHelpers.setStaticField(CookingDb.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        // Closes the database so its connection does not outlive the test; if the test never used
        // it, getInstance first creates a helper.
        CookingDb.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    protected static void await(BooleanSupplier done) {
        AppHost.await(done);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, such as posted callbacks and pending
        // messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Activity next(Activity from) {
        return AppHost.next(from);
    }

    protected static Dialog dialog() {
        // The most recent dialog shown, or null when none has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view and lets the main thread run (ButterKnife's clicks are debounced until then). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** The row view at position, once the list shows it. */
    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has laid out that position,
        // so this waits first.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches only the fragments added directly to the activity's manager, not child
        // fragments.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test rather than returning null.
        throw new AssertionError(type + " not shown");
    }

    /** Runs action and returns the status it asked System.exit for, or -1 if it asked for none. */
    protected static int exitStatusOf(Runnable action) {
        // A one-element array, because the anonymous manager below can write into it but cannot
        // reassign a local variable.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // The temporary manager turns System.exit into a thrown SecurityException, so the JVM
        // keeps running while the status is recorded.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int s) {
                status[0] = s;
                // Throwing unwinds System.exit; the exception is caught below.
                throw new SecurityException("exit " + s);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the exit that was asked for
        } finally {
            // Restored even when action throws some other exception.
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
