/*
 * Binds the empty basket layout, whose root is a NestedScrollView holding two MaterialButtons, an
 * ImageView and two TextViews. inflate and bind form one path: inflation yields the root, and bind
 * finds the five children by ID and constructs the binding. bind may also be used alone on an
 * existing tree. If any child is missing, a NullPointerException names it, and a root that is not
 * a NestedScrollView fails the cast.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemEmptyBasketBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonSavedTrades;

  @NonNull
  public final MaterialButton buttonStartScanning;

  @NonNull
  public final ImageView imagePack;

  @NonNull
  public final TextView textEmptyBasketInfo;

  @NonNull
  public final TextView textEmptyBasketLabel;

  @NonNull
  public static ItemEmptyBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are derived and nothing is attached.
    return ItemEmptyBasketBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBasketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout's own root; attaching, if
    // requested, follows.
    View root = inflater.inflate(AppResourceIds.layout.item_empty_basket, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ItemEmptyBasketBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonSavedTrades, @NonNull MaterialButton buttonStartScanning,
      @NonNull ImageView imagePack, @NonNull TextView textEmptyBasketInfo,
      @NonNull TextView textEmptyBasketLabel) {
    this.rootView = rootView;
    this.buttonSavedTrades = buttonSavedTrades;
    this.buttonStartScanning = buttonStartScanning;
    this.imagePack = imagePack;
    this.textEmptyBasketInfo = textEmptyBasketInfo;
    this.textEmptyBasketLabel = textEmptyBasketLabel;
  }

  @NonNull
  public static ItemEmptyBasketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id follows each lookup, so after a break it holds the ID that returned null. With only
    // text_empty_basket_label absent, the four earlier lookups succeed and the message names that
    // label.
    missingId: {
      id = AppResourceIds.id.button_saved_trades;
      MaterialButton buttonSavedTrades = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavedTrades == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_start_scanning;
      MaterialButton buttonStartScanning = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartScanning == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_pack;
      ImageView imagePack = ViewBindings.findChildViewById(rootView, id);
      if (imagePack == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_empty_basket_info;
      TextView textEmptyBasketInfo = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyBasketInfo == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_empty_basket_label;
      TextView textEmptyBasketLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyBasketLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ItemEmptyBasketBinding((NestedScrollView) rootView, buttonSavedTrades,
          buttonStartScanning, imagePack, textEmptyBasketInfo, textEmptyBasketLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
