/*
 * Routes a click to one of two dialog actions: the nav-up kind hands a back press to the
 * fragment's host activity, and the cancel kind cancels the dialog it was built with.
 */
package app.item.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.screens.item.ItemFragment;

/**
 * kind selects the branch. target is an ItemFragment for NAV_UP_CLICKED and an
 * AlertDialog for CANCEL_CLICKED. The constructor used decides which applies.
 */
public final class DialogButtonListener implements View.OnClickListener {
    private final static int NAV_UP_CLICKED = 0;
    private final static int CANCEL_CLICKED = 1;
    public final Object target;
    public final int kind;

    public DialogButtonListener(ItemFragment fragment) {
        kind =NAV_UP_CLICKED;
        this.target = fragment;
    }

    public DialogButtonListener(AlertDialog dialog) {
        kind = CANCEL_CLICKED;
        this.target = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (kind){
            case NAV_UP_CLICKED -> {
                Fragment owner = (ItemFragment) target;
                // Throws before any navigation if the stored fragment is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached to an activity.
                owner.requireActivity().onBackPressed();
            }
            case CANCEL_CLICKED -> {
                android.app.AlertDialog alertDialog = (android.app.AlertDialog) target;
                // Cancelling, unlike dismissing, also runs any cancel listener registered on the
                // dialog.
                alertDialog.cancel();
            }
        }
    }
}
