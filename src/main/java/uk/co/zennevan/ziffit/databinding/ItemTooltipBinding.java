/*
 * Wraps the item_tooltip layout, a FrameLayout holding one TextView, and exposes that TextView as
 * a field. Both inflate overloads end in bind, which either finds text_tooltip and builds the
 * binding or throws an exception naming that ID.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_tooltip} layout.
 */
public final class ItemTooltipBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final FrameLayout rootView;

    /** The view {@code text_tooltip}. */
    @NonNull
    public final TextView textTooltip;

    /**
     * Private, and called only by bind after text_tooltip has been found.
     */
    private ItemTooltipBinding(@NonNull FrameLayout rootView,
            @NonNull TextView textTooltip) {
        this.rootView = rootView;
        this.textTooltip = textTooltip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_tooltip, parent, false);
        // parent must be non-null if this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTooltipBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // With a single lookup, the only ID that can ever be reported is text_tooltip.
        missingId: {
            id = AppResourceIds.id.text_tooltip;
            TextView textTooltip = ViewBindings.findChildViewById(rootView, id);
            if (textTooltip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new ItemTooltipBinding((FrameLayout) rootView, textTooltip);
        }
        // Reached only when text_tooltip is absent, with id still holding its ID.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
