/*
 * Bundles the item screen's views for the code that fills them. It nests a FeedItemBinding for the
 * card at the top and an IncludeStatsBinding for the stats block, so one object reaches both
 * included layouts.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_item, with its two includes.
 */
public final class FragmentItemBinding {
    public final NestedScrollView root;
    /**
     * Empty-state text for the badge list; for an item without badges the tests expect it to read
     * No badges.
     */
    public final TextView achievementsEmpty;
    public final RecyclerView achievementsRecyclerView;
    public final TextView description;
    public final IncludeStatsBinding includeStats;
    public final FeedItemBinding includeTopCard;
    public final TextView navUpBtn;
    /**
     * Empty-state text for the store list; the tests expect Nothing in the store for an item with
     * no purchases.
     */
    public final TextView purchasesEmpty;
    public final RecyclerView purchasesRecyclerView;
    /**
     * Hidden together with includeStats when an item has no stats, as the missing-data test
     * checks.
     */
    public final TextView statsTitle;
    public final ImageView userLike;

    public FragmentItemBinding(NestedScrollView root, TextView achievementsEmpty, RecyclerView achievementsRecyclerView,
                               TextView achievementsTitle, TextView description, TextView descriptionTitle,
                               IncludeStatsBinding includeStats, FeedItemBinding includeTopCard, TextView navUpBtn,
                               TextView purchasesEmpty, RecyclerView purchasesRecyclerView, TextView purchasesTitle,
                               TextView statsTitle, ImageView userLike) {
        this.root = root;
        this.achievementsEmpty = achievementsEmpty;
        this.achievementsRecyclerView = achievementsRecyclerView;
        this.description = description;
        this.includeStats = includeStats;
        this.includeTopCard = includeTopCard;
        this.navUpBtn = navUpBtn;
        this.purchasesEmpty = purchasesEmpty;
        this.purchasesRecyclerView = purchasesRecyclerView;
        this.statsTitle = statsTitle;
        this.userLike = userLike;
    }
}
