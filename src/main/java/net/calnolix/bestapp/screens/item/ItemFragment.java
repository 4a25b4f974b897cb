/*
 * Shows the details of the item held in the static currentItem. onCreateView inflates
 * fragment_item and finds every required view in a fixed order. It wraps them in the nested stats
 * and top-card bindings and then in FragmentItemBinding. Only after that does it fill the title,
 * author, heart icon, description, like and dislike counts, image, stats, achievements and
 * purchases, and attach click listeners. The binding field lives from the end of a successful
 * onCreateView until onDestroyView, and setUserLikeIcon and every fill step read it through a null
 * check. currentItem must be assigned before the view is created; when it is null, only the
 * navigation button is wired.
 */
package net.calnolix.bestapp.screens.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.AchievementsAdapter;
import app.ui.adapters.PurchasesAdapter;

import kotlin.collections.CollectionsKt;

import com.ropps.prison.escape.R;

import app.databinding.IncludeStatsBinding;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.FeedItemBinding;
import app.databinding.FragmentItemBinding;

import coil.Coil;
import coil.ImageLoader;

import app.item.ui.DialogButtonListener;
import app.item.ui.ItemActionListener;

import coil.request.ImageRequest;

import app.util.AppHelpers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.logic.pojo.Stats;

/**
 * The fragment keeps no view references other than binding, so clearing binding drops every
 * reference it holds into the view tree.
 */
public final class ItemFragment extends Fragment {
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Each read here is
     * followed by Intrinsics.checkNotNull, which throws NullPointerException if the binding is
     * used outside that window.
     */
    public FragmentItemBinding binding;
    /**
     * Static, so one value is shared by every ItemFragment instance. It is read once per
     * onCreateView, so assigning a new item later affects only views created afterwards, not a
     * view already built.
     */
    public static Item currentItem;

    @Override
    public void onDestroyView() {
        // Calling super sets mCalled, Fragment's check that the super implementation ran. Without
        // it, the framework throws after this returns.
        super.onDestroyView();
        // The fragment object can outlive its view, for example on the back stack. Dropping the
        // binding lets the destroyed views be collected and makes later use fail at checkNotNull
        // instead of touching stale views.
        this.binding = null;
    }

    /**
     * Loads the filled heart into the userLike view when getUserLike is true, and the outlined
     * heart otherwise. The parameter shadows the static field, so whichever item is passed in
     * decides the icon. Needs binding to be set; with no view, it throws at checkNotNull.
     */
    public final void setUserLikeIcon(Item currentItem) {
        if (currentItem.getUserLike()) {
            FragmentItemBinding fragmentItemBinding = this.binding;
            Intrinsics.checkNotNull(fragmentItemBinding);
            ImageView imageView = fragmentItemBinding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");
            // Coil's shared loader for this context; the same kind of request also loads the item
            // image in onCreateView.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            // The drawable resource id is boxed to Integer so Coil loads it as a resource rather
            // than as a string.
            builder.data(Integer.valueOf(R.drawable.heart_fill_small));
            builder.target(imageView);
            // enqueue returns at once and the drawable is set on the view later. The return keeps
            // the outlined branch below from also enqueuing a request that could overwrite the
            // filled heart.
            imageLoader.enqueue(builder.build());
            return;
        }
        FragmentItemBinding fragmentItemBinding = this.binding;
        Intrinsics.checkNotNull(fragmentItemBinding);
        ImageView imageView = fragmentItemBinding.userLike;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        // Same request as above with the outlined heart; reached only when getUserLike is false.
        builder.data(Integer.valueOf(R.drawable.heart_outline_small));
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast if the framework passes a null inflater.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: container only supplies layout params, and the framework adds the
        // returned view itself. Attaching here as well would give the view a parent before the
        // fragment manager tries to add it.
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        // missingId holds the ID of the root-level view being looked up. It is reassigned before each
        // lookup so the final throw names the first one not found.
        int missingId = R.id.achievementsEmpty;
        // Each lookup goes through AppHelpers.findDescendantView, and a null result counts as a
        // missing view. The order of the lookups decides which missing view gets reported.
        TextView achievementsEmpty = (TextView) AppHelpers.findDescendantView(view, R.id.achievementsEmpty);
        // Views missing from the root layout leave this block and are reported against the root view
        missingView:
        if (achievementsEmpty != null) {
            missingId = R.id.achievementsRecyclerView;
            RecyclerView achievementsRecyclerView = (RecyclerView) AppHelpers.findDescendantView(view, R.id.achievementsRecyclerView);
            if (achievementsRecyclerView != null) {
                missingId = R.id.achievementsTitle;
                TextView achievementsTitle = (TextView) AppHelpers.findDescendantView(view, R.id.achievementsTitle);
                if (achievementsTitle != null) {
                    missingId = R.id.description;
                    TextView description = (TextView) AppHelpers.findDescendantView(view, R.id.description);
                    if (description != null) {
                        missingId = R.id.descriptionTitle;
                        TextView descriptionTitle = (TextView) AppHelpers.findDescendantView(view, R.id.descriptionTitle);
                        if (descriptionTitle != null) {
                            // includeStats is the root of an included block whose four text views
                            // are looked up next.
                            missingId = R.id.includeStats;
                            View includeStats = AppHelpers.findDescendantView(view, R.id.includeStats);
                            if (includeStats != null) {
                                // statsViewId does for the stats block what missingId does for the
                                // root. A missing stat view is named through includeStats'
                                // resources at the throw that follows this chain.
                                int statsViewId = R.id.statCreated;
                                // The lookup starts from includeStats rather than from the
                                // fragment root.
                                TextView statCreated = (TextView) AppHelpers.findDescendantView(includeStats, R.id.statCreated);
                                if (statCreated != null) {
                                    statsViewId = R.id.statOnline;
                                    TextView statOnline = (TextView) AppHelpers.findDescendantView(includeStats, R.id.statOnline);
                                    if (statOnline != null) {
                                        statsViewId = R.id.statSize;
                                        TextView statSize = (TextView) AppHelpers.findDescendantView(includeStats, R.id.statSize);
                                        if (statSize != null) {
                                            statsViewId = R.id.statVisits;
                                            TextView statVisits = (TextView) AppHelpers.findDescendantView(includeStats, R.id.statVisits);
                                            if (statVisits != null) {
                                                // includeStats is cast to LinearLayout and passed
                                                // twice, as the binding root and as one more field.
                                                // An included root of another type fails here with
                                                // ClassCastException.
                                                IncludeStatsBinding includeStatsBinding = new IncludeStatsBinding((LinearLayout) includeStats, statCreated, statOnline, statSize, statVisits, (LinearLayout) includeStats);
                                                // Unlike the earlier root-level lookups, missingId
                                                // is not set before this one; a miss falls through
                                                // to the assignment after the top-card chain.
                                                View includeTopCard = AppHelpers.findDescendantView(view, R.id.includeTopCard);
                                                if (includeTopCard != null) {
                                                    // topCardViewId tracks the top-card child being
                                                    // looked up, the same way statsViewId does for the
                                                    // stats block.
                                                    int topCardViewId = R.id.dislike;
                                                    TextView dislike = (TextView) AppHelpers.findDescendantView(includeTopCard, R.id.dislike);
                                                    if (dislike != null) {
                                                        topCardViewId = R.id.image;
                                                        ImageView image = (ImageView) AppHelpers.findDescendantView(includeTopCard, R.id.image);
                                                        if (image != null) {
                                                            topCardViewId = R.id.imageCard;
                                                            CardView imageCard = (CardView) AppHelpers.findDescendantView(includeTopCard, R.id.imageCard);
                                                            if (imageCard != null) {
                                                                topCardViewId = R.id.like;
                                                                TextView like = (TextView) AppHelpers.findDescendantView(includeTopCard, R.id.like);
                                                                if (like != null) {
                                                                    topCardViewId = R.id.linearLayout;
                                                                    LinearLayout linearLayout = (LinearLayout) AppHelpers.findDescendantView(includeTopCard, R.id.linearLayout);
                                                                    if (linearLayout != null) {
                                                                        topCardViewId = R.id.play;
                                                                        TextView play = (TextView) AppHelpers.findDescendantView(includeTopCard, R.id.play);
                                                                        if (play != null) {
                                                                            topCardViewId = R.id.subTitle;
                                                                            TextView subTitle = (TextView) AppHelpers.findDescendantView(includeTopCard, R.id.subTitle);
                                                                            if (subTitle != null) {
                                                                                topCardViewId = R.id.title;
                                                                                TextView title = (TextView) AppHelpers.findDescendantView(includeTopCard, R.id.title);
                                                                                if (title != null) {
                                                                                    // Same pattern as the stats binding, with the
                                                                                    // included root cast to FrameLayout for both the
                                                                                    // root and the extra field.
                                                                                    FeedItemBinding feedItemBinding = new FeedItemBinding((FrameLayout) includeTopCard, dislike, image, imageCard, like, linearLayout, play, subTitle, title, (FrameLayout) includeTopCard);
                                                                                    // From here on, a missing view sets missingId in the
                                                                                    // matching else branch instead of before the lookup.
                                                                                    TextView navUpBtn = (TextView) AppHelpers.findDescendantView(view, R.id.navUpBtn);
                                                                                    if (navUpBtn != null) {
                                                                                        TextView purchasesEmpty = (TextView) AppHelpers.findDescendantView(view, R.id.purchasesEmpty);
                                                                                        if (purchasesEmpty != null) {
                                                                                            RecyclerView purchasesRecyclerView = (RecyclerView) AppHelpers.findDescendantView(view, R.id.purchasesRecyclerView);
                                                                                            if (purchasesRecyclerView != null) {
                                                                                                TextView purchasesTitle = (TextView) AppHelpers.findDescendantView(view, R.id.purchasesTitle);
                                                                                                if (purchasesTitle != null) {
                                                                                                    TextView statsTitle = (TextView) AppHelpers.findDescendantView(view, R.id.statsTitle);
                                                                                                    if (statsTitle != null) {
                                                                                                        ImageView userLike = (ImageView) AppHelpers.findDescendantView(view, R.id.userLike);
                                                                                                        if (userLike != null) {
                                                                                                            // The inflated root must be a NestedScrollView; a
                                                                                                            // different root type fails here with
                                                                                                            // ClassCastException.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                                            // binding is assigned only after every required view
                                                                                                            // is found. A layout missing any view leaves binding
                                                                                                            // untouched, and onCreateView throws instead of
                                                                                                            // returning a partial binding.
                                                                                                            this.binding = new FragmentItemBinding(nestedScrollView, achievementsEmpty, achievementsRecyclerView, achievementsTitle, description, descriptionTitle, includeStatsBinding, feedItemBinding, navUpBtn, purchasesEmpty, purchasesRecyclerView, purchasesTitle, statsTitle, userLike);
                                                                                                            // The static is copied once, so the fill below works
                                                                                                            // from a single item reference.
                                                                                                            Item currentItem = ItemFragment.currentItem;
                                                                                                            if (currentItem != null) {
                                                                                                                Intrinsics.checkNotNull(currentItem);
                                                                                                                FragmentItemBinding fragmentItemBinding = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding);
                                                                                                                fragmentItemBinding.includeTopCard.title.setText(currentItem.getTitle());
                                                                                                                FragmentItemBinding fragmentItemBinding2 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding2);
                                                                                                                // The author string is passed as the format argument
                                                                                                                // of R.string.author.
                                                                                                                fragmentItemBinding2.includeTopCard.subTitle.setText(getString(R.string.author, currentItem.getAuthor()));
                                                                                                                setUserLikeIcon(currentItem);
                                                                                                                // text is scratch shared by the description, like
                                                                                                                // and dislike steps. Each step assigns it before use
                                                                                                                // except the description loop, which starts from
                                                                                                                // this empty string.
                                                                                                                String text = "";
                                                                                                                // A non-null description is shown directly.
                                                                                                                // Otherwise the Description entry is looked for in
                                                                                                                // the item's field maps, and with null or empty
                                                                                                                // fields the description view keeps its layout text.
                                                                                                                if (currentItem.getDescription() == null) {
                                                                                                                    List<Map<String, String>> fields = currentItem.getFields();
                                                                                                                    if (fields != null) {
                                                                                                                        for (Map<String, String> map : fields) {
                                                                                                                            // A later map holding the key overwrites an earlier
                                                                                                                            // one. Example: fields [{Description=a}, {Other=b},
                                                                                                                            // {Description=c}] shows a, then a, then c.
                                                                                                                            if (map.containsKey("Description")) {
                                                                                                                                String value = map.get("Description");
                                                                                                                                // A Description key mapped to null throws
                                                                                                                                // NullPointerException here rather than showing
                                                                                                                                // empty text.
                                                                                                                                Intrinsics.checkNotNull(value);
                                                                                                                                text = value;
                                                                                                                            }
                                                                                                                            // Inside the loop, so the view shows whatever text
                                                                                                                            // holds after each map.
                                                                                                                            FragmentItemBinding fragmentItemBinding3 = this.binding;
                                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding3);
                                                                                                                            TextView descriptionView = fragmentItemBinding3.description;
                                                                                                                            descriptionView.setText(text);
                                                                                                                        }
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding4 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding4);
                                                                                                                    fragmentItemBinding4.description.setText(currentItem.getDescription());
                                                                                                                }
                                                                                                                TextView countView;
                                                                                                                // With a like list, the entry at index 1 is shown,
                                                                                                                // or - if lastIndex is below 1. Example: [5, 12]
                                                                                                                // shows 12, while [5] shows -.
                                                                                                                if (currentItem.getLike() != null) {
                                                                                                                    FragmentItemBinding fragmentItemBinding5 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding5);
                                                                                                                    TextView likeView = fragmentItemBinding5.includeTopCard.like;
                                                                                                                    List<String> likes = currentItem.getLike();
                                                                                                                    Intrinsics.checkNotNull(likes);
                                                                                                                    countView = likeView;
                                                                                                                    text = 1 <= AppHelpers.lastIndex(likes) ? likes.get(1) : "-";
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding6 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding6);
                                                                                                                    TextView likeView = fragmentItemBinding6.includeTopCard.like;
                                                                                                                    // Without a like list, the like view shows the
                                                                                                                    // item's fav list instead, reading index 0 rather
                                                                                                                    // than index 1.
                                                                                                                    List<String> fav = currentItem.getFav();
                                                                                                                    countView = likeView;
                                                                                                                    // Example: a null fav gives null text, which
                                                                                                                    // TextView shows as empty; an empty fav gives -; fav
                                                                                                                    // [7] gives 7.
                                                                                                                    text = fav == null ? null : (AppHelpers.lastIndex(fav) >= 0 ? fav.get(0) : "-");
                                                                                                                }
                                                                                                                // countView is reused: first the like view, then
                                                                                                                // the dislike view.
                                                                                                                countView.setText(text);
                                                                                                                // Dislike uses the same index-1 rule as like. With
                                                                                                                // no dislike list it shows -, and there is no
                                                                                                                // fallback list.
                                                                                                                if (currentItem.getDislike() != null) {
                                                                                                                    FragmentItemBinding fragmentItemBinding7 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding7);
                                                                                                                    countView = fragmentItemBinding7.includeTopCard.dislike;
                                                                                                                    List<String> dislikes = currentItem.getDislike();
                                                                                                                    Intrinsics.checkNotNull(dislikes);
                                                                                                                    text = 1 <= AppHelpers.lastIndex(dislikes) ? dislikes.get(1) : "-";
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding8 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding8);
                                                                                                                    countView = fragmentItemBinding8.includeTopCard.dislike;
                                                                                                                    text = "-";
                                                                                                                }
                                                                                                                countView.setText(text);
                                                                                                                // getImgs is called without a null check, so the
                                                                                                                // item must return a non-null list. Only its first
                                                                                                                // entry is loaded.
                                                                                                                if (!currentItem.getImgs().isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding9 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding9);
                                                                                                                    ImageView imageView = fragmentItemBinding9.includeTopCard.image;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.includeTopCard.image");
                                                                                                                    String imageUrl = currentItem.getImgs().get(0);
                                                                                                                    ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                                                                                                                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                                                                                                                    // The string goes to Coil as request data; the load
                                                                                                                    // runs asynchronously and fills the card image when
                                                                                                                    // it finishes.
                                                                                                                    builder.data(imageUrl);
                                                                                                                    builder.target(imageView);
                                                                                                                    imageLoader.enqueue(builder.build());
                                                                                                                }
                                                                                                                FragmentItemBinding fragmentItemBinding10 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding10);
                                                                                                                // The heart and play views get listeners built from
                                                                                                                // the same two arguments in opposite order. In Java
                                                                                                                // that order selects which ItemActionListener
                                                                                                                // constructor runs.
                                                                                                                fragmentItemBinding10.userLike.setOnClickListener(new ItemActionListener(currentItem, this));
                                                                                                                FragmentItemBinding fragmentItemBinding11 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding11);
                                                                                                                fragmentItemBinding11.includeTopCard.play.setOnClickListener(new ItemActionListener(this, currentItem));
                                                                                                                // Stats is read by position below: entries 0, 2, 3
                                                                                                                // and 5 feed the online, visits, created and size
                                                                                                                // views, and entries 1 and 4 are not read here.
                                                                                                                Stats stats = currentItem.getStats();
                                                                                                                // Null or empty stats hide both the title and the
                                                                                                                // block, so no space is
                                                                                                                // kept for them.
                                                                                                                if (stats == null || stats.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding12 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding12);
                                                                                                                    fragmentItemBinding12.statsTitle.setVisibility(View.GONE);
                                                                                                                    FragmentItemBinding fragmentItemBinding13 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding13);
                                                                                                                    fragmentItemBinding13.includeStats.root.setVisibility(View.GONE);
                                                                                                                } else {
                                                                                                                    // getOrNull returns null for an index past the end,
                                                                                                                    // so a short list skips the later views. Example: a
                                                                                                                    // list of four maps fills online, visits and
                                                                                                                    // created, and leaves the size view with its layout
                                                                                                                    // text.
                                                                                                                    Map active = CollectionsKt.getOrNull(currentItem.getStats(), 0);
                                                                                                                    Map visits = CollectionsKt.getOrNull(currentItem.getStats(), 2);
                                                                                                                    Map created = CollectionsKt.getOrNull(currentItem.getStats(), 3);
                                                                                                                    Map serverSize = CollectionsKt.getOrNull(currentItem.getStats(), 5);
                                                                                                                    // Each map is read by its own key. If that key is
                                                                                                                    // absent, get returns null, and the formatting in
                                                                                                                    // getString writes it as the text null.
                                                                                                                    if (active != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding14 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding14);
                                                                                                                        fragmentItemBinding14.includeStats.statOnline.setText(getString(R.string.stats_online, active.get("Active")));
                                                                                                                    }
                                                                                                                    if (created != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding15 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding15);
                                                                                                                        fragmentItemBinding15.includeStats.statCreated.setText(getString(R.string.stats_created, created.get("Created")));
                                                                                                                    }
                                                                                                                    if (visits != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding16 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding16);
                                                                                                                        fragmentItemBinding16.includeStats.statVisits.setText(getString(R.string.stats_visits, visits.get("Visits")));
                                                                                                                    }
                                                                                                                    if (serverSize != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding17 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding17);
                                                                                                                        fragmentItemBinding17.includeStats.statSize.setText(getString(R.string.stats_size, serverSize.get("Server Size")));
                                                                                                                    }
                                                                                                                }
                                                                                                                // Null or empty shows the empty label.
                                                                                                                // Otherwise the adapter is set and
                                                                                                                // the label's visibility is left to the layout.
                                                                                                                Collection<?> achievements = currentItem.getAchievements();
                                                                                                                if (achievements == null || achievements.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding18 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding18);
                                                                                                                    fragmentItemBinding18.achievementsEmpty.setVisibility(View.VISIBLE);
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding19 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding19);
                                                                                                                    fragmentItemBinding19.achievementsRecyclerView.setAdapter(new AchievementsAdapter(currentItem.getAchievements()));
                                                                                                                }
                                                                                                                Collection<?> purchases = currentItem.getPurchases();
                                                                                                                // Purchases follow the same rule as achievements:
                                                                                                                // null or empty shows the empty label, and anything
                                                                                                                // else gets an adapter.
                                                                                                                if (purchases == null || purchases.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding20 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding20);
                                                                                                                    fragmentItemBinding20.purchasesEmpty.setVisibility(View.VISIBLE);
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding21 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding21);
                                                                                                                    fragmentItemBinding21.purchasesRecyclerView.setAdapter(new PurchasesAdapter(currentItem.getPurchases()));
                                                                                                                }
                                                                                                            }
                                                                                                            // Runs whether or not currentItem was null, so the
                                                                                                            // navigation button is wired on every view that was
                                                                                                            // built successfully.
                                                                                                            FragmentItemBinding fragmentItemBinding22 = this.binding;
                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding22);
                                                                                                            fragmentItemBinding22.navUpBtn.setOnClickListener(new DialogButtonListener(this));
                                                                                                            FragmentItemBinding fragmentItemBinding23 = this.binding;
                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding23);
                                                                                                            NestedScrollView root = fragmentItemBinding23.root;
                                                                                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                            // root is the view inflated at the start, now
                                                                                                            // reached through the binding.
                                                                                                            return root;
                                                                                                        }
                                                                                                        // Reached when only userLike is missing. The other
                                                                                                        // root-level misses set missingId in the else branches
                                                                                                        // below.
                                                                                                        missingId = R.id.userLike;
                                                                                                    } else {
                                                                                                        missingId = R.id.statsTitle;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.purchasesTitle;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.purchasesRecyclerView;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.purchasesEmpty;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.navUpBtn;
                                                                                    }
                                                                                    // Leaves the labeled block and throws with the
                                                                                    // root's resources, naming the root-level view held
                                                                                    // in missingId.
                                                                                    break missingView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A missing top-card child is reported through
                                                    // includeTopCard's resources, with topCardViewId
                                                    // naming it; getResourceName gives the full
                                                    // package:type/entry name.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(includeTopCard.getResources().getResourceName(topCardViewId)));
                                                }
                                                // Reached only when includeTopCard itself is
                                                // missing, since a missing top-card child throws
                                                // just above.
                                                missingId = R.id.includeTopCard;
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                                // Reached only when a stat view under includeStats is missing.
                                // When all four are found, control returns, throws at the top-card
                                // check or breaks out of the labeled block.
                                throw new NullPointerException("Missing required view with ID: ".concat(includeStats.getResources().getResourceName(statsViewId)));
                            }
                        }
                    }
                }
            }
        }
        // Reached for any root-level view not found. missingId names the first such view checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
