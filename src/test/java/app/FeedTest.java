/*
 * Checks the feed page against the local content server. It covers row texts, heart states from
 * likes saved before launch and the clearing of pictures on rebound rows. It also covers the
 * failure label and error result when the server is down or sends unusable bodies. preLike writes
 * likes, heartColour samples a row's heart, and volleyThreads checks that fetches leave no
 * dispatcher threads running.
 */
package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.idleUntil;
import static app.TestSupport.launch;
import static app.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.repository.ItemRepository;
import app.repository.ListCallback;
import app.ui.list.FeedAdapter;

import com.google.gson.Gson;

import com.ropps.prison.escape.R;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Centre pixel colours of the filled and outline heart pictures as heartColour reads them;
     * liked rows give RED.
     */
    static final int RED = 0xFFE53935;
    static final int GREY = 0xFF9E9E9E;

    private ContentServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // controller stays null if a test fails before launch, and server is null after the
        // stopped-server test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** Saves liked ids as SettingsStore.saveSettings does, in the prefs MainActivity.getPreferences reads. */
    static void preLike(String userJson) {
        // getLocalClassName is the full class name, as MainActivity lies outside the app package.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.class.getName(), Context.MODE_PRIVATE)
                .edit().putBoolean("REVIEW", false).putString("USER", userJson).commit();
    }

    /**
     * The row must be laid out, or the holder lookup returns null, and the heart drawable must be
     * a BitmapDrawable; the centre pixel tells filled from outline.
     */
    static int heartColour(RecyclerView list, int position) {
        ImageView heart = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.userLike);
        Bitmap bitmap = ((BitmapDrawable) heart.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Live Volley dispatcher threads, whichever queue started them. */
    static long volleyThreads() {
        // Counts threads by class name, so threads of any request queue are seen; callers compare
        // against a count taken earlier.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void feedShowsStubItemsWithTheirCountsAndLikedHeart() {
        // Baseline taken before anything starts, for the check at the end.
        long threads = volleyThreads();
        preLike("[1]");
        controller = launch();
        idleFor(300);
        // Child 0 is the feed page, since all three pages stay attached.
        View page = controller.get().<ViewPager>findViewById(R.id.pager).getChildAt(0);
        RecyclerView feed = page.findViewById(R.id.recyclerView);

        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
        assertEquals(3, feed.getAdapter().getItemCount());
        // Only the first two rows are laid out at this point; the third appears after scrolling.
        assertEquals(Arrays.asList("Crystal Caverns Speedrun Guide", "by MossyLantern", "1250", "37", "Play",
                "Harbor Town Fishing Tips", "by SaltyOtter", "98", "4", "Play"), texts(feed));
        // Ids are list positions: liked id 1 is the second row.
        assertEquals(GREY, heartColour(feed, 0));
        assertEquals(RED, heartColour(feed, 1));

        // Third item: no like/dislike lists, so fav[0] and "-".
        feed.scrollToPosition(2);
        idleFor(300);
        assertEquals(Arrays.asList("Sky Garden Puzzle Walkthrough", "by PetalByte", "123", "-", "Play"),
                texts(feed.findViewHolderForAdapterPosition(2).itemView));
        assertEquals(GREY, heartColour(feed, 2));
        // The id-list and item fetches leave no dispatcher threads behind.
        idleUntil(() -> volleyThreads() <= threads);
    }

    @Test
    public void recycledRowOfAnItemWithoutImagesShowsNoPicture() {
        controller = launch();
        // Base of an android.resource URI; appending a drawable id names that picture.
        String picture = "android.resource://" + controller.get().getPackageName() + "/";
        // The third picture is in no memory cache, so its load takes a while.
        String file = Paths.get("src/main/res/drawable/heart_outline_small.png").toUri().toString();
        // Three items: one picture by resource, one with no pictures, and one file picture whose
        // load is slow.
        List<Item> items = Arrays.asList(new Gson().fromJson("[{\"imgs\":[\"" + picture + R.drawable.heart_fill_small
                + "\"]},{\"imgs\":[]},{\"imgs\":[\"" + file + "\"]}]", Item[].class));
        RecyclerView feed = controller.get().<ViewPager>findViewById(R.id.pager).getChildAt(0).findViewById(R.id.recyclerView);
        // A null listener, as no row is clicked here.
        FeedAdapter adapter = new FeedAdapter(items, null);
        feed.setAdapter(adapter);
        // Waits for layout so that the row's holder exists.
        idleUntil(() -> feed.findViewHolderForAdapterPosition(0) != null);
        FeedAdapter.FeedViewHolder row = (FeedAdapter.FeedViewHolder) feed.findViewHolderForAdapterPosition(0);
        ImageView image = row.binding.image;
        idleUntil(() -> image.getDrawable() != null);
        // Rebinding the same holder to the item without pictures must clear the picture left from
        // item 0.
        adapter.onBindViewHolder(row, 1);
        idleFor(300);
        assertNull(image.getDrawable());
        // Rebound while the third item's picture still loads: that load never lands.
        adapter.onBindViewHolder(row, 2);
        adapter.onBindViewHolder(row, 1);
        idleFor(300);
        assertNull(image.getDrawable());
    }

    @Test
    public void stoppedServerGivesErrorAndLoadFailedLabel() {
        // Stopped before launch so the first fetch fails, and nulled so tearDown does not stop it
        // twice.
        server.stop();
        server = null;
        controller = launch();
        // Read straight after launch with no idling, so the error result is already published by
        // then.
        assertTrue(ItemRepository.itemsLiveData.getValue().isError);
        TextView label = controller.get().<ViewPager>findViewById(R.id.pager).getChildAt(0).findViewById(R.id.loading);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(controller.get().getString(R.string.load_failed), label.getText().toString());
    }

    @Test
    public void bodiesThatAreNoUsableResponseListGiveErrorResult() throws Exception {
        String[] bodies = new String[2];
        // A second local server on a free loopback port; it answers /list with the first body and
        // every other path with the second.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = bodies[exchange.getRequestURI().getPath().equals("/list") ? 0 : 1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        // One list entry whose rendered content carries a posts list with the single id 1, so an
        // item request follows.
        String oneId = "[{\"content\":{\"rendered\":\"<p>{\\\"posts\\\":[1]}</p>\"}}]";
        // list body, items body: a JSON object, an empty id list, an empty item list.
        String[][] cases = {{"{\"not\":\"a list\"}", null}, {"[]", null}, {oneId, "[]"}};
        try {
            for (String[] c : cases) {
                bodies[0] = c[0];
                bodies[1] = c[1];
                // Cleared first so the wait below sees only this case's result.
                ItemRepository.itemsLiveData.setValue(null);
                // A fresh repository with no likes, set up against the local server in the same
                // order BaseActivity uses.
                ItemRepository repository = new ItemRepository(RuntimeEnvironment.getApplication(), new ArrayList<>());
                repository.url = base + "/items?include=";
                repository.params = "";
                repository.fetchItems(base + "/list", new ListCallback(repository));
                idleUntil(() -> ItemRepository.itemsLiveData.getValue() != null);
                // The list body is the failure message, naming the case that broke.
                assertTrue(c[0], ItemRepository.itemsLiveData.getValue().isError);
            }
        } finally {
            // Stopped even when an assertion fails, which frees the port.
            http.stop(0);
        }
    }
}
