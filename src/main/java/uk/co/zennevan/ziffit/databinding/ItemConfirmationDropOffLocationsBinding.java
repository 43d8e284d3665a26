/*
 * Binds the drop-off locations item: a ConstraintLayout root containing a map button, a
 * ProgressBar, an image, a LinearLayout, a label TextView and two divider views. Both inflate
 * overloads end in bind, which checks the seven child IDs in the order of the fields and builds
 * the binding through the private constructor only when all are present. Any absent ID produces a
 * NullPointerException with that ID's resource name, and a root of another class fails the cast. A
 * layout change that renames, removes or retypes one of these views therefore breaks binding at
 * run time.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemConfirmationDropOffLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonMap;

  @NonNull
  public final View dividerNearestStoresBottom;

  @NonNull
  public final View dividerNearestStoresTop;

  @NonNull
  public final ImageView imageDropOff;

  @NonNull
  public final LinearLayout linearNearestStores;

  @NonNull
  public final ProgressBar progressMap;

  @NonNull
  public final TextView textLabelNearestStores;

  @NonNull
  public static ItemConfirmationDropOffLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is neither attached nor given parent layout
    // params.
    return ItemConfirmationDropOffLocationsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationDropOffLocationsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the inflater returns the layout's own root rather
    // than the parent. The optional addView below does the attaching.
    View root = inflater.inflate(AppResourceIds.layout.item_confirmation_drop_off_locations, parent, false);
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

  private ItemConfirmationDropOffLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonMap, @NonNull View dividerNearestStoresBottom,
      @NonNull View dividerNearestStoresTop, @NonNull ImageView imageDropOff,
      @NonNull LinearLayout linearNearestStores, @NonNull ProgressBar progressMap,
      @NonNull TextView textLabelNearestStores) {
    this.rootView = rootView;
    this.buttonMap = buttonMap;
    this.dividerNearestStoresBottom = dividerNearestStoresBottom;
    this.dividerNearestStoresTop = dividerNearestStoresTop;
    this.imageDropOff = imageDropOff;
    this.linearNearestStores = linearNearestStores;
    this.progressMap = progressMap;
    this.textLabelNearestStores = textLabelNearestStores;
  }

  @NonNull
  public static ItemConfirmationDropOffLocationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is assigned before each find, a break leaves it pointing at the view that was not
    // found, which the code after the block turns into a name.
    missingId: {
      id = AppResourceIds.id.button_map;
      // Assigning the generic lookup result to MaterialButton inserts a cast, so a view with this
      // ID of another class throws ClassCastException rather than being reported as missing.
      MaterialButton buttonMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonMap == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_nearest_stores_bottom;
      View dividerNearestStoresBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerNearestStoresBottom == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_nearest_stores_top;
      View dividerNearestStoresTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerNearestStoresTop == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_drop_off;
      ImageView imageDropOff = ViewBindings.findChildViewById(rootView, id);
      if (imageDropOff == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_nearest_stores;
      LinearLayout linearNearestStores = ViewBindings.findChildViewById(rootView, id);
      if (linearNearestStores == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_map;
      ProgressBar progressMap = ViewBindings.findChildViewById(rootView, id);
      if (progressMap == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_nearest_stores;
      TextView textLabelNearestStores = ViewBindings.findChildViewById(rootView, id);
      if (textLabelNearestStores == null) {
        break missingId;
      }

      return new ItemConfirmationDropOffLocationsBinding((ConstraintLayout) rootView, buttonMap,
          dividerNearestStoresBottom, dividerNearestStoresTop, imageDropOff, linearNearestStores,
          progressMap, textLabelNearestStores);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
