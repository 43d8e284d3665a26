/*
 * Binds the dialog_ratings layout, exposing two buttons, an image and two text views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind finds each view by ID
 * in field order and builds the instance only when all five are present. If any one is missing,
 * bind throws a NullPointerException with that view's resource name, so a usable instance never
 * has a null field.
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

import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_ratings} layout.
 */
public final class DialogRatingsBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code button_no}. */
    @NonNull
    public final MaterialButton buttonNo;

    /** The view {@code button_rate}. */
    @NonNull
    public final MaterialButton buttonRate;

    /** The view {@code image_drag_handle}. */
    @NonNull
    public final ImageView imageDragHandle;

    /** The view {@code text_text}. */
    @NonNull
    public final TextView textText;

    /** The view {@code text_title}. */
    @NonNull
    public final TextView textTitle;

    /**
     * Private, so bind is the only path in and all five views are already known to be present.
     */
    private DialogRatingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonNo,
            @NonNull MaterialButton buttonRate,
            @NonNull ImageView imageDragHandle,
            @NonNull TextView textText,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonNo = buttonNo;
        this.buttonRate = buttonRate;
        this.imageDragHandle = imageDragHandle;
        this.textText = textText;
        this.textTitle = textTitle;
    }

    /**
     * Returns the same root object given to bind; calling it repeatedly never inflates again.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRatingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRatingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_ratings, parent, false);
        // parent must be non-null when this is true. Attaching here, after inflation, keeps the
        // inflated root and not the parent as what bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRatingsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Breaking out of this block skips the return and leads to the throw, with id still
        // holding the ID whose lookup came back null.
        missingId: {
            id = AppResourceIds.id.button_no;
            // Cast to MaterialButton on assignment through the generic return type; a view of
            // another class under this ID throws ClassCastException.
            MaterialButton buttonNo = ViewBindings.findChildViewById(rootView, id);
            if (buttonNo == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_rate;
            MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
            if (buttonRate == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_drag_handle;
            ImageView imageDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (imageDragHandle == null) {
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

            // Built only after all five views are found. A root of any type other than
            // ConstraintLayout fails at this cast.
            return new DialogRatingsBinding((ConstraintLayout) rootView, buttonNo, buttonRate,
                    imageDragHandle, textText, textTitle);
        }
        // Example: with button_rate absent, id is set to button_rate, the lookup returns null, the
        // break fires, and that resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
