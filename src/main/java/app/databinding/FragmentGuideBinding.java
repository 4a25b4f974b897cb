package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_guide; a is its root.
 */
public final class FragmentGuideBinding {
    public final FrameLayout a;
    public final RecyclerView recyclerView;

    public FragmentGuideBinding(FrameLayout root, RecyclerView recyclerView) {
        this.a = root;
        this.recyclerView = recyclerView;
    }
}
