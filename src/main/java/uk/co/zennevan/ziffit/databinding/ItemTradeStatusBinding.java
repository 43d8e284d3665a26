/*
 * Binds the item_trade_status layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The fields are a Barrier, a status-circle
 * ImageView, a Space, four TextViews and a plain View. Unlike a normal binding, there is only a
 * two-argument inflate: it always attaches to parent and then binds against parent itself. The
 * binding's root is therefore the parent container, and every lookup searches that whole
 * container. bind requires all eight views and throws on the first one missing, so a returned
 * binding has no null fields. The private constructor is called only from bind.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_trade_status} layout.
 */
public final class ItemTradeStatusBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final View rootView;

    /** The view {@code barrier}. */
    @NonNull
    public final Barrier barrier;

    /** The view {@code image_bg_status_circle}. */
    @NonNull
    public final ImageView imageBgStatusCircle;

    /** The view {@code space_bottom}. */
    @NonNull
    public final Space spaceBottom;

    /** The view {@code text_status_icon}. */
    @NonNull
    public final TextView textStatusIcon;

    /** The view {@code text_trade_status}. */
    @NonNull
    public final TextView textTradeStatus;

    /** The view {@code text_trade_status_date}. */
    @NonNull
    public final TextView textTradeStatusDate;

    /** The view {@code text_trade_status_description}. */
    @NonNull
    public final TextView textTradeStatusDescription;

    /** The view {@code view_status_line}. */
    @NonNull
    public final View viewStatusLine;

    /**
     * Private, and called only from bind after all eight lookups have succeeded.
     */
    private ItemTradeStatusBinding(
            @NonNull View rootView,
            @NonNull Barrier barrier,
            @NonNull ImageView imageBgStatusCircle,
            @NonNull Space spaceBottom,
            @NonNull TextView textStatusIcon,
            @NonNull TextView textTradeStatus,
            @NonNull TextView textTradeStatusDate,
            @NonNull TextView textTradeStatusDescription,
            @NonNull View viewStatusLine) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.imageBgStatusCircle = imageBgStatusCircle;
        this.spaceBottom = spaceBottom;
        this.textStatusIcon = textStatusIcon;
        this.textTradeStatus = textTradeStatus;
        this.textTradeStatusDate = textTradeStatusDate;
        this.textTradeStatusDescription = textTradeStatusDescription;
        this.viewStatusLine = viewStatusLine;
    }

    /**
     * Returns the View that bind was given, which after inflate is the caller's parent container,
     * not a view created by this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's root is a merge tag, so its views are inflated straight into parent and bound
     * from it; parent is required.
     */
    @NonNull
    public static ItemTradeStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check turns a null parent
        // into an immediate exception named "parent" before inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent; inflating without
        // attaching is not offered here.
        inflater.inflate(AppResourceIds.layout.item_trade_status, parent);
        // Because bind receives parent, lookups cover all of parent's children, including any that
        // were there before this call, not only the views just inflated.
        return bind(parent);
    }

    /**
     * rootView is stored as a plain View with no cast, so any container can be passed, such as the
     * parent used with inflate.
     */
    @NonNull
    public static ItemTradeStatusBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The eight lookups run in field order, and a break leaves id holding the ID of the first
        // view not found.
        missingId: {
            // The Barrier is required like every visible view, so a layout variant without it
            // cannot be bound.
            id = AppResourceIds.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_bg_status_circle;
            ImageView imageBgStatusCircle = ViewBindings.findChildViewById(rootView, id);
            if (imageBgStatusCircle == null) {
                break missingId;
            }

            id = AppResourceIds.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_status_icon;
            TextView textStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (textStatusIcon == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_trade_status;
            TextView textTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (textTradeStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_trade_status_date;
            TextView textTradeStatusDate = ViewBindings.findChildViewById(rootView, id);
            if (textTradeStatusDate == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_trade_status_description;
            TextView textTradeStatusDescription = ViewBindings.findChildViewById(rootView, id);
            if (textTradeStatusDescription == null) {
                break missingId;
            }

            // view_status_line is declared as a plain View, so any widget with this ID satisfies
            // the lookup.
            id = AppResourceIds.id.view_status_line;
            View viewStatusLine = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusLine == null) {
                break missingId;
            }

            // Unlike the other bindings, rootView is passed through uncast, matching the
            // View-typed root field.
            return new ItemTradeStatusBinding(rootView, barrier, imageBgStatusCircle,
                    spaceBottom, textStatusIcon, textTradeStatus, textTradeStatusDate,
                    textTradeStatusDescription, viewStatusLine);
        }
        // Example: if the first four views are found but text_trade_status is missing, the message
        // names text_trade_status, and the date, description and line views are never searched.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
