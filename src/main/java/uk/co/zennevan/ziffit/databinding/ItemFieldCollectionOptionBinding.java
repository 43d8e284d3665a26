/*
 * Binds the item_field_collection_option layout, whose root is a MaterialCardView. inflate creates
 * the card from the layout and passes it to bind. bind finds seven required views inside the card:
 * a ConstraintLayout Group, an ImageView and five TextViews. It then constructs the binding. If
 * any of them is absent, bind throws, so a binding never holds a null view. The Group is stored
 * like any other view, and callers can use it to change the visibility of the views it references
 * in one call.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_field_collection_option} layout.
 */
public final class ItemFieldCollectionOptionBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final MaterialCardView rootView;

    /** The view {@code group_nearest_store}. */
    @NonNull
    public final Group groupNearestStore;

    /** The view {@code image_logo}. */
    @NonNull
    public final ImageView imageLogo;

    /** The view {@code text_company_name}. */
    @NonNull
    public final TextView textCompanyName;

    /** The view {@code text_label_nearest_store}. */
    @NonNull
    public final TextView textLabelNearestStore;

    /** The view {@code text_label_send_with}. */
    @NonNull
    public final TextView textLabelSendWith;

    /** The view {@code text_nearest_store}. */
    @NonNull
    public final TextView textNearestStore;

    /** The view {@code text_text}. */
    @NonNull
    public final TextView textText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemFieldCollectionOptionBinding(
            @NonNull MaterialCardView rootView,
            @NonNull Group groupNearestStore,
            @NonNull ImageView imageLogo,
            @NonNull TextView textCompanyName,
            @NonNull TextView textLabelNearestStore,
            @NonNull TextView textLabelSendWith,
            @NonNull TextView textNearestStore,
            @NonNull TextView textText) {
        this.rootView = rootView;
        this.groupNearestStore = groupNearestStore;
        this.imageLogo = imageLogo;
        this.textCompanyName = textCompanyName;
        this.textLabelNearestStore = textLabelNearestStore;
        this.textLabelSendWith = textLabelSendWith;
        this.textNearestStore = textNearestStore;
        this.textText = textText;
    }

    /**
     * Returns the MaterialCardView that bind cast from the view it was given.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The card gets no container layout parameters, and the caller must
     * add it somewhere.
     */
    @NonNull
    public static ItemFieldCollectionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater give the card layout parameters suited to that
     * container, such as a list's. When attachToParent is true, parent must be non-null, because
     * addView is called on it.
     */
    @NonNull
    public static ItemFieldCollectionOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_field_collection_option, parent, false);
        // The card is added only after inflation, so root remains the card itself rather than
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven required views under rootView in alphabetical order of ID. rootView must
     * be a MaterialCardView for the cast at the end to succeed.
     */
    @NonNull
    public static ItemFieldCollectionOptionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // id tracks the lookup in progress, so after a break it holds the first missing view's ID.
        // For example, if only text_nearest_store is absent, the first five checks pass and the
        // message names text_nearest_store.
        missingId: {
            id = AppResourceIds.id.group_nearest_store;
            Group groupNearestStore = ViewBindings.findChildViewById(rootView, id);
            if (groupNearestStore == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_logo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_company_name;
            TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (textCompanyName == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label_nearest_store;
            TextView textLabelNearestStore = ViewBindings.findChildViewById(rootView, id);
            if (textLabelNearestStore == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label_send_with;
            TextView textLabelSendWith = ViewBindings.findChildViewById(rootView, id);
            if (textLabelSendWith == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_nearest_store;
            TextView textNearestStore = ViewBindings.findChildViewById(rootView, id);
            if (textNearestStore == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_text;
            TextView textText = ViewBindings.findChildViewById(rootView, id);
            if (textText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. A root of any other type throws
            // ClassCastException here rather than the missing-view exception.
            return new ItemFieldCollectionOptionBinding((MaterialCardView) rootView,
                    groupNearestStore, imageLogo, textCompanyName, textLabelNearestStore,
                    textLabelSendWith, textNearestStore, textText);
        }
        // Only a break reaches this line. getResourceName converts id into a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
