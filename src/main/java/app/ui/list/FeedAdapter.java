/*
 * Turns a list of Item objects into card rows for a RecyclerView. onCreateViewHolder inflates
 * item_feed, looks up each required child view by id and wraps them in a FeedItemBinding, failing
 * at once if any is absent. onBindViewHolder then hands the item at the position to
 * FeedViewHolder.bind, which fills the title, author line, like and dislike texts, the heart icon
 * and the first picture. Images go through Coil's image loader, so bind only enqueues requests
 * that finish later. The adapter reads the list it was given on every bind and count, so changes
 * to that list appear only after the usual RecyclerView notify calls.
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

import com.ropps.prison.escape.R;

import java.util.List;

import net.calnolix.bestapp.logic.pojo.Item;

import app.databinding.FeedItemBinding;
import app.listener.ItemListener;
import app.util.AppHelpers;


import coil.Coil;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

import app.item.ui.DialogDismissListener;

public final class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    /**
     * Held by the reference passed in, not copied; getItemCount and onBindViewHolder both read it,
     * so it must stay non-null and every bound position must lie within its size.
     */
    public List<Item> items;
    public ItemListener clickListener;

    public FeedAdapter(List<Item> feeds, ItemListener listener) {
        this.items = feeds;
        this.clickListener = listener;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.dislike;
        // missingId is set before each lookup, so when the chain stops the exception names the
        // first absent view; for example, with dislike, image and imageCard found but like absent,
        // the message names R.id.like.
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
                                            // The cast requires item_feed's root to be a CardView;
                                            // any other root type throws ClassCastException here.
                                            CardView root = (CardView) view;
                                            FeedItemBinding binding = new FeedItemBinding(root, dislike, image, imageCard,
                                                    like, linearLayout, play, subTitle, title, userLike, 0);
                                            return new FeedViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        // position comes from RecyclerView and must be within items, otherwise get throws
        // IndexOutOfBoundsException.
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its FeedAdapter, which bind passes on
     * through FeedAdapter.this.
     */
    public final class FeedViewHolder extends RecyclerView.ViewHolder {

        public final FeedItemBinding binding;

        public FeedViewHolder(FeedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static final int viewType = 0;

        /**
         * Runs again for every recycled row, so each view is set on every path; that is why
         * dislike falls back to "-" and the picture is cleared before a new load.
         */
        public void bind(Item item) {

            binding.title.setText(item.getTitle());
            // R.string.author is a format string that receives the author as its argument.
            binding.subTitle.setText(binding.getRoot().getContext().getString(R.string.author, item.getAuthor()));

            // Both branches build the same Coil request and differ only in the drawable: the
            // filled heart when the user has liked the item, the outline one otherwise.
            if (item.getUserLike()) {
                ImageView imageView = binding.userLike;
                int resourceId = R.drawable.heart_fill_small;
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(Integer.valueOf(resourceId));
                builder.target(imageView);
                Context context = imageView.getContext();
                Coil.imageLoader(context).enqueue(builder.build());
            } else {
                ImageView imageView = binding.userLike;
                int resourceId = R.drawable.heart_outline_small;
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(Integer.valueOf(resourceId));
                builder.target(imageView);
                Context context = imageView.getContext();
                Coil.imageLoader(context).enqueue(builder.build());
            }

            // the second entry of the like list is shown, else the first fav entry
            if (item.getLike() != null) {
                List<String> like = item.getLike();
                // Index 1 is read only when lastIndex reports at least 1; a smaller result shows
                // "-".
                binding.like.setText(1 <= AppHelpers.lastIndex(like) ? like.get(1) : "-");
            } else {
                List<String> fav = item.getFav();
                // A null fav list passes null to setText, which a TextView shows as empty text,
                // while an existing fav list whose lastIndex is below 0 shows "-".
                binding.like.setText(fav == null ? null : (AppHelpers.lastIndex(fav) >= 0 ? fav.get(0) : "-"));
            }

            // Same rule as like: index 1 when lastIndex reaches 1, otherwise "-", and a null
            // dislike list also shows "-".
            if (item.getDislike() != null) {
                List<String> dislike = item.getDislike();
                binding.dislike.setText(1 <= AppHelpers.lastIndex(dislike) ? dislike.get(1) : "-");
            } else
                binding.dislike.setText("-");

            // A recycled row drops the previous item's picture, and any load of it still running.
            CoilUtils.clear(binding.image);
            binding.image.setImageDrawable(null);
            // getImgs must not return null, since isEmpty is called on it directly; only the first
            // URL is loaded, into the view cleared above.
            if (!item.getImgs().isEmpty()) {
                ImageView imageView = binding.image;
                String url = item.getImgs().get(0);
                ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                builder.data(url);
                builder.target(imageView);
                Context context = imageView.getContext();
                Coil.imageLoader(context).enqueue(builder.build());
            }

            // A fresh listener is made on each bind so a click carries the item now shown in this
            // row, not one from an earlier binding.
            binding.getRoot().setOnClickListener(new DialogDismissListener(FeedAdapter.this, item));
        }
    }
}
