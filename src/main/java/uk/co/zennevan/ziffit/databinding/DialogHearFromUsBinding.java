/*
 * Gives typed access to the six views of dialog_hear_from_us. The inflate overloads build the
 * layout and pass its root to bind. bind finds each child by ID under the root, stops at the first
 * one that is missing and throws. Only a fully found set reaches the private constructor, so every
 * public field of an existing binding is non-null.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for dialog_hear_from_us: the newsletter prompt's image, texts and two buttons under a ConstraintLayout root.
 */
public final class DialogHearFromUsBinding implements ViewBinding {

  /**
   * Kept for getRoot; it is the view that was passed to bind, not a lookup result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and is never null, because bind throws before
   * building a binding with a gap.
   */
  @NonNull
  public final MaterialButton buttonMaybeLater;

  @NonNull
  public final MaterialButton buttonYesPlease;

  @NonNull
  public final ImageView imageDragHandle;

  @NonNull
  public final ImageView imageHearFromUs;

  @NonNull
  public final TextView textHearFromUsDescription;

  @NonNull
  public final TextView textHearFromUsTitle;

  @NonNull
  public static DialogHearFromUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHearFromUsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root this layout's root, not the parent.
    View root = inflater.inflate(AppResourceIds.layout.dialog_hear_from_us, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor, after all six child views have been found.
   */
  private DialogHearFromUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonMaybeLater,
      @NonNull MaterialButton buttonYesPlease,
      @NonNull ImageView imageDragHandle,
      @NonNull ImageView imageHearFromUs,
      @NonNull TextView textHearFromUsDescription,
      @NonNull TextView textHearFromUsTitle) {
    this.rootView = rootView;
    this.buttonMaybeLater = buttonMaybeLater;
    this.buttonYesPlease = buttonYesPlease;
    this.imageDragHandle = imageDragHandle;
    this.imageHearFromUs = imageHearFromUs;
    this.textHearFromUsDescription = textHearFromUsDescription;
    this.textHearFromUsTitle = textHearFromUsTitle;
  }

  /**
   * Lookups run in field order; the first one that finds nothing names its id in the exception.
   */
  @NonNull
  public static DialogHearFromUsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that failed; every
    // break follows an assignment, which lets the compiler accept the read after the block.
    int id;
    missingId: {
      id = AppResourceIds.id.button_maybe_later;
      // findChildViewById searches all levels below the root and returns the first match in child
      // order. A view with this ID but another type throws ClassCastException here rather than the
      // missing-view exception.
      MaterialButton buttonMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonMaybeLater == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_yes_please;
      MaterialButton buttonYesPlease = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesPlease == null) {
        break missingId;
      }

      // image_drag_handle is required like every other view, so a layout without it makes bind
      // throw.
      id = AppResourceIds.id.image_drag_handle;
      ImageView imageDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageDragHandle == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_hear_from_us;
      ImageView imageHearFromUs = ViewBindings.findChildViewById(rootView, id);
      if (imageHearFromUs == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_hear_from_us_description;
      TextView textHearFromUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHearFromUsDescription == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_hear_from_us_title;
      TextView textHearFromUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHearFromUsTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new DialogHearFromUsBinding((ConstraintLayout) rootView, buttonMaybeLater, buttonYesPlease, imageDragHandle, imageHearFromUs, textHearFromUsDescription, textHearFromUsTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
