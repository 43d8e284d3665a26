/*
 * Wraps the autocomplete field layout, whose only bound view is its TextInputLayout root. bind
 * casts the view it receives and stores that one object as both root and textInputLayout. Both
 * inflate overloads create the layout and end in bind.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemFieldAutocompleteBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public static ItemFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemFieldAutocompleteBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; the parent only supplies layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(AppResourceIds.layout.item_field_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  private ItemFieldAutocompleteBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static ItemFieldAutocompleteBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the ID lookups of the other bindings and fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class fails this cast with ClassCastException.
    TextInputLayout textInputLayout = (TextInputLayout) rootView;
    return new ItemFieldAutocompleteBinding((TextInputLayout) rootView, textInputLayout);
  }
}
