/*
 * Wraps the item_three_line_meta layout, a LinearLayout with three TextViews for a caption and two
 * lines, and exposes them as fields. Inflating goes through bind, which looks up text_caption,
 * text_line1 and text_line2 in that order. bind throws for the first one missing, so a returned
 * binding always carries all three views.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_three_line_meta} layout.
 */
public final class ItemThreeLineMetaBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code text_caption}. */
    @NonNull
    public final TextView textCaption;

    /** The view {@code text_line1}. */
    @NonNull
    public final TextView textLine1;

    /** The view {@code text_line2}. */
    @NonNull
    public final TextView textLine2;

    /**
     * Private, and called only from bind once all three TextViews have been found.
     */
    private ItemThreeLineMetaBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView textCaption,
            @NonNull TextView textLine1,
            @NonNull TextView textLine2) {
        this.rootView = rootView;
        this.textCaption = textCaption;
        this.textLine1 = textLine1;
        this.textLine2 = textLine2;
    }

    /**
     * Returns the LinearLayout itself, typed as such, so callers can add it to a parent or change
     * its orientation without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThreeLineMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThreeLineMetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_three_line_meta, parent, false);
        // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThreeLineMetaBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = AppResourceIds.id.text_caption;
            TextView textCaption = ViewBindings.findChildViewById(rootView, id);
            if (textCaption == null) {
                break missingId;
            }

            // A view with this ID that is not a TextView fails the cast on assignment rather than
            // being reported as missing.
            id = AppResourceIds.id.text_line1;
            TextView textLine1 = ViewBindings.findChildViewById(rootView, id);
            if (textLine1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_line2;
            TextView textLine2 = ViewBindings.findChildViewById(rootView, id);
            if (textLine2 == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new ItemThreeLineMetaBinding((LinearLayout) rootView, textCaption, textLine1,
                    textLine2);
        }
        // Example: if text_caption is present but text_line1 is not, the message names text_line1
        // and text_line2 is never searched.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
