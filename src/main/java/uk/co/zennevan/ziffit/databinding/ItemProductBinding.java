/*
 * Binds a product row: a ConstraintLayout root holding a Barrier barrier_bottom, a remove
 * MaterialButton, a divider View, an ImageView image_icon and the TextViews text_price and
 * text_text. inflate produces the row and hands it to bind. bind checks the six children in the
 * same order the constructor takes them and throws on the first that is absent. Only a fully
 * resolved row yields a binding, and getRoot then returns the root typed as ConstraintLayout.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemProductBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like the visible children, so the layout must declare barrier_bottom or bind throws.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textText;

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_product, parent, false);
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

  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull MaterialButton buttonRemove,
      @NonNull View divider, @NonNull ImageView imageIcon, @NonNull TextView textPrice,
      @NonNull TextView textText) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.buttonRemove = buttonRemove;
    this.divider = divider;
    this.imageIcon = imageIcon;
    this.textPrice = textPrice;
    this.textText = textText;
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id name, and that order decides which id is
    // reported. A row missing both button_remove and text_price reports button_remove, because it
    // is the first check to fail.
    missingId: {
      id = AppResourceIds.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_remove;
      MaterialButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_text;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      return new ItemProductBinding((ConstraintLayout) rootView, barrierBottom, buttonRemove,
          divider, imageIcon, textPrice, textText);
    }
    // getResourceName converts id into a resource name for the message. The divider and image_icon
    // ids are also used by other bindings, so the name alone does not say which layout failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
