/*
 * Binds the courier collection detail layout: a ConstraintLayout root with a divider and three
 * TextViews. Callers get an instance through inflate, which inflates the layout and delegates to
 * bind, or through bind on an existing tree. The constructor is private, so every instance has
 * passed bind's lookups. The four views are found in a fixed order, and the first absent one
 * aborts binding with a NullPointerException carrying its resource name.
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

public final class ItemConfirmationCourierCollectionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textCollectionInfo1;

  @NonNull
  public final TextView textCollectionInfo2;

  @NonNull
  public final TextView textCollectionInfoLabel;

  @NonNull
  public static ItemConfirmationCourierCollectionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return ItemConfirmationCourierCollectionDetailBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationCourierCollectionDetailBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_confirmation_courier_collection_detail, parent, false);
    // attachToParent true with a null parent fails here on addView.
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

  private ItemConfirmationCourierCollectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView textCollectionInfo1,
      @NonNull TextView textCollectionInfo2, @NonNull TextView textCollectionInfoLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.textCollectionInfo1 = textCollectionInfo1;
    this.textCollectionInfo2 = textCollectionInfo2;
    this.textCollectionInfoLabel = textCollectionInfoLabel;
  }

  @NonNull
  public static ItemConfirmationCourierCollectionDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup so that, on a break, it identifies the failed view. For
    // example, if text_collection_info_2 is absent, the divider and first info text are found, id
    // is set to the info_2 ID, and the break reports that name.
    missingId: {
      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_collection_info_1;
      TextView textCollectionInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionInfo1 == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_collection_info_2;
      TextView textCollectionInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionInfo2 == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_collection_info_label;
      TextView textCollectionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionInfoLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and fails with ClassCastException
      // otherwise.
      return new ItemConfirmationCourierCollectionDetailBinding((ConstraintLayout) rootView,
          divider, textCollectionInfo1, textCollectionInfo2, textCollectionInfoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
