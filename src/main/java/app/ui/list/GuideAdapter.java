/*
 * Shows guide rows in a RecyclerView from three parallel lists, where position n takes the nth
 * title, subtitle and image URL. onCreateViewHolder inflates item_guide and checks its three child
 * views, throwing if one is missing; onBindViewHolder passes all three lists and the position to
 * GuideViewHolder.bind. The row count comes from titles alone, so subtitles and imageUrls may be
 * shorter and are read with getOrNull, which yields null past their end.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ropps.prison.escape.R;

import java.util.List;

import app.databinding.GuideItemBinding;
import app.util.AppHelpers;

import coil.Coil;
import coil.request.ImageRequest;

import kotlin.collections.CollectionsKt;

public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    /**
     * Its size alone sets the row count; all three lists are held as passed, not copied.
     */
    public List<String> titles;
    public List<String> subtitles;
    public List<String> imageUrls;

    public GuideAdapter(List<String> titles, List<String> subtitles, List<String> imageUrls) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.imageUrls = imageUrls;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.image;
        // missingId is set before each lookup, so a failed chain reports the first absent id, for
        // example R.id.text when image is found but text is not.
        ImageView image = (ImageView) AppHelpers.findDescendantView(view, R.id.image);
        if (image != null) {
            missingId = R.id.text;
            TextView text = (TextView) AppHelpers.findDescendantView(view, R.id.text);
            if (text != null) {
                missingId = R.id.title;
                TextView title = (TextView) AppHelpers.findDescendantView(view, R.id.title);
                if (title != null) {
                    // Requires the item_guide root to be a LinearLayout; another root type fails
                    // this cast.
                    LinearLayout root = (LinearLayout) view;
                    GuideItemBinding binding = new GuideItemBinding(root, image, text, title);
                    return new GuideViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        holder.bind(titles, subtitles, imageUrls, position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public final class GuideViewHolder extends RecyclerView.ViewHolder {

        public final GuideItemBinding binding;

        public GuideViewHolder(GuideItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        public void bind(List<String> titles, List<String> subtitles, List<String> imageUrls, int position) {
            // getOrNull returns null instead of throwing past a list's end, so position 3 with
            // only two subtitles gives a null subTitle.
            String title = CollectionsKt.getOrNull(titles, position);
            String subTitle = CollectionsKt.getOrNull(subtitles, position);
            String imageUrl = CollectionsKt.getOrNull(imageUrls, position);

            // A null value skips setText, leaving the view's current text in place.
            if (title != null) binding.title.setText(title);
            if (subTitle != null) binding.text.setText(subTitle);

            ImageView imageView = binding.image;
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            // The URL goes in as is, including null when imageUrls is shorter than titles; the
            // request is enqueued and completes asynchronously.
            builder.data(imageUrl);
            builder.target(imageView);
            Context context = imageView.getContext();
            Coil.imageLoader(context).enqueue(builder.build());
        }
    }
}
