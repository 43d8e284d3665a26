/*
 * Wraps the item_promo layout, a ConstraintLayout holding a Barrier, a Space, an ImageView and two
 * TextViews, and exposes each as a field. The inflate overloads inflate the layout detached,
 * optionally attach it to a parent, and then call bind on the root. bind requires all five views,
 * including the Barrier and Space, even though neither of these draws content. One missing ID
 * makes it throw rather than return a partly filled binding.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_promo} layout.
 */
public final class ItemPromoBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code barrier_promo_bottom}. */
    @NonNull
    public final Barrier barrierPromoBottom;

    /** The view {@code image_promo}. */
    @NonNull
    public final ImageView imagePromo;

    /** The view {@code spacer_promo}. */
    @NonNull
    public final Space spacerPromo;

    /** The view {@code text_promo}. */
    @NonNull
    public final TextView textPromo;

    /** The view {@code text_promo_value}. */
    @NonNull
    public final TextView textPromoValue;

    /**
     * Private, and bind calls it only once all five lookups have returned non-null views.
     */
    private ItemPromoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierPromoBottom,
            @NonNull ImageView imagePromo,
            @NonNull Space spacerPromo,
            @NonNull TextView textPromo,
            @NonNull TextView textPromoValue) {
        this.rootView = rootView;
        this.barrierPromoBottom = barrierPromoBottom;
        this.imagePromo = imagePromo;
        this.spacerPromo = spacerPromo;
        this.textPromo = textPromo;
        this.textPromoValue = textPromoValue;
    }

    /**
     * Returns the ConstraintLayout type, so callers can work with its constraint APIs without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the result is never attached; the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_promo, parent, false);
        // A true flag needs a non-null parent, because the root is added with addView only after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromoBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The five lookups run in field order, and the first failure breaks out with id set to
        // that view's ID.
        missingId: {
            // The Barrier is looked up like any other child view, so a layout without
            // barrier_promo_bottom cannot be bound at all.
            id = AppResourceIds.id.barrier_promo_bottom;
            Barrier barrierPromoBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierPromoBottom == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_promo;
            ImageView imagePromo = ViewBindings.findChildViewById(rootView, id);
            if (imagePromo == null) {
                break missingId;
            }

            // The Space is required in the same way; removing it from the layout makes every bind
            // call throw.
            id = AppResourceIds.id.spacer_promo;
            Space spacerPromo = ViewBindings.findChildViewById(rootView, id);
            if (spacerPromo == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_promo;
            TextView textPromo = ViewBindings.findChildViewById(rootView, id);
            if (textPromo == null) {
                break missingId;
            }

            // text_promo_value is checked last, so it is reported only when the four earlier views
            // are all present.
            id = AppResourceIds.id.text_promo_value;
            TextView textPromoValue = ViewBindings.findChildViewById(rootView, id);
            if (textPromoValue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemPromoBinding((ConstraintLayout) rootView, barrierPromoBottom,
                    imagePromo, spacerPromo, textPromo, textPromoValue);
        }
        // Example: if the barrier and image are found but spacer_promo is not, id holds
        // spacer_promo's ID and the message names it. text_promo and text_promo_value are not
        // searched.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
