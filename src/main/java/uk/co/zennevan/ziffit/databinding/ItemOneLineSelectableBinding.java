/*
 * Binds a selectable one-line row: a ConstraintLayout root holding a plain View with id divider
 * and a TextView text_line1. inflate builds the tree and calls bind, which checks divider first
 * and text_line1 second before constructing the binding.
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

public final class ItemOneLineSelectableBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class used for the divider in the layout satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public static ItemOneLineSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneLineSelectableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_one_line_selectable, parent, false);
    if (attachToParent) {
      // Attaching is kept separate from inflation; a null parent with attachToParent true fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemOneLineSelectableBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textLine1) {
    this.rootView = rootView;
    this.divider = divider;
    this.textLine1 = textLine1;
  }

  @NonNull
  public static ItemOneLineSelectableBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and falls
    // through to the throw, carrying the id assigned last.
    missingId: {
      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_line1;
      TextView textLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLine1 == null) {
        break missingId;
      }

      return new ItemOneLineSelectableBinding((ConstraintLayout) rootView, divider, textLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
