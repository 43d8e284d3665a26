/*
 * Binds the promo code screen's layout to typed view references. These are nine child views:
 * action and referee buttons, an action progress bar and a screen progress bar, a description
 * text, a text input layout with its edit field, the app bar and the toolbar. inflate turns the
 * fragment_promo_code layout into a tree and calls bind, which checks each id in a fixed order.
 * bind builds the instance only if every one resolves, and otherwise throws with the first missing
 * id's resource name. Once built, all fields are final and non-null, and getRoot returns the
 * CoordinatorLayout root.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class FragmentPromoCodeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonReferee;

  /**
   * progressAction and progressScreen are separate ProgressBar lookups under different ids, so
   * each must be present on its own.
   */
  @NonNull
  public final ProgressBar progressAction;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final TextView textDescriptionPromo;

  /**
   * textInputEdit and textInputLayout are looked up independently by their own ids. Nothing here
   * checks that the edit field sits inside the layout.
   */
  @NonNull
  public final TextInputEditText textInputEdit;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only by bind, once all nine children are found.
   */
  private FragmentPromoCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonReferee, @NonNull ProgressBar progressAction,
      @NonNull ProgressBar progressScreen, @NonNull TextView textDescriptionPromo,
      @NonNull TextInputEditText textInputEdit, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAction = buttonAction;
    this.buttonReferee = buttonReferee;
    this.progressAction = progressAction;
    this.progressScreen = progressScreen;
    this.textDescriptionPromo = textDescriptionPromo;
    this.textInputEdit = textInputEdit;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root with its layout params.
    // Attachment is left to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResourceIds.layout.fragment_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    // Lookups follow the order of the fields. For example, with app_bar, button_action and
    // button_referee present but progress_action absent, the error reports progress_action, and
    // the five later ids are not looked up.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_referee;
      MaterialButton buttonReferee = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferee == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_action;
      ProgressBar progressAction = ViewBindings.findChildViewById(rootView, id);
      if (progressAction == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_screen;
      ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
      if (progressScreen == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_description_promo;
      TextView textDescriptionPromo = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionPromo == null) {
        break missingId;
      }

      // A view under text_input_edit that is not a TextInputEditText fails at this assignment with
      // ClassCastException rather than at the null check.
      id = AppResourceIds.id.text_input_edit;
      TextInputEditText textInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdit == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so a layout with another root type throws
      // ClassCastException at this point.
      return new FragmentPromoCodeBinding((CoordinatorLayout) rootView, appBar, buttonAction,
          buttonReferee, progressAction, progressScreen, textDescriptionPromo, textInputEdit,
          textInputLayout, toolbar);
    }
    // The message carries the full package:type/entry name of the id that failed, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
