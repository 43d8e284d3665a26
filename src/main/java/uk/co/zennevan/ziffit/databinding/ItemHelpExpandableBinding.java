/*
 * Wraps the item_help_expandable layout: a MaterialCardView with two ImageViews, a title TextView
 * and a LinearLayout, all exposed as fields. Either inflate overload inflates the layout detached,
 * optionally adds it to a parent, then hands the root to bind. bind finds the four views in
 * declaration order, and the first one it cannot find aborts the whole binding with an exception
 * naming its ID. The private constructor is reached only after all lookups succeed.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_help_expandable} layout.
 */
public final class ItemHelpExpandableBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final MaterialCardView rootView;

    /** The view {@code image_expand}. */
    @NonNull
    public final ImageView imageExpand;

    /** The view {@code image_icon}. */
    @NonNull
    public final ImageView imageIcon;

    /** The view {@code linear_items}. */
    @NonNull
    public final LinearLayout linearItems;

    /** The view {@code text_title}. */
    @NonNull
    public final TextView textTitle;

    /**
     * Receives views that bind has already checked for null, so every field it sets is non-null
     * for the binding's lifetime.
     */
    private ItemHelpExpandableBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ImageView imageExpand,
            @NonNull ImageView imageIcon,
            @NonNull LinearLayout linearItems,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageExpand = imageExpand;
        this.imageIcon = imageIcon;
        this.linearItems = linearItems;
        this.textTitle = textTitle;
    }

    /**
     * Covariant override, so callers get the MaterialCardView directly.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHelpExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHelpExpandableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_help_expandable, parent, false);
        // parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHelpExpandableBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each lookup overwrites id before searching, so after a break it names exactly the view
        // that failed.
        missingId: {
            id = AppResourceIds.id.image_expand;
            ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
            if (imageExpand == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_icon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // The generic lookup result is cast to LinearLayout on assignment, so a view with this
            // ID but a different class throws ClassCastException instead of reaching the
            // missing-ID path.
            id = AppResourceIds.id.linear_items;
            LinearLayout linearItems = ViewBindings.findChildViewById(rootView, id);
            if (linearItems == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a MaterialCardView.
            return new ItemHelpExpandableBinding((MaterialCardView) rootView, imageExpand,
                    imageIcon, linearItems, textTitle);
        }
        // Example: if image_expand and image_icon are found but linear_items is not, the message
        // names linear_items, and text_title is never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
