/*
 * Binds the personal details update layout to typed references. These are three FieldText inputs,
 * an update button, a scroll container, the app bar and the toolbar. The no-parent inflate
 * delegates to the three-argument inflate, which inflates fragment_personal_details_update and
 * passes the root to bind. bind resolves each id in turn and builds the object only when all seven
 * views exist. Otherwise it throws, naming the first absent id. The public final fields and
 * getRoot are the only way callers reach the views after construction.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.field.FieldText;

public final class FragmentPersonalDetailsUpdateBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonUpdateDetails;

  @NonNull
  public final FieldText fieldEmail;

  @NonNull
  public final FieldText fieldFirstName;

  @NonNull
  public final FieldText fieldLastName;

  @NonNull
  public final ScrollView scrollViewPersonalDetails;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the single path here, and it has already null-checked each view.
   */
  private FragmentPersonalDetailsUpdateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonUpdateDetails,
      @NonNull FieldText fieldEmail, @NonNull FieldText fieldFirstName,
      @NonNull FieldText fieldLastName, @NonNull ScrollView scrollViewPersonalDetails,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonUpdateDetails = buttonUpdateDetails;
    this.fieldEmail = fieldEmail;
    this.fieldFirstName = fieldFirstName;
    this.fieldLastName = fieldLastName;
    this.scrollViewPersonalDetails = scrollViewPersonalDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies layout
    // params, and the explicit addView attaches the root once. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(AppResourceIds.layout.fragment_personal_details_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDetailsUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    // Each findChildViewById result is assigned to a declared type. A view that has the id but a
    // different class fails at that assignment with ClassCastException, not at the null check. For
    // example, a plain EditText under field_email would throw there.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_update_details;
      MaterialButton buttonUpdateDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_email;
      FieldText fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      // The three FieldText lookups are independent. If field_email exists but field_first_name is
      // missing, the error names field_first_name, and field_last_name is never checked.
      id = AppResourceIds.id.field_first_name;
      FieldText fieldFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fieldFirstName == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_last_name;
      FieldText fieldLastName = ViewBindings.findChildViewById(rootView, id);
      if (fieldLastName == null) {
        break missingId;
      }

      id = AppResourceIds.id.scroll_view_personal_details;
      ScrollView scrollViewPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPersonalDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws after all seven children
      // were found.
      return new FragmentPersonalDetailsUpdateBinding((CoordinatorLayout) rootView, appBar,
          buttonUpdateDetails, fieldEmail, fieldFirstName, fieldLastName, scrollViewPersonalDetails,
          toolbar);
    }
    // The id still holds the last value assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
