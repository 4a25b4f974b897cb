/*
 * Handles two click actions on an item screen, and the order of the constructor arguments chooses
 * between them: (Item, ItemFragment) toggles the like state, and (ItemFragment, Item) opens a
 * dialog about the item's link. The link action reads SettingsStore.reviewed to choose between two
 * dialogs. One is a redirection dialog whose accept button opens the link through
 * RateDialogClickListener. The other is a rate-us dialog whose send and hide buttons go to
 * RateDialogClickListener and DialogDismissListener. Both dialogs are inflated without a parent,
 * their views are looked up one by one, and they are shown at once. A layout that lacks a required
 * view ends in a NullPointerException naming that view's resource.
 */
package app.item.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.databinding.RateUsBinding;
import app.settings.SettingsStore;
import app.util.AppHelpers;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.ropps.prison.escape.R;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

public final class ItemActionListener implements View.OnClickListener {
    private final static int LIKE_ITEM_CLICKED = 0;
    private final static int LINK_CLICKED = 1;
    public final int kind;
    public final Item item;
    public final ItemFragment fragment;

    /**
     * Only the argument order tells the two constructors apart, so swapping the arguments silently
     * changes the action.
     */
    public ItemActionListener(Item item, ItemFragment fragment) {
        kind = LIKE_ITEM_CLICKED;
        this.item = item;
        this.fragment = fragment;
    }

    public ItemActionListener(ItemFragment fragment, Item item) {
        kind = LINK_CLICKED;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case LIKE_ITEM_CLICKED ->{
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The item's flag is flipped first and the icon is refreshed from it, so the
                // screen shows the new state before the settings are written.
                item.setUserLike(!item.getUserLike());
                fragment.setUserLikeIcon(item);
                FragmentActivity activity = fragment.requireActivity();
                // The stored id list is toggled apart from the flag, so the two agree only if they
                // agreed before. For example, an item with userLike false and its id absent ends
                // with true and the id added.
                int id = item.getId();
                // Toggle the item's id in the stored likes
                if (SettingsStore.likedIds.contains(id)) {
                    // Boxing with Integer.valueOf removes the element equal to id. If likedIds is
                    // a List, passing a plain int would instead remove by index.
                    SettingsStore.likedIds.remove(Integer.valueOf(id));
                } else {
                    SettingsStore.likedIds.add(Integer.valueOf(id));
                }
                // The settings are saved on each toggle, whichever way it went.
                SettingsStore.saveSettings(activity);
            }
            case LINK_CLICKED -> {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                boolean reviewed = SettingsStore.reviewed;
                // Starting at R.id.title covers the one lookup that has no else branch. If only
                // the innermost title lookup fails, missingId keeps this value and the message
                // names title.
                int missingId = R.id.title;
                // Already reviewed: show the redirection dialog, otherwise ask for a rating
                if (reviewed) {
                    // The layout is inflated with a null parent and attachToRoot false, so it
                    // takes no layout params from a container. The AlertDialog gives it a parent
                    // later through setView.
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    View root = inflater
                            .inflate(R.layout.redirection, null, false);
                    // The required views are looked up in turn, and the first one not found sets
                    // missingId and skips the rest. For example, if accept is found but cancel is
                    // absent, missingId becomes cancel and the message names it.
                    Button accept = (Button) AppHelpers.findDescendantView(root, R.id.accept);
                    if (accept != null) {
                        Button cancel = (Button) AppHelpers.findDescendantView(root, R.id.cancel);
                        if (cancel != null) {
                            ImageView image = (ImageView) AppHelpers.findDescendantView(root, R.id.image);
                            if (image != null) {
                                if ((CardView) AppHelpers.findDescendantView(root, R.id.imageCard) != null) {
                                    TextView subTitle = (TextView) AppHelpers.findDescendantView(root, R.id.subTitle);
                                    if (subTitle != null) {
                                        if ((TextView) AppHelpers.findDescendantView(root, R.id.text) != null) {
                                            TextView title = (TextView) AppHelpers.findDescendantView(root, R.id.title);
                                            if (title != null) {
                                                // The layout's root must itself be a CardView, or
                                                // this cast throws ClassCastException.
                                                CardView card = (CardView) root;
                                                Context context = fragment.requireContext();
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                // Only the first image URL is loaded, and only when
                                                // the list is not empty. Otherwise the ImageView
                                                // keeps whatever the layout gave it.
                                                if (!item.getImgs().isEmpty()) {
                                                    String imageUrl = item.getImgs().get(0);
                                                    Context imageContext = image.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(imageContext,
                                                            "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
                                                    // Coil runs the request asynchronously: enqueue
                                                    // returns at once, and the image appears in the
                                                    // ImageView when loading finishes.
                                                    ImageLoader imageLoader = Coil.imageLoader(imageContext);
                                                    Context requestContext = image.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                                                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(requestContext);
                                                    requestBuilder.data(imageUrl);
                                                    requestBuilder.target(image);
                                                    imageLoader.enqueue(requestBuilder.build());
                                                }
                                                title.setText(item.getTitle());
                                                // The author is passed as the format argument of the
                                                // author string resource.
                                                subTitle.setText(fragment.getString(R.string.author, item.getAuthor()));
                                                builder.setView(card);
                                                AlertDialog dialog = builder.create();
                                                // The dialog is created before the listeners so that
                                                // both can hold it. Accept dismisses it and opens
                                                // the item's URL, and cancel cancels it.
                                                accept.setOnClickListener(new RateDialogClickListener(dialog, item, fragment));
                                                cancel.setOnClickListener(new DialogButtonListener(dialog));
                                                dialog.show();
                                                // Because this returns, the throw below is reached
                                                // only when some lookup failed.
                                                return;
                                            }
                                        }else{
                                            missingId = R.id.text;
                                        }
                                    }else{
                                        missingId = R.id.subTitle;
                                    }
                                }else{
                                    missingId = R.id.imageCard;
                                }
                            }else{
                                missingId = R.id.image;
                            }
                        }else{
                            missingId = R.id.cancel;
                        }
                    } else {
                        missingId = R.id.accept;
                    }

                    // getResourceName turns the numeric id into its resource name for the message.
                    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }

                // This is reached only when reviewed is false, and the dialog built here asks for
                // a star rating instead of offering the link.
                LayoutInflater inflater = fragment.getLayoutInflater();
                View root = inflater
                        .inflate(R.layout.rate_us, null, false);
                // This is the same lookup chain as above, in the order hide, image, imageCard,
                // ratingBar, send, text, title. A failed title lookup again falls back to the
                // initial value of missingId.
                Button hide = (Button) AppHelpers.findDescendantView(root, R.id.hide);
                if (hide != null) {
                    ImageView image = (ImageView) AppHelpers.findDescendantView(root, R.id.image);
                    if (image != null) {
                        CardView imageCard = (CardView) AppHelpers.findDescendantView(root, R.id.imageCard);
                        if (imageCard != null) {
                            RatingBar ratingBar = (RatingBar) AppHelpers.findDescendantView(root, R.id.ratingBar);
                            if (ratingBar != null) {
                                Button send = (Button) AppHelpers.findDescendantView(root, R.id.send);
                                if (send != null) {
                                    TextView text = (TextView) AppHelpers.findDescendantView(root, R.id.text);
                                    if (text != null) {
                                        TextView title = (TextView) AppHelpers.findDescendantView(root, R.id.title);
                                        if (title != null) {
                                            CardView card = (CardView) root;
                                            // The binding bundles the looked-up views so that the
                                            // send listener can read the rating bar when it is
                                            // clicked.
                                            RateUsBinding rateUsBinding = new RateUsBinding(card,
                                                    hide, image, imageCard, ratingBar, send, text, title);
                                            Context context = fragment.requireContext();
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                            alertDialogBuilder.setView(card);
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            // After hide, or after send with a rating above zero,
                                            // SettingsStore.reviewed is true, so later link clicks
                                            // take the redirection branch.
                                            send.setOnClickListener(new RateDialogClickListener(rateUsBinding, alertDialog, fragment));
                                            hide.setOnClickListener(new DialogDismissListener(fragment, alertDialog));
                                            alertDialog.show();
                                            return;
                                        }
                                    }else{
                                        missingId = R.id.text;
                                    }
                                }else{
                                    missingId = R.id.send;
                                }
                            }else{
                                missingId = R.id.ratingBar;
                            }
                        }else{
                            missingId = R.id.imageCard;
                        }
                    }else{
                        missingId = R.id.image;
                    }
                } else {
                    missingId = R.id.hide;
                }

                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }

}
