/*
 * Wraps the item_survey_single_selection layout: a LinearLayout holding two CheckedTextViews, a
 * Material TextInputLayout and its TextInputEditText, all exposed as fields. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind resolves the four IDs
 * in order and throws for the first one it cannot find, so every field of a returned binding is
 * set. Both checked text views and both text input views are required, so the layout must contain
 * all of them even if a given screen shows only some.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code item_survey_single_selection} layout.
 */
public final class ItemSurveySingleSelectionBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code checked_text_multi}. */
    @NonNull
    public final CheckedTextView checkedTextMulti;

    /** The view {@code checked_text_single}. */
    @NonNull
    public final CheckedTextView checkedTextSingle;

    /** The view {@code text_input_edit_text_other_reason}. */
    @NonNull
    public final TextInputEditText textInputEditTextOtherReason;

    /** The view {@code text_input_layout_other_reason}. */
    @NonNull
    public final TextInputLayout textInputLayoutOtherReason;

    /**
     * Private, and called only from bind after every lookup has succeeded, so all four view fields
     * are non-null.
     */
    private ItemSurveySingleSelectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckedTextView checkedTextMulti,
            @NonNull CheckedTextView checkedTextSingle,
            @NonNull TextInputEditText textInputEditTextOtherReason,
            @NonNull TextInputLayout textInputLayoutOtherReason) {
        this.rootView = rootView;
        this.checkedTextMulti = checkedTextMulti;
        this.checkedTextSingle = checkedTextSingle;
        this.textInputEditTextOtherReason = textInputEditTextOtherReason;
        this.textInputLayoutOtherReason = textInputLayoutOtherReason;
    }

    /**
     * Narrows the return type to LinearLayout for callers that need it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSurveySingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSurveySingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.item_survey_single_selection, parent, false);
        // parent is dereferenced here, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSurveySingleSelectionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Order of the checks is checked_text_multi, checked_text_single, then the edit text and
        // finally its layout; the first miss determines the reported ID.
        missingId: {
            id = AppResourceIds.id.checked_text_multi;
            CheckedTextView checkedTextMulti = ViewBindings.findChildViewById(rootView, id);
            if (checkedTextMulti == null) {
                break missingId;
            }

            id = AppResourceIds.id.checked_text_single;
            CheckedTextView checkedTextSingle = ViewBindings.findChildViewById(rootView, id);
            if (checkedTextSingle == null) {
                break missingId;
            }

            // The search covers descendants of the root, not only its direct children, so the edit
            // text nested inside its TextInputLayout is found directly.
            id = AppResourceIds.id.text_input_edit_text_other_reason;
            // The result is cast to TextInputEditText on assignment, so a plain EditText with this
            // ID throws ClassCastException rather than reaching the missing-ID exception.
            TextInputEditText textInputEditTextOtherReason = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTextOtherReason == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_input_layout_other_reason;
            TextInputLayout textInputLayoutOtherReason = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutOtherReason == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout.
            return new ItemSurveySingleSelectionBinding((LinearLayout) rootView,
                    checkedTextMulti, checkedTextSingle, textInputEditTextOtherReason,
                    textInputLayoutOtherReason);
        }
        // Example: with both checked views present but text_input_edit_text_other_reason missing,
        // id holds that ID and the message names it. The TextInputLayout lookup is skipped.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
