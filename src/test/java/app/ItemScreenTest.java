/*
 * Drives the item screen through the real app by clicking feed rows. It checks every text the
 * screen shows and the pictures it asks for, the fallbacks for missing data, and a like that is
 * saved, survives a restart and can be undone. Image requests are seen through a proxy around the
 * image loader, and recordImages, stopRecording and openRow are also used by DialogsTest.
 */
package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.idleUntil;
import static app.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.SettingsStore;
import app.ui.list.FeedAdapter;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ViewTarget;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.calnolix.bestapp.screens.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The item screen's content and its like, kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {
    /** What each view was last asked to load (an image url or a drawable id). */
    static final Map<View, Object> loads = new WeakHashMap<>();
    /**
     * The loader in place before recording; stopRecording restores it, and every proxied call is
     * forwarded to it.
     */
    private static ImageLoader realLoader;

    private ContentServer server;

    /** Records every image request on its way to the real loader. */
    static void recordImages() {
        // Cleared each time, so a test sees only its own requests.
        loads.clear();
        // Must be paired with stopRecording: a second call before it would take the proxy as the
        // real loader and forward to itself.
        realLoader = Coil.imageLoader(RuntimeEnvironment.getApplication());
        Coil.setImageLoader((ImageLoader) Proxy.newProxyInstance(ImageLoader.class.getClassLoader(),
                new Class<?>[] {ImageLoader.class}, (proxy, method, args) -> {
                    // Only requests drawn into a view are recorded, keyed by that view, so a later
                    // request for the same view replaces the entry.
                    if (method.getName().equals("enqueue") && ((ImageRequest) args[0]).getTarget() instanceof ViewTarget) {
                        ImageRequest request = (ImageRequest) args[0];
                        loads.put(((ViewTarget<?>) request.getTarget()).getView(), request.getData());
                    }
                    // Every call, recorded or not, still reaches the real loader, so pictures load
                    // as usual.
                    return method.invoke(realLoader, args);
                }));
    }

    static void stopRecording() {
        Coil.setImageLoader(realLoader);
    }

    /** Clicks the feed row as the user does and returns the item screen once it shows. */
    static View openRow(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Switches to the feed page without animation, then scrolls so the wanted row gets a
        // holder before it is clicked.
        pager.setCurrentItem(0, false);
        RecyclerView feed = pager.getChildAt(0).findViewById(R.id.recyclerView);
        feed.scrollToPosition(position);
        idleUntil(() -> feed.findViewHolderForAdapterPosition(position) != null);
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        // navUpBtn exists only once the item screen's view is built; the short idle after it gives
        // pending work a moment to run.
        idleUntil(() -> activity.findViewById(R.id.navUpBtn) != null);
        idleFor(100);
        // Returns the container, so texts covers the whole item screen.
        return activity.findViewById(R.id.itemContainer);
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Recording starts before any launch in these tests.
        recordImages();
    }

    @After
    public void tearDown() {
        stopRecording();
        server.stop();
    }

    @Test
    public void showsTitleCountsStatsBadgesAndStore() {
        View item = openRow(TestSupport.launch().get(), 0);
        // The full screen in layout order: the card, the stats, the description, three badges with
        // rarity and counts, and two store entries with their costs.
        assertEquals(Arrays.asList("Back", "Crystal Caverns Speedrun Guide", "by MossyLantern", "1250", "37", "Play",
                "Stats", "Online: 1,204", "Visits: 2.3M", "Created: 3/14/2021", "Server size: 12",
                "Description", "Learn the fastest path through the glowing tunnels, when to skip the mushroom shrine, "
                        + "and how to keep your lantern lit past the third gate.\nTip: jump twice at the waterfall.",
                "Badges",
                "Deep Diver", "Rarity: 2.1% (Insane)", "Won yesterday: 812", "Won ever: 45K+",
                "First Steps", "Rarity: 78.4% (Freebie)", "Won yesterday: 45K+", "Won ever: 3M+",
                "Quicksilver", "Rarity: 0.3% (Impossible)", "Won yesterday: 9", "Won ever: 812",
                "Store", "Golden Lantern", "150", "Swift Boots", "75"), texts(item));
        // The card picture is requested with the item's first image URL.
        assertEquals("http://localhost:8089/img/1.png", loads.get(item.findViewById(R.id.image)));
    }

    @Test
    public void missingDataFallsBack() {
        MainActivity activity = TestSupport.launch().get();
        // Item 2: no stats, badges or store, and the description only in the fields.
        View item = openRow(activity, 1);
        // The stats title and block are absent from the texts and hidden, and the empty lists show
        // their labels.
        assertEquals(Arrays.asList("Back", "Harbor Town Fishing Tips", "by SaltyOtter", "98", "4", "Play",
                "Description", "Where and when to cast for the rare silver eel.",
                "Badges", "No badges", "Store", "Nothing in the store"), texts(item));
        assertEquals(View.GONE, item.findViewById(R.id.statsTitle).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.includeStats).getVisibility());

        // Item 3: no like or dislike counts (fav instead, "-"); a four-digit badge count.
        activity.findViewById(R.id.navUpBtn).performClick();
        // Lets the pop finish before the next row is opened.
        idleFor(100);
        List<String> texts = texts(openRow(activity, 2));
        // Index 0 is the Back button's text, so the card texts start at index 1.
        assertEquals(Arrays.asList("Sky Garden Puzzle Walkthrough", "by PetalByte", "123", "-"), texts.subList(1, 5));
        assertTrue(texts.toString(), texts.contains("Won ever: 1K+"));
    }

    @Test
    public void likeSurvivesRestartAndSecondToggleRemovesIt() {
        MainActivity first = TestSupport.launch().get();
        View item = openRow(first, 0);
        // A click on the heart likes item 0 at once: the filled picture is requested and the id
        // list is saved as [0].
        item.findViewById(R.id.userLike).performClick();
        assertEquals(R.drawable.heart_fill_small, loads.get(item.findViewById(R.id.userLike)));
        assertEquals("[0]", prefs(first).getString("USER", null));
        // Back: the feed row and the favourites page show the like at once.
        first.findViewById(R.id.navUpBtn).performClick();
        idleFor(100);
        RecyclerView firstFeed = ((ViewPager) first.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.recyclerView);
        // The feed row's heart is requested filled again, which shows the rows were rebuilt after
        // the pop.
        assertEquals(R.drawable.heart_fill_small, loads.get(firstFeed.getChildAt(0).findViewById(R.id.userLike)));
        assertEquals(Arrays.asList("Crystal Caverns Speedrun Guide", "by MossyLantern"), favourites(first).subList(0, 2));

        // A restart: the statics are gone, a new MainActivity reads the likes back.
        SettingsStore.likedIds = new ArrayList<>();
        // A second launch reads USER back into SettingsStore before fetching, which marks item 0
        // liked.
        MainActivity second = TestSupport.launch().get();
        idleFor(100);
        ViewPager pager = second.findViewById(R.id.pager);
        RecyclerView feed = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // Checked on the adapter's item itself, not only on its picture.
        assertTrue(((FeedAdapter) feed.getAdapter()).items.get(0).getUserLike());
        List<String> favourites = favourites(second);
        assertEquals(Arrays.asList("Crystal Caverns Speedrun Guide", "by MossyLantern"), favourites.subList(0, 2));
        assertFalse(favourites.contains("Harbor Town Fishing Tips"));

        item = openRow(second, 0);
        View heart = item.findViewById(R.id.userLike);
        assertEquals(R.drawable.heart_fill_small, loads.get(heart));
        // Unliking here changes the same item object the feed adapter holds and saves an empty
        // list.
        heart.performClick();
        assertEquals(R.drawable.heart_outline_small, loads.get(heart));
        assertFalse(((FeedAdapter) feed.getAdapter()).items.get(0).getUserLike());
        assertEquals("[]", prefs(second).getString("USER", null));
        // System back: the favourites page is empty again.
        second.onBackPressed();
        // The back-stack listener republished the result, so the favourites adapter was rebuilt
        // without the item.
        assertEquals(Arrays.asList("No favourites yet"), favourites(second));
    }

    /** Swipes to the favourites page and returns its texts. */
    private static List<String> favourites(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Child 1 is the favourites page, and the idle lets the switch settle.
        pager.setCurrentItem(1, false);
        idleFor(100);
        return texts(pager.getChildAt(1));
    }

    private static android.content.SharedPreferences prefs(MainActivity activity) {
        // The same preferences that BaseActivity reads at start.
        return activity.getPreferences(Context.MODE_PRIVATE);
    }
}
