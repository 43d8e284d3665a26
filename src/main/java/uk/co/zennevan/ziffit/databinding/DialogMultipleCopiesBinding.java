/*
 * Turns the dialog_multiple_copies layout into a holder of five required views, with a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind checks
 * each ID in field order and builds the instance only when all are found. Callers then reach the
 * views through the public final fields and the tree through getRoot.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_multiple_copies} layout.
 */
public final class DialogMultipleCopiesBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code linear_duplicates}. */
    @NonNull
    public final LinearLayout linearDuplicates;

    /** The view {@code scroll_duplicates}. */
    @NonNull
    public final ScrollView scrollDuplicates;

    /** The view {@code text_info}. */
    @NonNull
    public final TextView textInfo;

    /** The view {@code text_text}. */
    @NonNull
    public final TextView textText;

    /** The view {@code text_title}. */
    @NonNull
    public final TextView textTitle;

    /**
     * Only bind calls this, so each field is known to be non-null and fixed for the instance's
     * life.
     */
    private DialogMultipleCopiesBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout linearDuplicates,
            @NonNull ScrollView scrollDuplicates,
            @NonNull TextView textInfo,
            @NonNull TextView textText,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.linearDuplicates = linearDuplicates;
        this.scrollDuplicates = scrollDuplicates;
        this.textInfo = textInfo;
        this.textText = textText;
        this.textTitle = textTitle;
    }

    /**
     * Gives back the exact view that bind was passed, typed as the LinearLayout it was cast to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleCopiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root has no parent and no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleCopiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_multiple_copies, parent, false);
        // When true, parent must not be null. Attaching after inflation keeps the inflated view,
        // not the parent, as what bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleCopiesBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each lookup writes its ID into id before searching, so a break always leaves the failing
        // ID for the message below.
        missingId: {
            id = AppResourceIds.id.linear_duplicates;
            // This LinearLayout is a separate child found under the root by ID, not the root
            // itself, though both share the type.
            LinearLayout linearDuplicates = ViewBindings.findChildViewById(rootView, id);
            if (linearDuplicates == null) {
                break missingId;
            }

            id = AppResourceIds.id.scroll_duplicates;
            ScrollView scrollDuplicates = ViewBindings.findChildViewById(rootView, id);
            if (scrollDuplicates == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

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

            // Built only once all five views are found; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new DialogMultipleCopiesBinding((LinearLayout) rootView, linearDuplicates,
                    scrollDuplicates, textInfo, textText, textTitle);
        }
        // Only the first missing view is reported. If both text_text and text_title are absent,
        // the message names text_text, since it is checked first.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
