/*
 * Displays a list of Achievements as RecyclerView rows. onCreateViewHolder inflates the
 * item_achievement layout, checks that all six child views exist and wraps them in a binding held
 * by the view holder. onBindViewHolder then fills that binding for the item at the given position.
 * Each row shows a title, an image fetched asynchronously through Coil's shared image loader, and
 * up to three stat lines read from positional maps, with large won counts shortened to K+ or M+
 * text.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ropps.prison.escape.R;

import app.util.AppHelpers;

import coil.Coil;
import coil.ImageLoader;

import java.util.List;
import java.util.Map;

import net.calnolix.bestapp.logic.pojo.Achievements;

import coil.request.ImageRequest;

import app.databinding.ItemAchievementBinding;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementViewHolder> {

    /**
     * Read on every count and bind call, so replacing or mutating it needs an adapter notification
     * before the shown rows match the data.
     */
    public List<Achievements> achievements;


    public AchievementsAdapter(List<Achievements> achievements) {
        this.achievements = achievements;
    }


    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement, parent, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.achievementsRarity;
        TextView achievementsRarity = (TextView) AppHelpers.findDescendantView(view, R.id.achievementsRarity);
        if (achievementsRarity != null) {
            missingId = R.id.achievementsReceived;
            TextView achievementsReceived = (TextView) AppHelpers.findDescendantView(view, R.id.achievementsReceived);
            if (achievementsReceived != null) {
                missingId = R.id.achievementsTotalReceived;
                TextView achievementsTotalReceived = (TextView) AppHelpers.findDescendantView(view, R.id.achievementsTotalReceived);
                if (achievementsTotalReceived != null) {
                    missingId = R.id.image;
                    ImageView image = (ImageView) AppHelpers.findDescendantView(view, R.id.image);
                    if (image != null) {
                        missingId = R.id.imageCard;
                        CardView imageCard = (CardView) AppHelpers.findDescendantView(view, R.id.imageCard);
                        if (imageCard != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) AppHelpers.findDescendantView(view, R.id.title);
                            if (title != null) {
                                // The layout's root must be a ConstraintLayout; any other root
                                // type fails this cast with a ClassCastException rather than the
                                // exception below.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ItemAchievementBinding binding = new ItemAchievementBinding(root, achievementsRarity, achievementsReceived, achievementsTotalReceived, image, imageCard, title);
                                return new AchievementViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource of the first
        // missing view, for example the title id when the other five were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        Achievements item = achievements.get(position);

        holder.binding.title.setText(item.getTitle());
        ImageView image = holder.binding.image;
        Context context = image.getContext();
        // The request is queued, not run here, so the image appears after binding returns; the
        // image view's context serves both the loader and the request.
        ImageLoader imageLoader = Coil.imageLoader(context);
        ImageRequest.Builder request = new ImageRequest.Builder(context);
        request.data(item.getImgUrl());
        request.target(image);
        imageLoader.enqueue(request.build());


        // Stats are matched by position, not by key: index 0 carries Rarity, 1 Won Yesterday and 2
        // Won Ever. getOrNull returns null for a shorter list, and that text line is then not set.
        Map<String, String> statRarity = CollectionsKt.getOrNull(item.getStats(), 0);
        Map<String, String> statWon = CollectionsKt.getOrNull(item.getStats(), 1);
        Map<String, String> statWonTotal = CollectionsKt.getOrNull(item.getStats(), 2);

        if(statRarity != null) {
            holder.binding.achievementsRarity.setText(holder.binding.getRoot().getContext().getString(R.string.achievement_rarity, statRarity.get("Rarity")));
        }
        if(statWon != null) {
            // String.valueOf turns a missing key into the text null, which has four characters and
            // so becomes nK+ in the branch below.
            String won =  String.valueOf(statWon.get("Won Yesterday"));

            // Strings of 4 to 6 characters go through dropLast(…, 3) and get a "K+" suffix. Strings of 7
            // or more go through dropLast(…, 6) and get "M+". Strings of 3 or fewer are shown unchanged.
            // For example, "45210" has 5 characters and takes the K+ branch. The check uses string
            // length, so any character counts, not only digits.
            if (won.length() >= 4 && won.length() < 7) {
                won = StringsKt.dropLast(won, 3) + "K+";
            } else if(won.length() > 6){
                // For example, 1234567 has seven characters, loses six and becomes 1M+, while
                // 45210 keeps its first two characters and becomes 45K+.
                won = StringsKt.dropLast(won, 6) + "M+";
            }

            holder.binding.achievementsReceived.setText(holder.binding.getRoot().getContext().getString(R.string.achievement_received, won));
        }
        if(statWonTotal != null) {
            String wonTotal = String.valueOf(statWonTotal.get("Won Ever"));

            // Same shortening rule as the Won Yesterday count above, applied to the Won Ever
            // value.
            if (wonTotal.length() >= 4 && wonTotal.length() < 7) {
                wonTotal = StringsKt.dropLast(wonTotal, 3) + "K+";
            } else if(wonTotal.length() > 6){
                wonTotal = StringsKt.dropLast(wonTotal, 6) + "M+";
            }

            holder.binding.achievementsTotalReceived.setText(holder.binding.getRoot().getContext().getString(R.string.achievement_total, wonTotal));
        }
    }


    @Override
    public int getItemCount() {
        return achievements.size();
    }


    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter; the binding's
     * root becomes the holder's itemView.
     */
    public final class AchievementViewHolder extends RecyclerView.ViewHolder {
        public AchievementViewHolder(ItemAchievementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemAchievementBinding binding;
    }


}
