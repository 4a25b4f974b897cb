/*
 * Completes the in-app review request. When the request succeeded, it launches the review flow in
 * the fragment's activity. When it failed, it opens the store app's page, and failing that the
 * store's web page. It keeps the review manager and both intents, built by
 * RateDialogClickListener, until the task finishes on the main thread.
 */
package app.item.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.screens.item.ItemFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewLauncher {
    public final ReviewManager reviewManager;

    public final ItemFragment fragment;

    public final Intent marketIntent;

    public final Intent browserIntent;

    public ReviewLauncher(ReviewManager reviewManager, ItemFragment fragment, Intent marketIntent, Intent browserIntent) {
        this.reviewManager = reviewManager;
        this.fragment = fragment;
        this.marketIntent = marketIntent;
        this.browserIntent = browserIntent;
    }

    public final void launch(Task<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(reviewManager, "$reviewManagerFactory");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(marketIntent, "$marketIntent");
        Intrinsics.checkNotNullParameter(browserIntent, "$browserIntent");
        Intrinsics.checkNotNullParameter(task, "task");
        // The user may have left the screen before the task completed; nothing is shown then.
        if (fragment.getActivity() == null) {
            return;
        }
        // A failed task carries no ReviewInfo, so getResult is called only on success.
        if (task.isSuccessful()) {
            Activity activity = fragment.requireActivity();
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(activity, reviewInfo);
        } else {
            // Review flow unavailable: try the store app, then the browser
            try {
                fragment.requireActivity().startActivity(marketIntent);
            } catch (ActivityNotFoundException marketMissing) {
                // The browser intent is tried only when no app handles the market intent.
                try {
                    fragment.requireActivity().startActivity(browserIntent);
                } catch (ActivityNotFoundException browserMissing) {
                }
            }
        }
    }
}
