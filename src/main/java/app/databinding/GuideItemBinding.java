/*
 * One binding type serves two row layouts, and the constructor used decides which of text and cost
 * is null.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a row of item_guide (image, text, title) or of item_purchases (cost, image, title).
 */
public final class GuideItemBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView text;
    public final TextView cost;
    public final TextView title;

    /**
     * Guide row, so cost stays null.
     */
    public GuideItemBinding(LinearLayout root, ImageView image, TextView text, TextView title) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.cost = null;
        this.title = title;
    }

    /**
     * Purchase row, so text stays null; cost comes first, which keeps the two signatures apart.
     */
    public GuideItemBinding(LinearLayout root, TextView cost, ImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.text = null;
        this.cost = cost;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
