/*
 * Inflates the guide layout, requires a RecyclerView below the root's children, and wraps it with
 * the root in a FragmentGuideBinding. It also subscribes a PageObserver, given this fragment, to
 * the shared item LiveData for the view's lifecycle. The binding is non-null only from a
 * successful onCreateView until onDestroyView.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentGuideBinding;
import app.repository.ItemRepository;
import app.util.AppHelpers;

import observers.PageObserver;

import net.calnolix.bestapp.screens.main.pages.PageFragment;

public final class GuideFragment extends PageFragment {

    public static final int DEFAULT_TYPE = 0;

    public FragmentGuideBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                com.ropps.prison.escape.R.layout.fragment_guide,
                container, false
        );

        RecyclerView recyclerView = AppHelpers.findDescendantView(view, com.ropps.prison.escape.R.id.recyclerView);
        // Fails at once with the resource name instead of letting a null RecyclerView surface
        // later.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(com.ropps.prison.escape.R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        binding = new FragmentGuideBinding((FrameLayout) view, recyclerView);

        // The observation ends when the view lifecycle is destroyed, so no observer outlives the
        // views it was created for.
        ItemRepository.itemsLiveData
                .observe(
                        getViewLifecycleOwner(),
                        new PageObserver(this)
                );

        FrameLayout root = binding.root;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; callers must not use binding after this point.
        binding = null;
    }
}
