/*
 * Gives typed access to the nineteen child views of dialog_isbn_entry: fourteen buttons, a
 * ConstraintLayout holding keys, a text input with its layout, and two texts. inflate builds the
 * layout and hands its root to bind. bind finds each child by ID under the root, in the order the
 * fields are declared, and stops at the first one that is missing. Only when all nineteen are
 * found does it cast the root and call the private constructor, so a binding that exists has no
 * null fields.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_isbn_entry} layout.
 */
public final class DialogIsbnEntryBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code button_check_item}. */
    @NonNull
    public final MaterialButton buttonCheckItem;

    /** The view {@code button_key_0}. */
    @NonNull
    public final MaterialButton buttonKey0;

    /** The view {@code button_key_1}. */
    @NonNull
    public final MaterialButton buttonKey1;

    /** The view {@code button_key_2}. */
    @NonNull
    public final MaterialButton buttonKey2;

    /** The view {@code button_key_3}. */
    @NonNull
    public final MaterialButton buttonKey3;

    /** The view {@code button_key_4}. */
    @NonNull
    public final MaterialButton buttonKey4;

    /** The view {@code button_key_5}. */
    @NonNull
    public final MaterialButton buttonKey5;

    /** The view {@code button_key_6}. */
    @NonNull
    public final MaterialButton buttonKey6;

    /** The view {@code button_key_7}. */
    @NonNull
    public final MaterialButton buttonKey7;

    /** The view {@code button_key_8}. */
    @NonNull
    public final MaterialButton buttonKey8;

    /** The view {@code button_key_9}. */
    @NonNull
    public final MaterialButton buttonKey9;

    /** The view {@code button_key_backspace}. */
    @NonNull
    public final MaterialButton buttonKeyBackspace;

    /** The view {@code button_key_close}. */
    @NonNull
    public final MaterialButton buttonKeyClose;

    /** The view {@code button_key_x}. */
    @NonNull
    public final MaterialButton buttonKeyX;

    /** The view {@code constraint_keyboard}. */
    @NonNull
    public final ConstraintLayout constraintKeyboard;

    /** The view {@code text_input_isbn}. */
    @NonNull
    public final TextInputEditText textInputIsbn;

    /** The view {@code text_input_isbn_layout}. */
    @NonNull
    public final TextInputLayout textInputIsbnLayout;

    /** The view {@code text_isbn_description}. */
    @NonNull
    public final TextView textIsbnDescription;

    /** The view {@code text_isbn_title}. */
    @NonNull
    public final TextView textIsbnTitle;

    /**
     * Fourteen parameters share the type MaterialButton, so a swapped argument would still
     * compile; bind passes them in field order, matching this list.
     */
    private DialogIsbnEntryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonCheckItem,
            @NonNull MaterialButton buttonKey0,
            @NonNull MaterialButton buttonKey1,
            @NonNull MaterialButton buttonKey2,
            @NonNull MaterialButton buttonKey3,
            @NonNull MaterialButton buttonKey4,
            @NonNull MaterialButton buttonKey5,
            @NonNull MaterialButton buttonKey6,
            @NonNull MaterialButton buttonKey7,
            @NonNull MaterialButton buttonKey8,
            @NonNull MaterialButton buttonKey9,
            @NonNull MaterialButton buttonKeyBackspace,
            @NonNull MaterialButton buttonKeyClose,
            @NonNull MaterialButton buttonKeyX,
            @NonNull ConstraintLayout constraintKeyboard,
            @NonNull TextInputEditText textInputIsbn,
            @NonNull TextInputLayout textInputIsbnLayout,
            @NonNull TextView textIsbnDescription,
            @NonNull TextView textIsbnTitle) {
        // Every field is final and set exactly once here, so the views a binding holds can't be
        // replaced afterwards.
        this.rootView = rootView;
        this.buttonCheckItem = buttonCheckItem;
        this.buttonKey0 = buttonKey0;
        this.buttonKey1 = buttonKey1;
        this.buttonKey2 = buttonKey2;
        this.buttonKey3 = buttonKey3;
        this.buttonKey4 = buttonKey4;
        this.buttonKey5 = buttonKey5;
        this.buttonKey6 = buttonKey6;
        this.buttonKey7 = buttonKey7;
        this.buttonKey8 = buttonKey8;
        this.buttonKey9 = buttonKey9;
        this.buttonKeyBackspace = buttonKeyBackspace;
        this.buttonKeyClose = buttonKeyClose;
        this.buttonKeyX = buttonKeyX;
        this.constraintKeyboard = constraintKeyboard;
        this.textInputIsbn = textInputIsbn;
        this.textInputIsbnLayout = textInputIsbnLayout;
        this.textIsbnDescription = textIsbnDescription;
        this.textIsbnTitle = textIsbnTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, typed as the ConstraintLayout it was cast
        // to there.
        return rootView;
    }

    @NonNull
    public static DialogIsbnEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not converted to LayoutParams; the
        // three-argument form with a parent keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIsbnEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_isbn_entry, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, not the parent, so lookups see only this layout's views even
        // after attaching.
        return bind(root);
    }

    @NonNull
    public static DialogIsbnEntryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The nineteen lookups run in order, and the first failure ends the block, so later views
        // are never checked. Restoring one missing ID can therefore reveal the next missing one on
        // the following run.
        missingId: {
            // findChildViewById searches every level below the root and returns the first match in
            // child order; the root itself is never matched.
            id = AppResourceIds.id.button_check_item;
            MaterialButton buttonCheckItem = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckItem == null) {
                break missingId;
            }

            // The ten digit keys are separate required lookups; if button_key_4 is absent, keys 0
            // to 3 were found and the message names button_key_4.
            id = AppResourceIds.id.button_key_0;
            MaterialButton buttonKey0 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey0 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_1;
            MaterialButton buttonKey1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_2;
            MaterialButton buttonKey2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey2 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_3;
            MaterialButton buttonKey3 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey3 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_4;
            MaterialButton buttonKey4 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey4 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_5;
            MaterialButton buttonKey5 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey5 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_6;
            MaterialButton buttonKey6 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey6 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_7;
            MaterialButton buttonKey7 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey7 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_8;
            MaterialButton buttonKey8 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey8 == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_9;
            MaterialButton buttonKey9 = ViewBindings.findChildViewById(rootView, id);
            if (buttonKey9 == null) {
                break missingId;
            }

            // The backspace, close and x keys are required in the same way as the digits; a layout
            // that leaves any of them out makes bind throw.
            id = AppResourceIds.id.button_key_backspace;
            MaterialButton buttonKeyBackspace = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeyBackspace == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_close;
            MaterialButton buttonKeyClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeyClose == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_key_x;
            MaterialButton buttonKeyX = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeyX == null) {
                break missingId;
            }

            // constraint_keyboard is looked up like any other child. The key buttons above were
            // found from the root directly, so whether they sit inside this layout does not affect
            // binding.
            id = AppResourceIds.id.constraint_keyboard;
            ConstraintLayout constraintKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (constraintKeyboard == null) {
                break missingId;
            }

            // The view carrying text_input_isbn must be a TextInputEditText; a plain EditText with
            // this ID throws ClassCastException at the assignment instead of the missing-view
            // exception.
            id = AppResourceIds.id.text_input_isbn;
            TextInputEditText textInputIsbn = ViewBindings.findChildViewById(rootView, id);
            if (textInputIsbn == null) {
                break missingId;
            }

            // The edit text and its TextInputLayout are found independently from the root, not one
            // through the other.
            id = AppResourceIds.id.text_input_isbn_layout;
            TextInputLayout textInputIsbnLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputIsbnLayout == null) {
                break missingId;
            }

            // Any TextView subclass passes the type check, including a button, since buttons
            // extend TextView.
            id = AppResourceIds.id.text_isbn_description;
            TextView textIsbnDescription = ViewBindings.findChildViewById(rootView, id);
            if (textIsbnDescription == null) {
                break missingId;
            }

            // This is the last lookup; a missing text_isbn_title is reported only when the
            // eighteen views before it were all found.
            id = AppResourceIds.id.text_isbn_title;
            TextView textIsbnTitle = ViewBindings.findChildViewById(rootView, id);
            if (textIsbnTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root happens only here, after every lookup has
            // succeeded.
            return new DialogIsbnEntryBinding((ConstraintLayout) rootView, buttonCheckItem,
                    buttonKey0, buttonKey1, buttonKey2, buttonKey3, buttonKey4, buttonKey5,
                    buttonKey6, buttonKey7, buttonKey8, buttonKey9, buttonKeyBackspace,
                    buttonKeyClose, buttonKeyX, constraintKeyboard, textInputIsbn,
                    textInputIsbnLayout, textIsbnDescription, textIsbnTitle);
        }
        // This is reached only through a break. getResourceName gives the package:type/entry name
        // of the ID the failed lookup used.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
