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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.logic.pojo.Stats;

/**
 * Detail screen for one item. All of its content comes from the static currentItem that is present
 * when the view is created.
 */
public final class ItemFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access checks it, so use outside
     * that window throws.
     */
    public FragmentItemBinding binding;
    /**
     * Shared by every instance. Set it before the view is created. If it is null, only the back
     * button is wired and every content view keeps its layout defaults.
     */
    public static Item currentItem;

    @Override
    public void onDestroyView() {
        // Calling super sets mCalled, Fragment's check that the super implementation ran. Without
        // it, the framework throws after this returns.
        super.onDestroyView();
        // Drops the view references once the view is gone, so later binding use fails fast rather
        // than touching a dead hierarchy.
        this.binding = null;
    }

    /**
     * Swaps the like icon to match getUserLike: filled heart when true, outline otherwise. Needs a
     * live binding.
     */
    public final void setUserLikeIcon(Item currentItem) {
        if (currentItem.getUserLike()) {
            FragmentItemBinding fragmentItemBinding = this.binding;
            Intrinsics.checkNotNull(fragmentItemBinding);
            ImageView imageView = fragmentItemBinding.userLike;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.userLike");
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            // The drawable resource ID is passed as the image data, so the loader resolves it like
            // any other source.
            builder.data(Integer.valueOf(R.drawable.heart_fill_small));
            builder.target(imageView);
            imageLoader.enqueue(builder.build());
            return;
        }
        FragmentItemBinding fragmentItemBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentItemBinding2);
        ImageView imageView2 = fragmentItemBinding2.userLike;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.userLike");
        ImageLoader imageLoader2 = Coil.imageLoader(imageView2.getContext());
        ImageRequest.Builder builder2 = new ImageRequest.Builder(imageView2.getContext());
        builder2.data(Integer.valueOf(R.drawable.heart_outline_small));
        builder2.target(imageView2);
        imageLoader2.enqueue(builder2.build());
    }

    /**
     * Binds every view by hand, then fills them from currentItem. A missing view ends in a
     * NullPointerException naming that view's resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View inflate = inflater.inflate(R.layout.fragment_item, container, false);
        // i holds the ID of the root-level view being looked up. It is reassigned before each
        // lookup so the final throw names the first one not found.
        int i = R.id.achievementsEmpty;
        TextView textView = (TextView) AppHelpers.findDescendantView(inflate, R.id.achievementsEmpty);
        // Views missing from the root layout leave this block and are reported against the root view
        missingView:
        if (textView != null) {
            i = R.id.achievementsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) AppHelpers.findDescendantView(inflate, R.id.achievementsRecyclerView);
            if (recyclerView != null) {
                i = R.id.achievementsTitle;
                TextView textView2 = (TextView) AppHelpers.findDescendantView(inflate, R.id.achievementsTitle);
                if (textView2 != null) {
                    i = R.id.description;
                    TextView textView3 = (TextView) AppHelpers.findDescendantView(inflate, R.id.description);
                    if (textView3 != null) {
                        i = R.id.descriptionTitle;
                        TextView textView4 = (TextView) AppHelpers.findDescendantView(inflate, R.id.descriptionTitle);
                        if (textView4 != null) {
                            i = R.id.includeStats;
                            // Children of the stats include are searched under the include's own
                            // root, and failures are tracked in statsViewId.
                            View viewFindViewById = AppHelpers.findDescendantView(inflate, R.id.includeStats);
                            if (viewFindViewById != null) {
                                int statsViewId = R.id.statCreated;
                                TextView textView5 = (TextView) AppHelpers.findDescendantView(viewFindViewById, R.id.statCreated);
                                if (textView5 != null) {
                                    statsViewId = R.id.statOnline;
                                    TextView textView6 = (TextView) AppHelpers.findDescendantView(viewFindViewById, R.id.statOnline);
                                    if (textView6 != null) {
                                        statsViewId = R.id.statSize;
                                        TextView textView7 = (TextView) AppHelpers.findDescendantView(viewFindViewById, R.id.statSize);
                                        if (textView7 != null) {
                                            statsViewId = R.id.statVisits;
                                            TextView textView8 = (TextView) AppHelpers.findDescendantView(viewFindViewById, R.id.statVisits);
                                            if (textView8 != null) {
                                                // The include root is passed twice, as root and as
                                                // container. It must be a LinearLayout, or these
                                                // casts throw ClassCastException.
                                                IncludeStatsBinding includeStatsBinding = new IncludeStatsBinding((LinearLayout) viewFindViewById, textView5, textView6, textView7, textView8, (LinearLayout) viewFindViewById);
                                                // The top card include follows the same scheme: its
                                                // children are searched under its root and failures
                                                // are tracked in topCardViewId.
                                                View viewFindViewById2 = AppHelpers.findDescendantView(inflate, R.id.includeTopCard);
                                                if (viewFindViewById2 != null) {
                                                    int topCardViewId = R.id.dislike;
                                                    TextView textView9 = (TextView) AppHelpers.findDescendantView(viewFindViewById2, R.id.dislike);
                                                    if (textView9 != null) {
                                                        topCardViewId = R.id.image;
                                                        ImageView imageView = (ImageView) AppHelpers.findDescendantView(viewFindViewById2, R.id.image);
                                                        if (imageView != null) {
                                                            topCardViewId = R.id.imageCard;
                                                            CardView cardView = (CardView) AppHelpers.findDescendantView(viewFindViewById2, R.id.imageCard);
                                                            if (cardView != null) {
                                                                topCardViewId = R.id.like;
                                                                TextView textView10 = (TextView) AppHelpers.findDescendantView(viewFindViewById2, R.id.like);
                                                                if (textView10 != null) {
                                                                    topCardViewId = R.id.linearLayout;
                                                                    LinearLayout linearLayout = (LinearLayout) AppHelpers.findDescendantView(viewFindViewById2, R.id.linearLayout);
                                                                    if (linearLayout != null) {
                                                                        topCardViewId = R.id.play;
                                                                        TextView textView11 = (TextView) AppHelpers.findDescendantView(viewFindViewById2, R.id.play);
                                                                        if (textView11 != null) {
                                                                            topCardViewId = R.id.subTitle;
                                                                            TextView textView12 = (TextView) AppHelpers.findDescendantView(viewFindViewById2, R.id.subTitle);
                                                                            if (textView12 != null) {
                                                                                topCardViewId = R.id.title;
                                                                                TextView textView13 = (TextView) AppHelpers.findDescendantView(viewFindViewById2, R.id.title);
                                                                                if (textView13 != null) {
                                                                                    // The top card root must be a FrameLayout. Like the
                                                                                    // stats root, it fills both root and container
                                                                                    // slots.
                                                                                    FeedItemBinding feedItemBinding = new FeedItemBinding((FrameLayout) viewFindViewById2, textView9, imageView, cardView, textView10, linearLayout, textView11, textView12, textView13, (FrameLayout) viewFindViewById2);
                                                                                    // From here on, a missing view sets i in the
                                                                                    // matching else branch instead of before the lookup.
                                                                                    TextView textView14 = (TextView) AppHelpers.findDescendantView(inflate, R.id.navUpBtn);
                                                                                    if (textView14 != null) {
                                                                                        TextView textView15 = (TextView) AppHelpers.findDescendantView(inflate, R.id.purchasesEmpty);
                                                                                        if (textView15 != null) {
                                                                                            RecyclerView recyclerView2 = (RecyclerView) AppHelpers.findDescendantView(inflate, R.id.purchasesRecyclerView);
                                                                                            if (recyclerView2 != null) {
                                                                                                TextView textView16 = (TextView) AppHelpers.findDescendantView(inflate, R.id.purchasesTitle);
                                                                                                if (textView16 != null) {
                                                                                                    TextView textView17 = (TextView) AppHelpers.findDescendantView(inflate, R.id.statsTitle);
                                                                                                    if (textView17 != null) {
                                                                                                        ImageView imageView2 = (ImageView) AppHelpers.findDescendantView(inflate, R.id.userLike);
                                                                                                        if (imageView2 != null) {
                                                                                                            // The layout's root must be a NestedScrollView. Any
                                                                                                            // other root type throws ClassCastException here.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                                                                            this.binding = new FragmentItemBinding(nestedScrollView, textView, recyclerView, textView2, textView3, textView4, includeStatsBinding, feedItemBinding, textView14, textView15, recyclerView2, textView16, textView17, imageView2);
                                                                                                            // This local shadows the static field and the method
                                                                                                            // parameter of the same name. Everything below reads
                                                                                                            // the snapshot taken here.
                                                                                                            Item currentItem = ItemFragment.currentItem;
                                                                                                            if (currentItem != null) {
                                                                                                                Intrinsics.checkNotNull(currentItem);
                                                                                                                FragmentItemBinding fragmentItemBinding = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding);
                                                                                                                fragmentItemBinding.includeTopCard.title.setText(currentItem.getTitle());
                                                                                                                FragmentItemBinding fragmentItemBinding2 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding2);
                                                                                                                // Formats the author into the string resource's
                                                                                                                // placeholder.
                                                                                                                fragmentItemBinding2.includeTopCard.subTitle.setText(getString(R.string.author, currentItem.getAuthor()));
                                                                                                                // The like icon is set before the rest of the
                                                                                                                // content, from the same item.
                                                                                                                setUserLikeIcon(currentItem);
                                                                                                                // Reused below as the text for the description, like
                                                                                                                // and dislike views. Each branch assigns it before
                                                                                                                // use.
                                                                                                                String str = "";
                                                                                                                // With no description, the text comes from the
                                                                                                                // "Description" key in the fields maps. The last map
                                                                                                                // holding that key wins, and maps without it leave
                                                                                                                // the earlier value.
                                                                                                                if (currentItem.getDescription() == null) {
                                                                                                                    List<Map<String, String>> fields = currentItem.getFields();
                                                                                                                    if (fields != null) {
                                                                                                                        // The text is written on every pass. An empty or
                                                                                                                        // null fields list leaves the view untouched, while
                                                                                                                        // maps without the key write the current value,
                                                                                                                        // which starts empty.
                                                                                                                        for (Map<String, String> map : fields) {
                                                                                                                            if (map.containsKey("Description")) {
                                                                                                                                String str2 = map.get("Description");
                                                                                                                                Intrinsics.checkNotNull(str2);
                                                                                                                                str = str2;
                                                                                                                            }
                                                                                                                            // Inside the loop, so the view shows whatever str
                                                                                                                            // holds after each map.
                                                                                                                            FragmentItemBinding fragmentItemBinding3 = this.binding;
                                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding3);
                                                                                                                            TextView textView18 = fragmentItemBinding3.description;
                                                                                                                            textView18.setText(str);
                                                                                                                        }
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding4 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding4);
                                                                                                                    fragmentItemBinding4.description.setText(currentItem.getDescription());
                                                                                                                }
                                                                                                                TextView textView19;
                                                                                                                // A like list takes precedence over fav, and both
                                                                                                                // feed the same like view.
                                                                                                                if (currentItem.getLike() != null) {
                                                                                                                    FragmentItemBinding fragmentItemBinding5 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding5);
                                                                                                                    TextView textView20 = fragmentItemBinding5.includeTopCard.like;
                                                                                                                    List<String> like = currentItem.getLike();
                                                                                                                    Intrinsics.checkNotNull(like);
                                                                                                                    textView19 = textView20;
                                                                                                                    // Shows the second entry only when the list has at
                                                                                                                    // least two. For example, ["x", "12"] shows "12",
                                                                                                                    // and ["x"] shows "-".
                                                                                                                    str = 1 <= AppHelpers.lastIndex(like) ? like.get(1) : "-";
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding6 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding6);
                                                                                                                    TextView textView21 = fragmentItemBinding6.includeTopCard.like;
                                                                                                                    // The fav list is read at position 0, unlike like
                                                                                                                    // and dislike, which read position 1.
                                                                                                                    List<String> fav = currentItem.getFav();
                                                                                                                    textView19 = textView21;
                                                                                                                    // An empty fav list shows "-". A null fav list
                                                                                                                    // passes null to setText.
                                                                                                                    str = fav == null ? null : (AppHelpers.lastIndex(fav) >= 0 ? fav.get(0) : "-");
                                                                                                                }
                                                                                                                // textView19 is reused: first the like view, then
                                                                                                                // the dislike view.
                                                                                                                textView19.setText(str);
                                                                                                                // Dislike follows the same position-1 rule as like.
                                                                                                                // Without a dislike list it always shows "-".
                                                                                                                if (currentItem.getDislike() != null) {
                                                                                                                    FragmentItemBinding fragmentItemBinding7 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding7);
                                                                                                                    textView19 = fragmentItemBinding7.includeTopCard.dislike;
                                                                                                                    List<String> dislike = currentItem.getDislike();
                                                                                                                    Intrinsics.checkNotNull(dislike);
                                                                                                                    str = 1 <= AppHelpers.lastIndex(dislike) ? dislike.get(1) : "-";
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding8 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding8);
                                                                                                                    textView19 = fragmentItemBinding8.includeTopCard.dislike;
                                                                                                                    str = "-";
                                                                                                                }
                                                                                                                textView19.setText(str);
                                                                                                                // getImgs must not return null, since isEmpty is
                                                                                                                // called on it directly. Only the first image is
                                                                                                                // loaded.
                                                                                                                if (!currentItem.getImgs().isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding9 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding9);
                                                                                                                    ImageView imageView3 = fragmentItemBinding9.includeTopCard.image;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(imageView3, "binding.includeTopCard.image");
                                                                                                                    // An empty list leaves the image view as the layout
                                                                                                                    // defines it.
                                                                                                                    String str3 = currentItem.getImgs().get(0);
                                                                                                                    ImageLoader imageLoader = Coil.imageLoader(imageView3.getContext());
                                                                                                                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView3.getContext());
                                                                                                                    builder.data(str3);
                                                                                                                    builder.target(imageView3);
                                                                                                                    imageLoader.enqueue(builder.build());
                                                                                                                }
                                                                                                                FragmentItemBinding fragmentItemBinding10 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding10);
                                                                                                                // The two listeners differ only in argument order,
                                                                                                                // which selects a different ItemActionListener
                                                                                                                // constructor. Keep each order as written.
                                                                                                                fragmentItemBinding10.userLike.setOnClickListener(new ItemActionListener(currentItem, this));
                                                                                                                FragmentItemBinding fragmentItemBinding11 = this.binding;
                                                                                                                Intrinsics.checkNotNull(fragmentItemBinding11);
                                                                                                                fragmentItemBinding11.includeTopCard.play.setOnClickListener(new ItemActionListener(this, currentItem));
                                                                                                                // Stats is a list of single-purpose maps read by
                                                                                                                // fixed position, not by key search.
                                                                                                                Stats stats = currentItem.getStats();
                                                                                                                // Null or empty stats hide both the title and the
                                                                                                                // block. The value 8 is View.GONE, so no space is
                                                                                                                // kept for them.
                                                                                                                if (stats == null || stats.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding12 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding12);
                                                                                                                    fragmentItemBinding12.statsTitle.setVisibility(8);
                                                                                                                    FragmentItemBinding fragmentItemBinding13 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding13);
                                                                                                                    ((LinearLayout) fragmentItemBinding13.includeStats.root).setVisibility(8);
                                                                                                                } else {
                                                                                                                    // Fixed positions: 0 holds "Active", 2 "Visits", 3
                                                                                                                    // "Created" and 5 "Server Size". Positions 1 and 4
                                                                                                                    // are not read.
                                                                                                                    Map map2 = (Map) CollectionsKt.getOrNull(currentItem.getStats(), 0);
                                                                                                                    Map map3 = (Map) CollectionsKt.getOrNull(currentItem.getStats(), 2);
                                                                                                                    Map map4 = (Map) CollectionsKt.getOrNull(currentItem.getStats(), 3);
                                                                                                                    Map map5 = (Map) CollectionsKt.getOrNull(currentItem.getStats(), 5);
                                                                                                                    // Each stat is written only when its entry is
                                                                                                                    // non-null. A stat left out keeps its layout text.
                                                                                                                    if (map2 != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding14 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding14);
                                                                                                                        ((TextView) fragmentItemBinding14.includeStats.statOnline).setText(getString(R.string.stats_online, map2.get("Active")));
                                                                                                                    }
                                                                                                                    if (map4 != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding15 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding15);
                                                                                                                        ((TextView) fragmentItemBinding15.includeStats.statCreated).setText(getString(R.string.stats_created, map4.get("Created")));
                                                                                                                    }
                                                                                                                    if (map3 != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding16 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding16);
                                                                                                                        ((TextView) fragmentItemBinding16.includeStats.statVisits).setText(getString(R.string.stats_visits, map3.get("Visits")));
                                                                                                                    }
                                                                                                                    if (map5 != null) {
                                                                                                                        FragmentItemBinding fragmentItemBinding17 = this.binding;
                                                                                                                        Intrinsics.checkNotNull(fragmentItemBinding17);
                                                                                                                        ((TextView) fragmentItemBinding17.includeStats.statSize).setText(getString(R.string.stats_size, map5.get("Server Size")));
                                                                                                                    }
                                                                                                                }
                                                                                                                // Null or empty shows the empty label. The value 0
                                                                                                                // is View.VISIBLE. Otherwise the adapter is set and
                                                                                                                // the label's visibility is left to the layout.
                                                                                                                Collection<?> achievements = currentItem.getAchievements();
                                                                                                                if (achievements == null || achievements.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding18 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding18);
                                                                                                                    fragmentItemBinding18.achievementsEmpty.setVisibility(0);
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding19 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding19);
                                                                                                                    fragmentItemBinding19.achievementsRecyclerView.setAdapter(new AchievementsAdapter(currentItem.getAchievements()));
                                                                                                                }
                                                                                                                // Same rule as achievements, applied to the
                                                                                                                // purchases label and list.
                                                                                                                Collection<?> purchases = currentItem.getPurchases();
                                                                                                                if (purchases == null || purchases.isEmpty()) {
                                                                                                                    FragmentItemBinding fragmentItemBinding20 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding20);
                                                                                                                    fragmentItemBinding20.purchasesEmpty.setVisibility(0);
                                                                                                                } else {
                                                                                                                    FragmentItemBinding fragmentItemBinding21 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(fragmentItemBinding21);
                                                                                                                    fragmentItemBinding21.purchasesRecyclerView.setAdapter(new PurchasesAdapter(currentItem.getPurchases()));
                                                                                                                }
                                                                                                            }
                                                                                                            // Wired whether or not currentItem was present, so
                                                                                                            // the screen can always be left.
                                                                                                            FragmentItemBinding fragmentItemBinding22 = this.binding;
                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding22);
                                                                                                            fragmentItemBinding22.navUpBtn.setOnClickListener(new DialogButtonListener(this));
                                                                                                            FragmentItemBinding fragmentItemBinding23 = this.binding;
                                                                                                            Intrinsics.checkNotNull(fragmentItemBinding23);
                                                                                                            // Returns the binding's root, which is the same view
                                                                                                            // as the inflated layout.
                                                                                                            NestedScrollView nestedScrollView2 = fragmentItemBinding23.root;
                                                                                                            Intrinsics.checkNotNullExpressionValue(nestedScrollView2, "binding.root");
                                                                                                            return nestedScrollView2;
                                                                                                        }
                                                                                                        // Reached when only userLike is missing. The other
                                                                                                        // root-level misses set i in the else branches
                                                                                                        // below.
                                                                                                        i = R.id.userLike;
                                                                                                    } else {
                                                                                                        i = R.id.statsTitle;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.purchasesTitle;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.purchasesRecyclerView;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.purchasesEmpty;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.navUpBtn;
                                                                                    }
                                                                                    // Leaves the labeled block and throws with the
                                                                                    // root's resources, naming the root-level view held
                                                                                    // in i.
                                                                                    break missingView;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A missing top card child is reported through the
                                                    // include's resources, using topCardViewId.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(viewFindViewById2.getResources().getResourceName(topCardViewId)));
                                                }
                                                // The top card include itself was not found, so the
                                                // throw below names it as a root-level view.
                                                i = R.id.includeTopCard;
                                                break missingView;
                                            }
                                        }
                                    }
                                }
                                // A missing stats child is reported through the include's
                                // resources, using statsViewId.
                                throw new NullPointerException("Missing required view with ID: ".concat(viewFindViewById.getResources().getResourceName(statsViewId)));
                            }
                        }
                    }
                }
            }
        }
        // Reached for any root-level view not found. i names the first such view checked.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
