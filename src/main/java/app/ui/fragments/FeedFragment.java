/*
 * Inflates the feed layout and finds a loading TextView and a RecyclerView below the root's
 * children. It wraps them in a PageListBinding with variant 0 and subscribes a PageObserver, given
 * this fragment, to the shared item LiveData for the view's lifecycle. If either view is absent it
 * throws a NullPointerException naming the first id that failed. The binding field is set only
 * after both lookups succeed, and it is cleared in onDestroyView.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ItemRepository;
import app.util.AppHelpers;

import app.databinding.PageListBinding;

import observers.PageObserver;

import net.calnolix.bestapp.screens.main.pages.PageFragment;

public final class FeedFragment extends PageFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Null before onCreateView succeeds and again after onDestroyView, so any reader outside the
     * view lifecycle must check it first.
     */
    public PageListBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        View view = inflater.inflate(
                com.ropps.prison.escape.R.layout.fragment_feed,
                container, false
        );

        // Holds the id still being looked up, loading first and then recyclerView, so the
        // exception below names the view that was actually missing.
        int missingId = com.ropps.prison.escape.R.id.loading;
        TextView loading = AppHelpers.findDescendantView(view, com.ropps.prison.escape.R.id.loading);
        if (loading != null) {
            missingId = com.ropps.prison.escape.R.id.recyclerView;
            RecyclerView recyclerView = AppHelpers.findDescendantView(view, com.ropps.prison.escape.R.id.recyclerView);
            if (recyclerView != null) {
                // The cast assumes the inflated root is a FrameLayout; any other root type throws
                // ClassCastException here.
                binding = new PageListBinding((FrameLayout) view, loading, recyclerView, 0);

                // Observing with the view lifecycle owner detaches this observer when the view is
                // destroyed, and each recreated view registers a fresh one.
                ItemRepository.itemsLiveData
                        .observe(
                                getViewLifecycleOwner(),
                                new PageObserver(this)
                        );

                // The binding class is shared by several layouts; every variant exposes the same root
                FrameLayout root;
                switch (binding.variant) {
                    case 0:
                        root = binding.root;
                        break;
                    default:
                        root = binding.root;
                        break;
                }
                return root;
            }
        }
        // getResourceName yields the full name, such as package:id/loading, so the message reads
        // "Missing required view with ID: package:id/loading".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view hierarchy while the fragment instance itself
        // may live on.
        binding = null;
    }


}
