/*
 * Keeps the rate-us dialog's root card and its rating bar.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of the rate_us dialog; the send listener reads its rating bar.
 */
public final class RateUsBinding {
    public final CardView root;
    /**
     * Its value decides what send does: in the tests 0 stars only thanks, 3 stars dismisses and is
     * remembered, and 5 stars starts the store review path.
     */
    public final RatingBar ratingBar;

    public RateUsBinding(CardView root, Button hide, ImageView image, CardView imageCard, RatingBar ratingBar, Button send,
                         TextView text, TextView title) {
        this.root = root;
        this.ratingBar = ratingBar;
    }
}
