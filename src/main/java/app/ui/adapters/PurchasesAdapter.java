/*
 * Displays a list of Purchases as RecyclerView rows built from the item_purchases layout.
 * onCreateViewHolder checks that the cost, image and title views exist and wraps them in a
 * GuideItemBinding held by the view holder. onBindViewHolder sets the title and cost text and
 * queues a Coil load of the item's image into the row.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ropps.prison.escape.R;

import app.util.AppHelpers;

import coil.Coil;
import coil.ImageLoader;

import java.util.List;

import net.calnolix.bestapp.logic.pojo.Purchases;

import coil.request.ImageRequest;

import app.databinding.GuideItemBinding;

public final class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {

    /**
     * Read on every count and bind call; changes to this list need an adapter notification before
     * the rows reflect them.
     */
    public List<Purchases> purchases;


    public PurchasesAdapter(List<Purchases> purchases) {
        this.purchases = purchases;
    }


    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchases, parent, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.cost;
        TextView cost = (TextView) AppHelpers.findDescendantView(view, R.id.cost);
        if (cost != null) {
            missingId = R.id.image;
            ImageView image = (ImageView) AppHelpers.findDescendantView(view, R.id.image);
            if (image != null) {
                missingId = R.id.title;
                TextView title = (TextView) AppHelpers.findDescendantView(view, R.id.title);
                if (title != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException before any binding is built.
                    LinearLayout root = (LinearLayout) view;
                    GuideItemBinding binding = new GuideItemBinding(root, cost, image, title);
                    return new PurchaseViewHolder(binding);
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing id in the
        // order cost, image, title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        Purchases item = purchases.get(position);

        holder.binding.title.setText(item.getTitle());
        ImageView image = holder.binding.image;
        Context context = image.getContext();
        ImageLoader imageLoader = Coil.imageLoader(context);
        ImageRequest.Builder request = new ImageRequest.Builder(context);
        request.data(item.getImgUrl());
        request.target(image);
        // enqueue returns at once, so the cost text below is set before the image finishes
        // loading.
        imageLoader.enqueue(request.build());
        holder.binding.cost.setText(item.getCost());
    }


    @Override
    public int getItemCount() {
        return purchases.size();
    }


    /**
     * Inner class, so each holder references its adapter; the binding's root is passed up as the
     * itemView.
     */
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public PurchaseViewHolder(GuideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GuideItemBinding binding;
    }


}
