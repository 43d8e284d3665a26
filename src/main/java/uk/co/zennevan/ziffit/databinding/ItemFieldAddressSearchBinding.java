/*
 * Binds a layout whose root is itself the TextInputLayout, so bind does no child lookups. It casts
 * the given view and exposes it both as the root and as textInputLayout. inflate creates the
 * layout and hands it to bind.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemFieldAddressSearchBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public static ItemFieldAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemFieldAddressSearchBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_field_address_search, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is added here rather than
    // by the inflater.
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

  private ItemFieldAddressSearchBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static ItemFieldAddressSearchBinding bind(@NonNull View rootView) {
    // A null view gets a NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextInputLayout; the same object is then
    // stored in both fields.
    TextInputLayout textInputLayout = (TextInputLayout) rootView;
    return new ItemFieldAddressSearchBinding((TextInputLayout) rootView, textInputLayout);
  }
}
