/*
 * Each page's adapter calls onItemClick with the clicked row's item.
 */
package app.listener;

import androidx.fragment.app.Fragment;

import com.ropps.prison.escape.R;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

/**
 * Opens the item screen over the pages; back returns to them.
 */
public final class ItemListener {
    public final Fragment page;

    public ItemListener(Fragment page) {
        this.page = page;
    }

    /**
     * The static field must be set before the transaction runs. Using add keeps the pages below,
     * and popping the back-stack entry lets BaseActivity republish the items.
     */
    public void onItemClick(Item item) {
        ItemFragment.currentItem = item;
        page.requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.itemContainer, new ItemFragment())
                .addToBackStack(null)
                .commit();
    }
}
