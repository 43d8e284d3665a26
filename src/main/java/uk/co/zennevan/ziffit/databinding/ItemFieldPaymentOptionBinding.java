/*
 * Wraps the item_field_payment_option layout, a MaterialCardView holding two ImageViews and a
 * TextView, and exposes those views as public fields. Both inflate overloads end in bind. bind
 * looks up each required child by ID and either builds the binding or throws, naming the first ID
 * it could not find. The constructor is private and only bind calls it, so any binding a caller
 * holds has every view set.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_field_payment_option} layout.
 */
public final class ItemFieldPaymentOptionBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final MaterialCardView rootView;

    /** The view {@code image_arrow}. */
    @NonNull
    public final ImageView imageArrow;

    /** The view {@code image_payment_option_logo}. */
    @NonNull
    public final ImageView imagePaymentOptionLogo;

    /** The view {@code text_payment_option_title}. */
    @NonNull
    public final TextView textPaymentOptionTitle;

    /**
     * Private, and reached only after bind has found every view, so none of the final fields is
     * ever null.
     */
    private ItemFieldPaymentOptionBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ImageView imageArrow,
            @NonNull ImageView imagePaymentOptionLogo,
            @NonNull TextView textPaymentOptionTitle) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imagePaymentOptionLogo = imagePaymentOptionLogo;
        this.textPaymentOptionTitle = textPaymentOptionTitle;
    }

    /**
     * Narrows the ViewBinding return type to MaterialCardView, so callers get card methods without
     * a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFieldPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFieldPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_field_payment_option, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFieldPaymentOptionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The lookups run in field order, and the first null jumps past the return with id still
        // holding that view's ID.
        missingId: {
            id = AppResourceIds.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_payment_option_logo;
            ImageView imagePaymentOptionLogo = ViewBindings.findChildViewById(rootView, id);
            if (imagePaymentOptionLogo == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_payment_option_title;
            TextView textPaymentOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPaymentOptionTitle == null) {
                break missingId;
            }

            // The layout root must be a MaterialCardView; any other root type throws
            // ClassCastException here.
            return new ItemFieldPaymentOptionBinding((MaterialCardView) rootView, imageArrow,
                    imagePaymentOptionLogo, textPaymentOptionTitle);
        }
        // Example: if image_arrow is found but image_payment_option_logo is not, id was last set
        // to the logo's ID, so the message ends with that resource's full name, such as
        // package:id/image_payment_option_logo.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
