/*
 * Keeps the four stat views of the item screen. The tests expect lines for online, visits, created
 * and server size, and the whole include is hidden when an item has no stats.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the stats include of fragment_item.
 */
public final class IncludeStatsBinding {
    public final LinearLayout root;
    public final TextView statCreated;
    public final TextView statOnline;
    public final TextView statSize;
    public final TextView statVisits;

    public IncludeStatsBinding(LinearLayout root, TextView statCreated, TextView statOnline, TextView statSize,
                               TextView statVisits, LinearLayout container) {
        this.root = root;
        this.statCreated = statCreated;
        this.statOnline = statOnline;
        this.statSize = statSize;
        this.statVisits = statVisits;
    }
}
