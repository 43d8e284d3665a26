/*
 * Connects the fragment_address_manual layout to typed fields. These are five FieldText inputs for
 * the address lines, town, county and postcode, plus two LinearLayout groups, a progress bar, a
 * scroll view, an app bar, a button and a toolbar. The two inflate methods produce a detached root
 * and route it to bind, the only place a binding is constructed. Because bind finds all twelve
 * children before calling the private constructor, every final field is set and non-null for the
 * life of the binding. A layout lacking any of them yields a NullPointerException instead.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import uk.co.zennevan.ziffit.field.FieldText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for fragment_address_manual: the toolbar, the address fields and the done button under a CoordinatorLayout root.
 */
public final class FragmentAddressManualBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final FieldText fieldCounty;

  @NonNull
  public final FieldText fieldLine1;

  @NonNull
  public final FieldText fieldLine2;

  @NonNull
  public final FieldText fieldPostcode;

  @NonNull
  public final FieldText fieldTown;

  @NonNull
  public final LinearLayout linearCountyGroup;

  @NonNull
  public final LinearLayout linearFields;

  @NonNull
  public final ProgressBar progressDone;

  @NonNull
  public final NestedScrollView scrollContentView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public static FragmentAddressManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressManualBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root this layout's root, not the parent.
    View root = inflater.inflate(AppResourceIds.layout.fragment_address_manual, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    // bind gets the same inflated root whether or not it was attached.
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Five FieldText and two LinearLayout parameters sit side by side, so the call in bind must keep
   * this exact order. A swap compiles but binds the wrong views.
   */
  private FragmentAddressManualBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull MaterialButton buttonDone,
      @NonNull FieldText fieldCounty,
      @NonNull FieldText fieldLine1,
      @NonNull FieldText fieldLine2,
      @NonNull FieldText fieldPostcode,
      @NonNull FieldText fieldTown,
      @NonNull LinearLayout linearCountyGroup,
      @NonNull LinearLayout linearFields,
      @NonNull ProgressBar progressDone,
      @NonNull NestedScrollView scrollContentView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonDone = buttonDone;
    this.fieldCounty = fieldCounty;
    this.fieldLine1 = fieldLine1;
    this.fieldLine2 = fieldLine2;
    this.fieldPostcode = fieldPostcode;
    this.fieldTown = fieldTown;
    this.linearCountyGroup = linearCountyGroup;
    this.linearFields = linearFields;
    this.progressDone = progressDone;
    this.scrollContentView = scrollContentView;
    this.toolbar = toolbar;
  }

  /**
   * Lookups run in field order; the first one that finds nothing names its id in the exception.
   */
  @NonNull
  public static FragmentAddressManualBinding bind(@NonNull View rootView) {
    int id;
    // Suppose field_postcode is absent. app_bar, button_done, the county field and both line
    // fields resolve, and id is left at field_postcode. The lookups for town, the two groups, the
    // progress bar, the scroll view and the toolbar are skipped.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_done;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_county;
      // The result is cast to FieldText on assignment. A view with this id of another class fails
      // with ClassCastException, not the missing-view exception.
      FieldText fieldCounty = ViewBindings.findChildViewById(rootView, id);
      if (fieldCounty == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_line_1;
      FieldText fieldLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fieldLine1 == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_line_2;
      FieldText fieldLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fieldLine2 == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_postcode;
      FieldText fieldPostcode = ViewBindings.findChildViewById(rootView, id);
      if (fieldPostcode == null) {
        break missingId;
      }

      id = AppResourceIds.id.field_town;
      FieldText fieldTown = ViewBindings.findChildViewById(rootView, id);
      if (fieldTown == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_county_group;
      LinearLayout linearCountyGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearCountyGroup == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_fields;
      LinearLayout linearFields = ViewBindings.findChildViewById(rootView, id);
      if (linearFields == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_done;
      ProgressBar progressDone = ViewBindings.findChildViewById(rootView, id);
      if (progressDone == null) {
        break missingId;
      }

      id = AppResourceIds.id.scroll_content_view;
      NestedScrollView scrollContentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentView == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or the cast throws.
      return new FragmentAddressManualBinding((CoordinatorLayout) rootView, appBar, buttonDone, fieldCounty, fieldLine1, fieldLine2, fieldPostcode, fieldTown, linearCountyGroup, linearFields, progressDone, scrollContentView, toolbar);
    }
    // getResourceName converts the numeric id to its full resource name for the message. The local
    // variable reuses the label's name, which Java allows because labels and variables are
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
