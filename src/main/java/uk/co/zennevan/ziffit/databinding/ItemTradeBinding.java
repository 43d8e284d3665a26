/*
 * Wraps the item_trade layout, a ConstraintLayout with an arrow ImageView and three TextViews, and
 * exposes them as fields. Either inflate overload inflates the layout detached, optionally
 * attaches it, then passes the root to bind. bind resolves image_arrow, text_tertiary, text_text
 * and text_title in that order. It either builds the binding with all four or throws an exception
 * naming the first ID it could not find.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_trade} layout.
 */
public final class ItemTradeBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code image_arrow}. */
    @NonNull
    public final ImageView imageArrow;

    /** The view {@code text_tertiary}. */
    @NonNull
    public final TextView textTertiary;

    /** The view {@code text_text}. */
    @NonNull
    public final TextView textText;

    /** The view {@code text_title}. */
    @NonNull
    public final TextView textTitle;

    /**
     * Private, and reached only from bind once all four views are found, so no field is null.
     */
    private ItemTradeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageArrow,
            @NonNull TextView textTertiary,
            @NonNull TextView textText,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.textTertiary = textTertiary;
        this.textText = textText;
        this.textTitle = textTitle;
    }

    /**
     * Returns the ConstraintLayout type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_trade, parent, false);
        // A true flag needs a non-null parent, because addView is called on it after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Lookups only search beneath this binding's own root, so IDs such as image_arrow or
        // text_title that also appear in other layouts resolve to this layout's views.
        missingId: {
            id = AppResourceIds.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_tertiary;
            TextView textTertiary = ViewBindings.findChildViewById(rootView, id);
            if (textTertiary == null) {
                break missingId;
            }

            // Like every other lookup here, this is cast to the declared field type on assignment.
            // A view with a matching ID but a different class throws ClassCastException, not the
            // missing-ID exception.
            id = AppResourceIds.id.text_text;
            TextView textText = ViewBindings.findChildViewById(rootView, id);
            if (textText == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout.
            return new ItemTradeBinding((ConstraintLayout) rootView, imageArrow, textTertiary,
                    textText, textTitle);
        }
        // Example: if image_arrow and text_tertiary are found but text_text is not, id holds
        // text_text's ID, the message names it, and text_title is never searched.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
