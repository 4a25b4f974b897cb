/*
 * Reads every screen through TestSupport.texts and prints it rather than asserting, so a run
 * passes whatever the app shows. printPages steps through the pager and prints each list.
 * openFirstRow clicks the first feed row and returns the item container. printStarted reports the
 * next intent the activity started. The steps must run in this order: the restart clears the
 * static liked-id list first, so a like still shown afterwards cannot come from that field. The
 * second Play click relies on the item screen still being open after the rating dialog.
 */
package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.SettingsStore;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import java.util.ArrayList;

import net.calnolix.bestapp.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (see README): runs MainActivity under Robolectric against the content stub
 * (started here unless it already runs) and prints what a user sees: the three pages, the item
 * screen of the first row, a like shown on the pages after Back and kept across a restart, the
 * rate-us dialog and the link dialog.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer server = null;
        try {
            server = TestSupport.startServer();
        } catch (java.net.BindException alreadyRunning) {
            System.out.println("== Using the content stub already running");
        }
        try {
            ActivityController<MainActivity> controller = TestSupport.launch();
            MainActivity activity = controller.get();
            printPages(activity);
            View item = openFirstRow(activity);
            System.out.println("== Item screen (row 1 clicked): " + texts(item));
            item.findViewById(R.id.userLike).performClick();
            // Prints the static liked-id list right after the click, before any navigation.
            System.out.println("== Heart clicked: liked ids saved " + SettingsStore.likedIds);
            activity.findViewById(R.id.navUpBtn).performClick();
            idleFor(100);
            System.out.println("== Back: item screen shown: " + (activity.findViewById(R.id.navUpBtn) != null));
            printPages(activity);

            // Tears the first activity down fully before relaunching, with the static liked list
            // reset in between.
            controller.pause().stop().destroy();
            SettingsStore.likedIds = new ArrayList<>();
            System.out.println("== Restart");
            // launch clears the repository's live data and waits for a new fetch, so the pages
            // printed next come from this restart.
            activity = TestSupport.launch().get();
            printPages(activity);

            openFirstRow(activity).findViewById(R.id.play).performClick();
            // The latest dialog is the one the Play click just opened.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("== Play: " + texts(dialog.getWindow().getDecorView()));
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
            dialog.findViewById(R.id.send).performClick();
            idleFor(300);
            // Prints whatever intent the send started, or nothing, so the output shows where a
            // five-star rating leads when the review flow is unavailable.
            printStarted(activity, "5 stars sent, review flow unavailable");
            // The item container is looked up again after the dialog, which assumes the item
            // screen is still shown.
            item = activity.findViewById(R.id.itemContainer);
            item.findViewById(R.id.play).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("== Play again: " + texts(dialog.getWindow().getDecorView()));
            // Accepts the second Play dialog, and the intent this starts is printed next.
            dialog.findViewById(R.id.accept).performClick();
            printStarted(activity, "Open clicked");
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void printPages(MainActivity activity) {
        idleFor(300);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The names line up with pager positions 0 to 2.
        String[] names = {"Feed", "Favourites", "Guide"};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            idleFor(100);
            // getChildAt(page) assumes all three pages are attached in pager order.
            RecyclerView list = pager.getChildAt(page).findViewById(R.id.recyclerView);
            System.out.println("== " + names[page] + " page (" + list.getAdapter().getItemCount()
                    + " rows, those on screen): " + texts(pager.getChildAt(page)));
        }
        // Leaves the pager on the feed page, the page openFirstRow clicks into.
        pager.setCurrentItem(0, false);
    }

    private static View openFirstRow(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView feed = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // The view holder at position 0 exists only after the feed has been laid out, which the
        // idling in printPages provides on the paths here.
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(300);
        return activity.findViewById(R.id.itemContainer);
    }

    private static void printStarted(MainActivity activity, String what) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the shadow's record, so each started intent
        // is printed once. Null means nothing was started since the last read.
        System.out.println("== " + what + ": started " + (started == null ? "nothing" : started.getAction() + " " + started.getData()));
    }
}
