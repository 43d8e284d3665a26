/*
 * Binds the item_answer_delete_account_reason layout: a check box and a text field under a
 * LinearLayout root. The text field is exposed both as its TextInputEditText and as its
 * TextInputLayout. Either inflate overload creates the tree and calls bind, which looks up the
 * three views in order and throws a NullPointerException naming the first missing ID. Only when
 * all three exist does the private constructor store them.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code item_answer_delete_account_reason} layout. */
public final class ItemAnswerDeleteAccountReasonBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextInputEditText textInputEditTextOtherReason;

  @NonNull
  public final TextInputLayout textInputLayoutOtherReason;

  @NonNull
  public static ItemAnswerDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerDeleteAccountReasonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView when the flag
    // asks for it.
    View root = inflater.inflate(AppResourceIds.layout.item_answer_delete_account_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemAnswerDeleteAccountReasonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull TextInputEditText textInputEditTextOtherReason,
      @NonNull TextInputLayout textInputLayoutOtherReason) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textInputEditTextOtherReason = textInputEditTextOtherReason;
    this.textInputLayoutOtherReason = textInputLayoutOtherReason;
  }

  @NonNull
  public static ItemAnswerDeleteAccountReasonBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name it.
    int id;
    missingId: {
      id = AppResourceIds.id.check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The edit text is checked before its TextInputLayout, so when both are absent the message
      // names text_input_edit_text_other_reason.
      id = AppResourceIds.id.text_input_edit_text_other_reason;
      TextInputEditText textInputEditTextOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextOtherReason == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_input_layout_other_reason;
      TextInputLayout textInputLayoutOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOtherReason == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemAnswerDeleteAccountReasonBinding((LinearLayout) rootView, checkBox,
          textInputEditTextOtherReason, textInputLayoutOtherReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
