/*
 * Handles the positive button of the two item dialogs. The rate kind reads the star rating. Any
 * rating above zero dismisses the dialog and saves the reviewed flag. Ratings of four or more
 * start the in-app review request, which ReviewLauncher completes, and lower ratings show a thanks
 * toast. The link kind dismisses the redirection dialog and opens the item's URL with a VIEW
 * intent, showing an error toast when no app can handle it.
 */
package app.item.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.databinding.RateUsBinding;
import app.settings.SettingsStore;
import app.util.PackageEnabler;

import com.ropps.prison.escape.R;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class RateDialogClickListener implements View.OnClickListener {
    private final static int LINK_CLICKED = 0;
    private final static int RATE_ITEM_CLICKED = 1;
    public final int kind;
    public final android.app.AlertDialog dialog;
    /**
     * Holds an Item for the link kind and a RateUsBinding for the rate kind, and onClick casts it
     * back to match.
     */
    public final Object payload;
    public final ItemFragment fragment;

    public RateDialogClickListener(android.app.AlertDialog dialog, Item item, ItemFragment fragment) {
        kind =LINK_CLICKED;
        this.dialog = dialog;
        payload = item;
        this.fragment = fragment;
    }

    public RateDialogClickListener(RateUsBinding rateUsBinding, android.app.AlertDialog dialog, ItemFragment fragment) {
        kind =RATE_ITEM_CLICKED;
        payload = rateUsBinding;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(kind){
            case RATE_ITEM_CLICKED -> {
                RateUsBinding rateUsBinding = (RateUsBinding) payload;
                Intrinsics.checkNotNullParameter(rateUsBinding, "$rateUsBinding");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A zero rating leaves the dialog open and reviewed unset, but it still reaches
                // the thanks toast below. For example, 3.5 dismisses, saves and shows the toast,
                // while 0 only shows the toast.
                if (rateUsBinding.ratingBar.getRating() > 0.0f) {
                    dialog.dismiss();
                    FragmentActivity activity = fragment.requireActivity();
                    SettingsStore.reviewed = true;
                    SettingsStore.saveSettings(activity);
                }

                // High ratings are sent on to the in-app review flow
                if (rateUsBinding.ratingBar.getRating() >= 4.0f) {
                    // Both store intents are built ahead of time from the app's own package name,
                    // so that ReviewLauncher can use them if the review request fails.
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName()));
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireActivity().getPackageName()));
                    Context context = fragment.requireContext();
                    // Asks PackageEnabler to set the review library's dialog wrapper activity to
                    // the enabled state before the manager is created.
                    PackageEnabler.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                    Context applicationContext = context.getApplicationContext();
                    // Uses the fragment's own context when no application context is returned.
                    Context reviewContext = applicationContext != null ? applicationContext : context;

                    ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                    // requestReviewFlow only starts an asynchronous request. The review screen
                    // itself is launched later by ReviewLauncher, once the task completes.
                    Task<ReviewInfo> reviewFlow = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue(reviewFlow, "reviewManagerFactory.requestReviewFlow()");
                    ReviewLauncher launcher = new ReviewLauncher(reviewManager, fragment, marketIntent, browserIntent);
                    // Completion is delivered on the main thread because ReviewLauncher starts
                    // activities from it.
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    reviewFlow.addOnCompleteListener(executor, launcher::launch);
                } else {
                    Toast toast = Toast.makeText(fragment.requireContext(), fragment.getString(R.string.rating_thanks), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            case LINK_CLICKED -> {
            Item item = (Item)payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                String url = item.getUrl();
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullParameter(url, "<this>");
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);

                // startActivity throws ActivityNotFoundException when no installed app handles the
                // URI, and here that case becomes a toast instead of a crash.
                try {
                    activity.startActivity(viewIntent);
                } catch (ActivityNotFoundException noViewer) {
                    Toast toast = Toast.makeText(activity, activity.getString(R.string.error_null), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    }
}
