/*
 * One binding type covers both list pages, and PageObserver writes only label and recyclerView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a list page: fragment_feed (variant 0, label "loading") or fragment_user (variant 1,
 * label "empty").
 */
public final class PageListBinding {
    public final FrameLayout root;
    public final TextView label;
    public final RecyclerView recyclerView;
    /**
     * PageObserver tells the pages apart by their fragment class, not by this value.
     */
    public final int variant;

    public PageListBinding(FrameLayout root, TextView label, RecyclerView recyclerView, int variant) {
        this.root = root;
        this.label = label;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }
}
