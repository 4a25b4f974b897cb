/*
 * Handles three click cases, and the constructor picks which one applies. The hide button of the
 * rating dialog records that the user has reviewed, saves the settings and cancels the dialog. The
 * feed and user-list kinds forward their one Item to the listener held by their adapter. target
 * and payload are stored as Object, so each branch casts them back to the types its constructor
 * took.
 */
package app.item.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.settings.SettingsStore;
import app.ui.list.FeedAdapter;
import app.ui.list.UserListAdapter;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

/**
 * kind selects the branch and fixes the runtime types of target and payload. HIDE_CLICKED uses an
 * ItemFragment and an AlertDialog. The two list kinds use their adapter and the clicked Item.
 */
public final class DialogDismissListener implements View.OnClickListener {
    private final static int HIDE_CLICKED = 0;
    private final static int FEED_ITEM_CLICKED = 1;
    private final static int USER_LIST_ITEM_CLICKED = 2;
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogDismissListener(FeedAdapter adapter, Item item) {
        this.kind = FEED_ITEM_CLICKED;
        this.target = adapter;
        this.payload = item;
    }

    public DialogDismissListener(UserListAdapter adapter, Item item) {
        this.kind = USER_LIST_ITEM_CLICKED;
        this.target = adapter;
        this.payload = item;
    }

    public DialogDismissListener(ItemFragment fragment, android.app.AlertDialog alertDialog) {
        this.kind = HIDE_CLICKED;
        this.target = fragment;
        payload = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case HIDE_CLICKED -> {
                Fragment fragment = (ItemFragment) target;
                // A null fragment or dialog passes these casts unchanged and is caught by the
                // check below.
                android.app.AlertDialog dialog = (android.app.AlertDialog) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                // Setting reviewed before saving makes the saved settings include it.
                // ItemActionListener reads this flag on later link clicks to show the redirection
                // dialog instead of the rating dialog.
                SettingsStore.reviewed = true;
                SettingsStore.saveSettings(activity);
                dialog.cancel();
            }
            case FEED_ITEM_CLICKED -> {
                FeedAdapter adapter = (FeedAdapter) target;
                Item item = (Item) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Each listener instance carries exactly one Item, fixed at construction. The
                // adapter's listener decides what a click on it does.
                adapter.clickListener.onItemClick(item);
            }
            case USER_LIST_ITEM_CLICKED -> {
                UserListAdapter adapter = (UserListAdapter) target;
                Item item = (Item) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The same as the feed branch, but it forwards to the user-list adapter's
                // itemListener.
                adapter.itemListener.onItemClick(item);
            }
        }
    }
}
