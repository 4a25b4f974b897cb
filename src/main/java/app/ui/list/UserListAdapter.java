/*
 * Turns a list of Item objects into card rows for a RecyclerView. onCreateViewHolder inflates the
 * item_user layout, looks up each required child view, and wraps them in a FeedItemBinding held by
 * an ItemViewHolder; if a child is absent it throws a NullPointerException naming that view.
 * onBindViewHolder then fills the binding from the Item at the given position: title and author
 * text, a filled or outlined heart, like and dislike counts with "-" fallbacks, and the first
 * image URL, all images loaded asynchronously through Coil. The list and listener are public
 * fields stored by reference, not copied.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedItemBinding;
import app.item.ui.DialogDismissListener;
import app.listener.ItemListener;
import app.util.AppHelpers;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

import com.ropps.prison.escape.R;

import java.util.List;

import net.calnolix.bestapp.logic.pojo.Item;

// 使用 recycleView 异步加载图片
public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list on every call, so it must be non-null and
     * match what the RecyclerView was last told about.
     */
    public List<Item> items;
    public ItemListener itemListener;

    public UserListAdapter(List<Item> items, ItemListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        // missingId is set to each id just before that id is looked up, so when the chain stops,
        // the exception names the first absent view; for example, if dislike is found but image is
        // not, missingId is R.id.image.
        int missingId = R.id.dislike;
        TextView dislike = (TextView) AppHelpers.findDescendantView(view, R.id.dislike);
        if (dislike != null) {
            missingId = R.id.image;
            ImageView image = (ImageView) AppHelpers.findDescendantView(view, R.id.image);
            if (image != null) {
                missingId = R.id.imageCard;
                CardView imageCard = (CardView) AppHelpers.findDescendantView(view, R.id.imageCard);
                if (imageCard != null) {
                    missingId = R.id.like;
                    TextView like = (TextView) AppHelpers.findDescendantView(view, R.id.like);
                    if (like != null) {
                        missingId = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) AppHelpers.findDescendantView(view, R.id.linearLayout);
                        if (linearLayout != null) {
                            missingId = R.id.play;
                            TextView play = (TextView) AppHelpers.findDescendantView(view, R.id.play);
                            if (play != null) {
                                missingId = R.id.subTitle;
                                TextView subTitle = (TextView) AppHelpers.findDescendantView(view, R.id.subTitle);
                                if (subTitle != null) {
                                    missingId = R.id.title;
                                    TextView title = (TextView) AppHelpers.findDescendantView(view, R.id.title);
                                    if (title != null) {
                                        missingId = R.id.userLike;
                                        ImageView userLike = (ImageView) AppHelpers.findDescendantView(view, R.id.userLike);
                                        if (userLike != null) {
                                            // The layout's root must be a CardView, or this cast
                                            // throws ClassCastException.
                                            CardView root = (CardView) view;
                                            // The arguments must stay in the order the
                                            // FeedItemBinding constructor expects, since several
                                            // share the type TextView or ImageView.
                                            FeedItemBinding itemBinding = new FeedItemBinding(root, dislike, image, imageCard,
                                                    like, linearLayout, play, subTitle, title, userLike, 1);
                                            return new ItemViewHolder(itemBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The cast holds because onCreateViewHolder returns nothing but ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.binding.title.setText(item.getTitle());
        // The author is passed as the format argument of the R.string.author resource.
        itemViewHolder.binding.subTitle.setText(
                itemViewHolder.binding.getRoot().getContext().getString(R.string.author, item.getAuthor())
        );
        // The two branches differ only in the drawable; each request targets userLike, so a later
        // request replaces the heart shown by an earlier bind.
        if (item.getUserLike()) {
            ImageView imageView = itemViewHolder.binding.userLike;
            Context context = imageView.getContext();

            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(R.drawable.heart_fill_small);
            builder.target(imageView);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        } else {
            ImageView imageView = itemViewHolder.binding.userLike;
            Context context = imageView.getContext();

            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(R.drawable.heart_outline_small);
            builder.target(imageView);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        }
        // With a like list, the entry at index 1 is shown when AppHelpers.lastIndex reports at
        // least 1; for ["a", "12"] that is "12", while for ["a"] it is "-".
        if (item.getLike() != null) {
            itemViewHolder.binding.like.setText(
                    (1 <= AppHelpers.lastIndex(item.getLike()))
                            ? item.getLike().get(1)
                            : "-"
            );
        } else {
            // Without a like list, fav is used instead: a null fav sets the text to null,
            // otherwise its entry at index 0 is shown when lastIndex is at least 0, else "-".
            itemViewHolder.binding.like.setText(
                    (item.getFav() == null)
                            ? null
                            : (AppHelpers.lastIndex(item.getFav()) >= 0)
                                ? item.getFav().get(0)
                                : "-"
            );
        }
        // Uses the same index-1 rule as like, and shows "-" when the dislike list is null as well.
        itemViewHolder.binding.dislike.setText(
                (item.getDislike() != null)
                        ? (1 <= AppHelpers.lastIndex(item.getDislike()))
                            ? item.getDislike().get(1)
                            : "-"
                        : "-"
        );
        // A recycled holder drops the previous item's picture, and any load of it still running.
        CoilUtils.clear(itemViewHolder.binding.image);
        // Leaves the view blank while the new request loads, and blank for good when the item has
        // no images.
        itemViewHolder.binding.image.setImageDrawable(null);
        // getImgs must not return null; only the first URL is loaded.
        if (!item.getImgs().isEmpty()){
            ImageView imageView = itemViewHolder.binding.image;
            String url = item.getImgs().get(0);
            Context context = imageView.getContext();

            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(url);
            builder.target(imageView);
            ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        }
        // A new listener is built on each bind so that it captures the item now bound to this row,
        // not one from an earlier bind of the recycled view.
        itemViewHolder.binding.getRoot().setOnClickListener(new DialogDismissListener(this, item));
    }

    /**
     * Keeps the binding so that each bind reaches the views without searching the view tree again.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final FeedItemBinding binding;

        public static final int viewType = 0;

        public ItemViewHolder(FeedItemBinding feedItemBinding) {
            super(feedItemBinding.getRoot());
            binding = feedItemBinding;
        }
    }
}
