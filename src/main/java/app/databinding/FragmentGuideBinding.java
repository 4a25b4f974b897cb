/*
 * Keeps the guide page's root and the list that PageObserver fills with a new GuideAdapter on each
 * published result.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_guide.
 */
public final class FragmentGuideBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public FragmentGuideBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
