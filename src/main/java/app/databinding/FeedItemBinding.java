/*
 * Holds the views of one item card for the code that fills it. The caller finds each view and
 * passes it in, and this class only keeps them. FragmentItemBinding carries one of these as the
 * card at the top of the item screen.
 */
package app.databinding;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of an item card: the top card of fragment_item, or a row of item_feed and item_user.
 */
public final class FeedItemBinding {
    public final ViewGroup root;
    public final TextView dislike;
    public final ImageView image;
    public final TextView like;
    public final TextView play;
    public final TextView subTitle;
    public final TextView title;
    public final ImageView userLike;

    /**
     * Used where the card has no heart of its own, so userLike stays null and callers must check
     * it before use.
     */
    public FeedItemBinding(FrameLayout root, TextView dislike, ImageView image, CardView imageCard, TextView like,
                           LinearLayout linearLayout, TextView play, TextView subTitle, TextView title, FrameLayout container) {
        this(root, dislike, image, imageCard, like, linearLayout, play, subTitle, title, null, 0);
    }

    public FeedItemBinding(ViewGroup root, TextView dislike, ImageView image, CardView imageCard, TextView like,
                           LinearLayout linearLayout, TextView play, TextView subTitle, TextView title, ImageView userLike,
                           int variant) {
        this.root = root;
        this.dislike = dislike;
        this.image = image;
        this.like = like;
        this.play = play;
        this.subTitle = subTitle;
        this.title = title;
        this.userLike = userLike;
    }

    /**
     * Returned as a plain ViewGroup, so either constructor's root type works.
     */
    public ViewGroup getRoot() {
        return root;
    }
}
