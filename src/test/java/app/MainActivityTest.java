/*
 * Launches the main screen under Robolectric against the content stub and checks that its pager
 * offers a feed, a favourites and a guide page, in that order. The stub is started before launch
 * so the first fetch has something to read. It is stopped in the finally block so a failed
 * assertion does not leave its port bound for the next test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragments.FeedFragment;
import app.ui.fragments.GuideFragment;
import app.ui.fragments.UserFragment;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import net.calnolix.bestapp.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndPagesFeedFavouritesAndGuide() throws Exception {
        ContentServer server = TestSupport.startServer();
        try {
            MainActivity activity = TestSupport.launch().get();
            ViewPager pager = activity.findViewById(R.id.pager);
            FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
            assertEquals(3, pages.getCount());
            assertTrue(pages.getItem(0) instanceof FeedFragment);
            assertTrue(pages.getItem(1) instanceof UserFragment);
            assertTrue(pages.getItem(2) instanceof GuideFragment);
            // getCount only says what the adapter offers. The child count shows all three pages
            // were built as views, which PagesTest and StartApp rely on when they read pages with
            // getChildAt.
            assertEquals(3, pager.getChildCount());
        } finally {
            server.stop();
        }
    }
}
