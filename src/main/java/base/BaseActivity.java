/*
 * Restores the review flag and liked ids into SettingsStore from this activity's preferences. It
 * then starts the item fetch, whose result ItemRepository publishes through itemsLiveData, and
 * installs a three-page ViewPager whenever a layout is set. A back-stack listener republishes the
 * last result when the item screen closes, so every PageObserver rebuilds its page.
 */
package base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.repository.ItemRepository;
import app.repository.ListCallback;
import app.settings.IntegerListSetting;
import app.settings.SettingsStore;
import app.ui.fragments.FeedFragment;
import app.ui.fragments.GuideFragment;
import app.ui.fragments.UserFragment;

import com.google.gson.Gson;
import com.ropps.prison.escape.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: restores the saved settings, fetches the items and pages the feed, favourites and
 * guide.
 */
public class BaseActivity extends FragmentActivity {
    public ItemRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back what SettingsStore.saveSettings wrote, before the repository marks the likes.
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        SettingsStore.reviewed = prefs.getBoolean("REVIEW", false);
        // A missing USER key parses the string null to a null list, which the next line handles; a
        // saved [1] gives a list holding 1.
        List<Integer> likedIds = new Gson().fromJson(prefs.getString("USER", "null"), new IntegerListSetting().getType());
        // Always a new mutable list, whether or not anything was saved.
        SettingsStore.likedIds = likedIds == null ? new ArrayList<>() : new ArrayList<>(likedIds);

        repository = new ItemRepository(this, SettingsStore.likedIds);
        repository.url = getString(R.string.items_url);
        repository.params = getString(R.string.items_params);
        // url and params are set before the fetch starts, in the same order FeedTest uses when it
        // builds a repository by hand.
        repository.fetchItems(getString(R.string.list_url), new ListCallback(repository));
        // The pages stay under the item screen: when it closes, hand them the items again so that
        // they show its like.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // Setting the same value again still notifies observers, which then build new
                // adapters with the current like states.
                ItemRepository.itemsLiveData.setValue(ItemRepository.itemsLiveData.getValue());
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewPager pager = findViewById(R.id.pager);
        // With three pages, a limit of 2 keeps every page alive, so all three observe results and
        // stay among the pager's children.
        pager.setOffscreenPageLimit(2);
        // The layout being set must contain R.id.pager, or findViewById returns null and this call
        // fails.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FeedFragment() : position == 1 ? new UserFragment() : new GuideFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }
}
