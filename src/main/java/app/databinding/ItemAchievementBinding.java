/*
 * Keeps the views of one badge row in the item screen's achievements list. The row's picture sits
 * inside a card, and each row shows a title, a rarity and two won counts.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a row of item_achievement.
 */
public final class ItemAchievementBinding {
    public final ConstraintLayout root;
    /**
     * In the tests a rarity line gives a percentage and then a band name in brackets, as in
     * Rarity: 2.1% (Insane).
     */
    public final TextView achievementsRarity;
    public final TextView achievementsReceived;
    public final TextView achievementsTotalReceived;
    public final ImageView image;
    public final TextView title;

    public ItemAchievementBinding(ConstraintLayout root, TextView achievementsRarity, TextView achievementsReceived,
                                  TextView achievementsTotalReceived, ImageView image, CardView imageCard, TextView title) {
        this.root = root;
        this.achievementsRarity = achievementsRarity;
        this.achievementsReceived = achievementsReceived;
        this.achievementsTotalReceived = achievementsTotalReceived;
        this.image = image;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
