/*
 * Binds the row for item_product_duplicate, made of a ConstraintLayout root, a divider View and a
 * TextView text_text. inflate builds the row and passes it to bind. bind looks up divider and then
 * text_text, and throws if either is absent.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemProductDuplicateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Uses the same text_text id as the product row; the two bindings are separate types, and each
   * resolves the id within its own root.
   */
  @NonNull
  public final TextView textText;

  @NonNull
  public static ItemProductDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root; when attaching is requested,
    // addView below does it.
    View root = inflater.inflate(AppResourceIds.layout.item_product_duplicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemProductDuplicateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView textText) {
    this.rootView = rootView;
    this.divider = divider;
    this.textText = textText;
  }

  @NonNull
  public static ItemProductDuplicateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_text;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      // Both lookups passed, so the binding holds non-null views; a root that is not a
      // ConstraintLayout would fail at this cast.
      return new ItemProductDuplicateBinding((ConstraintLayout) rootView, divider, textText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
