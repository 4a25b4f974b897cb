/*
 * Reacts to each ItemsResult from ItemRepository by building a fresh adapter for one page, chosen
 * by the page's class. The feed lists all items or shows the failure label, and the favourites
 * page lists the liked items. The guide lists titles, descriptions and first images. One
 * ItemListener per result lets every row open the item screen.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.listener.ItemListener;
import app.repository.ItemRepository;
import app.ui.fragments.FeedFragment;
import app.ui.fragments.GuideFragment;
import app.ui.fragments.UserFragment;
import app.ui.list.FeedAdapter;
import app.ui.list.GuideAdapter;
import app.ui.list.UserListAdapter;

import com.ropps.prison.escape.R;

import java.util.ArrayList;
import java.util.List;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.main.pages.PageFragment;

/**
 * Fills its page from each result that ItemRepository publishes.
 */
public final class PageObserver implements Observer<ItemRepository.ItemsResult> {
    public final PageFragment page;

    public PageObserver(PageFragment page) {
        this.page = page;
    }

    @Override
    public void onChanged(ItemRepository.ItemsResult result) {
        // A null value, as after the tests reset itemsLiveData, draws nothing.
        if (result == null) {
            return;
        }
        // Null marks a failed load, and each page branch handles it in its own way.
        List<Item> items = result.getItemsOrNull();
        ItemListener listener = new ItemListener(page);
        if (page instanceof FeedFragment) {
            FeedFragment feed = (FeedFragment) page;
            if (items == null) {
                feed.binding.label.setText(R.string.load_failed);
                feed.binding.label.setVisibility(View.VISIBLE);
            } else {
                // A new adapter replaces the old one on every result, so a republish shows the
                // current likes.
                feed.binding.recyclerView.setAdapter(new FeedAdapter(items, listener));
                feed.binding.label.setVisibility(View.GONE);
            }
        } else if (page instanceof UserFragment) {
            UserFragment user = (UserFragment) page;
            // A failed load leaves this list empty, so it shows the same empty label as having no
            // likes.
            List<Item> liked = new ArrayList<>();
            if (items != null) {
                for (Item item : items) {
                    if (item.getUserLike()) {
                        liked.add(item);
                    }
                }
            }
            user.binding.recyclerView.setAdapter(new UserListAdapter(liked, listener));
            user.binding.label.setVisibility(liked.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (page instanceof GuideFragment) {
            // Three parallel lists where index i belongs to item i; an empty image list gives
            // null, so the indices stay aligned.
            List<String> titles = new ArrayList<>();
            List<String> descriptions = new ArrayList<>();
            List<String> images = new ArrayList<>();
            if (items != null) {
                for (Item item : items) {
                    titles.add(item.getTitle());
                    descriptions.add(item.getDescription());
                    images.add(item.getImgs().isEmpty() ? null : item.getImgs().get(0));
                }
            }
            ((GuideFragment) page).binding.recyclerView.setAdapter(new GuideAdapter(titles, descriptions, images));
        }
    }
}
