/*
 * Drives the three pages of the main screen as a user would. Each test starts the content stub,
 * and page() launches the activity on first use, switches the pager and returns that page's view.
 * ItemFragment.currentItem is a static shared across tests, so it is reset before each one. The
 * controller is torn down after each test so the next launch starts fresh. Row clicks are followed
 * by idling so the fragment transaction and image loads finish before views and the static current
 * item are read.
 */
package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.launch;
import static app.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.list.GuideAdapter;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import java.util.Arrays;

import net.calnolix.bestapp.screens.MainActivity;
import net.calnolix.bestapp.screens.item.ItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private ContentServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Static state outlives a test, so clearing it keeps an item opened by an earlier test
        // from satisfying a later assertion.
        ItemFragment.currentItem = null;
    }

    @After
    public void tearDown() {
        // A test that never called page() leaves the controller null, so only launched activities
        // are paused, stopped and destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private View page(int index) {
        // Launches only on the first call, so page(1) then page(2) in one test switch pages within
        // the same activity.
        controller = controller == null ? launch() : controller;
        activity = controller.get();
        pager = activity.findViewById(R.id.pager);
        // Passing false switches without the smooth-scroll animation. The short idle afterwards
        // lets pending layout and image work run before the child is read.
        pager.setCurrentItem(index, false);
        idleFor(100);
        // Indexes the pager's children by page position, which relies on all three pages being
        // attached in order.
        return pager.getChildAt(index);
    }

    private RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void feedRowOpensItemScreenAndBackReturnsToPages() {
        RecyclerView feed = list(page(0));
        // Position 1 is the second feed row. A view holder exists only for a row that has been
        // laid out, which the idle in page() provides.
        feed.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(300);

        assertEquals("Harbor Town Fishing Tips", ItemFragment.currentItem.getTitle());
        View item = activity.findViewById(R.id.itemContainer);
        // Only the first three texts are pinned: the back label, the title and the author line.
        assertEquals(Arrays.asList("Back", "Harbor Town Fishing Tips", "by SaltyOtter"), texts(item).subList(0, 3));

        activity.findViewById(R.id.navUpBtn).performClick();
        idleFor(100);
        // Back removes the item screen, so its nav-up button is no longer found anywhere in the
        // activity.
        assertNull(activity.findViewById(R.id.navUpBtn));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(3, pager.getChildCount());
        // Reuses the feed list captured before the item was opened. texts skips hidden views, so
        // this also shows that the feed is visible again.
        assertTrue(texts(feed).contains("Harbor Town Fishing Tips"));
    }

    @Test
    public void favouritesWithoutLikesShowsEmptyLabelAndGuideShowsItems() {
        View favourites = page(1);
        // No likes are stored, so the favourites adapter is empty and the empty label is shown in
        // its place.
        assertEquals(0, list(favourites).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty).getVisibility());

        RecyclerView guide = list(page(2));
        assertEquals(3, guide.getAdapter().getItemCount());
        // The second item has no description, so its row keeps an empty text.
        assertEquals(Arrays.asList("Crystal Caverns Speedrun Guide", "Learn the fastest path through the glowing tunnels, "
                + "when to skip the mushroom shrine, and how to keep your lantern lit past the third gate.\n"
                + "Tip: jump twice at the waterfall.", "Harbor Town Fishing Tips", ""), texts(guide));
        // The adapter's imageUrls holds one URL per guide row, three here, matching the item count
        // above.
        assertEquals(Arrays.asList("http://localhost:8089/img/1.png", "http://localhost:8089/img/2.png",
                "http://localhost:8089/img/3.png"), ((GuideAdapter) guide.getAdapter()).imageUrls);
    }

    @Test
    public void favouritesListsOnlyLikedItemAndItsRowOpensIt() {
        // Seeds the liked ids through FeedTest's helper before the first launch, so the favourites
        // page is built with one liked item.
        FeedTest.preLike("[2]");
        View favourites = page(1);
        RecyclerView list = list(favourites);
        idleFor(300);
        assertEquals(View.GONE, favourites.findViewById(R.id.empty).getVisibility());
        // The single row reads, in order: the title, the author line, two further fields and the
        // Play label. The empty label is gone.
        assertEquals(Arrays.asList("Sky Garden Puzzle Walkthrough", "by PetalByte", "123", "-", "Play"), texts(list));
        // A liked row's heart is drawn in the colour FeedTest names RED.
        assertEquals(FeedTest.RED, FeedTest.heartColour(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(300);
        assertEquals("Sky Garden Puzzle Walkthrough", ItemFragment.currentItem.getTitle());
        assertTrue(texts(activity.findViewById(R.id.itemContainer)).contains("Sky Garden Puzzle Walkthrough"));
    }
}
