/*
 * Wraps the item_total_value layout, a ConstraintLayout with a title TextView and a price
 * TextView, and exposes both as fields. The inflate overloads inflate the layout, optionally add
 * it to a parent, and hand the root to bind. bind looks up text_total_price first and then
 * text_total_value_title. It throws on the first one missing, so a returned binding holds both
 * views.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_total_value} layout.
 */
public final class ItemTotalValueBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code text_total_price}. */
    @NonNull
    public final TextView textTotalPrice;

    /** The view {@code text_total_value_title}. */
    @NonNull
    public final TextView textTotalValueTitle;

    /**
     * Private, and only bind calls it, after both lookups have returned non-null views.
     */
    private ItemTotalValueBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textTotalPrice,
            @NonNull TextView textTotalValueTitle) {
        this.rootView = rootView;
        this.textTotalPrice = textTotalPrice;
        this.textTotalValueTitle = textTotalValueTitle;
    }

    /**
     * Returns the ConstraintLayout type rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTotalValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTotalValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_total_value, parent, false);
        // Needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTotalValueBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The price view is checked before the title, which is the reverse of how the names might
        // be read on screen. This order decides which ID the exception reports.
        missingId: {
            id = AppResourceIds.id.text_total_price;
            TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (textTotalPrice == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_total_value_title;
            TextView textTotalValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTotalValueTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new ItemTotalValueBinding((ConstraintLayout) rootView, textTotalPrice,
                    textTotalValueTitle);
        }
        // Example: if both views are missing, the message names text_total_price only, because the
        // title lookup never ran.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
