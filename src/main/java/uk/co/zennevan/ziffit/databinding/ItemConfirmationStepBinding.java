/*
 * Binds the confirmation step item, a ConstraintLayout root with a button, a ProgressBar, a
 * divider, an image, a LinearLayout and two TextViews. inflate creates the tree and passes it to
 * bind. bind looks up the seven children in field order and stops at the first one that is absent;
 * otherwise it casts the root and fills the final fields through the private constructor. Fields
 * are set once and never reassigned, so a binding stays tied to the tree it was built from.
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

public final class ItemConfirmationStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearExtraDetails;

  @NonNull
  public final ProgressBar progressButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static ItemConfirmationStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return ItemConfirmationStepBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmationStepBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is handled explicitly below so the
    // binding wraps the inflated root, not the parent.
    View root = inflater.inflate(AppResourceIds.layout.item_confirmation_step, parent, false);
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

  private ItemConfirmationStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull View divider, @NonNull ImageView image,
      @NonNull LinearLayout linearExtraDetails, @NonNull ProgressBar progressButton,
      @NonNull TextView text, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.image = image;
    this.linearExtraDetails = linearExtraDetails;
    this.progressButton = progressButton;
    this.text = text;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemConfirmationStepBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block is a single exit for every failed lookup: each check breaks here with id
    // set to the ID just tried.
    missingId: {
      id = AppResourceIds.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_extra_details;
      LinearLayout linearExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearExtraDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_button;
      ProgressBar progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type on assignment, so an ID on a different
      // widget class throws ClassCastException instead of the missing-view error.
      id = AppResourceIds.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemConfirmationStepBinding((ConstraintLayout) rootView, button, divider, image,
          linearExtraDetails, progressButton, text, textTitle);
    }
    // Builds the error text from the resource name of id, the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
