package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.texts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import net.calnolix.bestapp.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs MainActivity under Robolectric against the content stub
 * (started here unless it already runs) and prints what each page shows, then the item screen of the first feed row, then the pages again
 * after back. Not part of the test run.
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
            MainActivity activity = TestSupport.launch().get();
            idleFor(300);
            ViewPager pager = activity.findViewById(R.id.pager);
            String[] names = {"Feed", "Favourites", "Guide"};
            for (int page = 0; page < 3; page++) {
                pager.setCurrentItem(page, false);
                idleFor(100);
                RecyclerView list = pager.getChildAt(page).findViewById(R.id.recyclerView);
                System.out.println("== " + names[page] + " page (" + list.getAdapter().getItemCount() + " rows, those on screen): "
                        + texts(pager.getChildAt(page)));
            }
            pager.setCurrentItem(0, false);
            RecyclerView feed = pager.getChildAt(0).findViewById(R.id.recyclerView);
            feed.findViewHolderForAdapterPosition(0).itemView.performClick();
            idleFor(300);
            View item = activity.findViewById(R.id.itemContainer);
            System.out.println("== Item screen (row 1 clicked): " + texts(item));
            activity.findViewById(R.id.navUpBtn).performClick();
            idleFor(100);
            System.out.println("== Back: item screen shown: " + (activity.findViewById(R.id.navUpBtn) != null)
                    + "; feed page: " + texts(pager.getChildAt(0)));
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }
}
