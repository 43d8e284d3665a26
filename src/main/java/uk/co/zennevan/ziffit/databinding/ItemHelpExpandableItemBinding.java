/*
 * Wraps a layout whose root is a ConstraintLayout holding one required TextView, text_title,
 * giving callers typed access without their own lookups. Both inflate overloads create the layout
 * and hand its root to bind, which finds the child and builds the binding. bind can also be called
 * directly on a view inflated elsewhere.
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

public final class ItemHelpExpandableItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static ItemHelpExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so parent only supplies layout params and the
    // inflated root, not parent, is what comes back; attaching happens separately below.
    View root = inflater.inflate(AppResourceIds.layout.item_help_expandable_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemHelpExpandableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemHelpExpandableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemHelpExpandableItemBinding((ConstraintLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
