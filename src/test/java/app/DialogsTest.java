/*
 * Drives the play button of the first item's screen through its two dialogs. Before a review is
 * recorded, play shows the rate-us dialog, where the rating and hide decide toasts, saved flags
 * and store intents. After that, play shows a redirect dialog that opens the item's link. Started
 * intents are read from the activity shadow, and resolve makes chosen URIs startable once activity
 * checks are on.
 */
package app;

import static app.TestSupport.idleFor;
import static app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.TextView;

import app.settings.SettingsStore;

import com.ropps.prison.escape.R;

import contentserver.ContentServer;

import net.calnolix.bestapp.screens.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The play button's rate-us dialog, Play review fallbacks and the redirection dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The link opened by the first item's redirect dialog; resolve registers a viewer for it.
     */
    private static final String URL = "http://localhost:8089/guides/crystal-caverns";

    private ContentServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Recording starts before launch, so image loads made while the screens build are
        // captured; tearDown restores the real loader.
        ItemScreenTest.recordImages();
        activity = TestSupport.launch().get();
        // Every test starts on the first feed item's screen.
        ItemScreenTest.openRow(activity, 0);
    }

    @After
    public void tearDown() {
        ItemScreenTest.stopRecording();
        server.stop();
    }

    /**
     * The previous latest dialog must differ from the new one, so a click that opens nothing fails
     * here.
     */
    private AlertDialog play() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.includeTopCard).findViewById(R.id.play).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Returns the dialog even when send dismissed it, so tests can check isShowing afterwards.
     */
    private AlertDialog rate(float stars) {
        AlertDialog dialog = play();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.send).performClick();
        return dialog;
    }

    /**
     * Reads the saved flag directly, which proves the choice was written and not only held in
     * SettingsStore.
     */
    private boolean savedReviewed() {
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean("REVIEW", false);
    }

    /**
     * Registers an invented viewer for an ACTION_VIEW of exactly this URI; with checkActivities
     * on, any intent without such an entry cannot start.
     */
    private static void resolve(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.viewer";
        info.activityInfo.name = "some.viewer.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /**
     * Takes the next started intent, or null when none is left, so two calls in a row prove
     * exactly one start.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendWithoutStarsOnlyThanks() {
        // Zero stars only thanks: the dialog stays open and nothing is stored, so play would show
        // the rate-us dialog again.
        AlertDialog dialog = rate(0);
        assertEquals(activity.getString(R.string.rating_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(SettingsStore.reviewed);
        assertFalse(savedReviewed());
    }

    @Test
    public void lowRatingIsRememberedSoPlayThenOpensTheLink() {
        // Three stars thanks, dismisses and is remembered without starting anything; with reviewed
        // set, the next play shows the redirect dialog instead.
        AlertDialog dialog = rate(3);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.rating_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsStore.reviewed);
        assertTrue(savedReviewed());
        assertNull(nextStarted());

        AlertDialog link = play();
        assertEquals("Crystal Caverns Speedrun Guide", ((TextView) link.findViewById(R.id.title)).getText().toString());
        assertEquals("by MossyLantern", ((TextView) link.findViewById(R.id.subTitle)).getText().toString());
        assertEquals("http://localhost:8089/img/1.png", ItemScreenTest.loads.get(link.findViewById(R.id.image)));
        // Only the item's link resolves, so accept must start exactly that view intent.
        resolve(URL);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        link.findViewById(R.id.accept).performClick();
        assertFalse(link.isShowing());
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
    }

    @Test
    public void hideIsRememberedThenLinkDialogCancelsOrReportsNoApp() {
        // Hide also counts as reviewed, without any rating.
        AlertDialog dialog = play();
        dialog.findViewById(R.id.hide).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SettingsStore.reviewed);
        assertTrue(savedReviewed());

        AlertDialog link = play();
        assertEquals("by MossyLantern", ((TextView) link.findViewById(R.id.subTitle)).getText().toString());
        link.findViewById(R.id.cancel).performClick();
        assertFalse(link.isShowing());
        assertNull(nextStarted());

        // Nothing is registered for the link now, so accept cannot start it and the error toast
        // shows instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        link = play();
        link.findViewById(R.id.accept).performClick();
        assertFalse(link.isShowing());
        assertEquals(activity.getString(R.string.error_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highRatingFallsBackToTheStoreApp() {
        AlertDialog dialog = rate(5);
        assertFalse(dialog.isShowing());
        assertTrue(savedReviewed());
        // Five stars shows no toast; once the review task reports, exactly one store-app intent
        // for this package is started.
        assertEquals(0, ShadowToast.shownToastCount());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
        assertNull(nextStarted());
    }

    @Test
    public void highRatingThenBackBeforeTheReviewTaskCompletesOpensNothing() {
        rate(5);
        // Back leaves the item screen before the review-flow task reports.
        activity.onBackPressed();
        // Waits long enough for the task to report; with the item screen gone, nothing may be
        // started.
        idleFor(300);
        assertNull(nextStarted());
    }

    @Test
    public void highRatingWithoutStoreAppFallsBackToTheBrowser() {
        String browser = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Only the web store page resolves, so the store-app intent cannot start and the browser
        // intent must follow.
        resolve(browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate(5);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(browser, started.getDataString());
    }
}
