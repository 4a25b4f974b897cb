/*
 * Shared by the Robolectric tests to run the app against a local content stub and to wait for
 * asynchronous work. All waiting goes through idleUntil, which repeatedly drains the main looper
 * and polls a condition; idleFor and launch are both built on it. launch resets the repository's
 * static live data first, so its wait ends only on a value published after this launch. texts
 * turns a view tree into the list of visible strings the tests compare.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.repository.ItemRepository;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.calnolix.bestapp.screens.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the content stub on the port the settings name, launching the app, waiting. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stub on the port of the list_url setting, serving stubs/items.jsonl. */
    public static ContentServer startServer() throws Exception {
        String listUrl = RuntimeEnvironment.getApplication().getString(R.string.list_url);
        // The port comes from the list URL resource, so the stub listens where the app fetches.
        // The items file path is relative to the directory the tests run in.
        return ContentServer.start(Uri.parse(listUrl).getPort(), Paths.get("stubs/items.jsonl"));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task already queued on the main looper, so callbacks posted by background
            // fetches are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that is true returns
            // even after time runs out. fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to post work between drains.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for about the given time, so that image loads land. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Drains the looper at least once, then roughly every 20 ms until the time has passed;
        // idleFor(100) drains about five times.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts MainActivity as the launcher does and waits until the fetch has published a result. */
    public static ActivityController<MainActivity> launch() {
        // Clearing the value first keeps a result left from an earlier launch from ending the wait
        // at once.
        ItemRepository.itemsLiveData.setValue(null);
        // setup takes the activity through create, start and resume with its first layout, as a
        // normal launch does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Any non-null value ends the wait; whether the fetch succeeded is not checked.
        idleUntil(() -> ItemRepository.itemsLiveData.getValue() != null);
        return controller;
    }

    /** The texts of the shown TextViews below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view is checked both as a TextView and as a ViewGroup, and a parent is added before
        // its children, giving depth-first layout order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
