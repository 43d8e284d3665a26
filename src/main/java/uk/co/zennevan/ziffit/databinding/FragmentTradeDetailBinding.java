/*
 * Holds typed references to the views of the fragment_trade_detail layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up twelve child views by ID in a fixed order and stops at the first one that is
 * absent. If all twelve are found, the private constructor stores the root, cast to
 * CoordinatorLayout, and each child in a public final field. Otherwise bind throws a
 * NullPointerException that names the missing ID.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code fragment_trade_detail} layout. */
public final class FragmentTradeDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, held as a CoordinatorLayout. getRoot returns it, and every public
   * field below refers to a view found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonEditBoxes;

  @NonNull
  public final ExtendedFloatingActionButton buttonLockerDetails;

  @NonNull
  public final MaterialButton buttonViewStatus;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTradeStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent is given, but attachToRoot is always false. The inflater can still build layout
    // params suited to the parent's type, and it returns the new root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(AppResourceIds.layout.fragment_trade_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentTradeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonEditBoxes,
      @NonNull ExtendedFloatingActionButton buttonLockerDetails,
      @NonNull MaterialButton buttonViewStatus, @NonNull ConstraintLayout constraintHeader,
      @NonNull ProgressBar progressScreen, @NonNull RecyclerView recyclerItems,
      @NonNull TextView textInfo, @NonNull TextView textItem, @NonNull TextView textTotal,
      @NonNull TextView textTradeStatus, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonEditBoxes = buttonEditBoxes;
    this.buttonLockerDetails = buttonLockerDetails;
    this.buttonViewStatus = buttonViewStatus;
    this.constraintHeader = constraintHeader;
    this.progressScreen = progressScreen;
    this.recyclerItems = recyclerItems;
    this.textInfo = textInfo;
    this.textItem = textItem;
    this.textTotal = textTotal;
    this.textTradeStatus = textTradeStatus;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentTradeDetailBinding bind(@NonNull View rootView) {
    // This is set just before each required lookup, so after any break it still holds the ID of
    // the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. Only a full set of
    // views reaches the return inside the block.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_edit_boxes;
      MaterialButton buttonEditBoxes = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditBoxes == null) {
        break missingId;
      }

      // Example: if app_bar and button_edit_boxes are found but this lookup returns null, the
      // break leaves id at button_locker_details. Views later in the order, such as toolbar, are
      // then never looked up.
      id = AppResourceIds.id.button_locker_details;
      ExtendedFloatingActionButton buttonLockerDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonLockerDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_view_status;
      MaterialButton buttonViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewStatus == null) {
        break missingId;
      }

      id = AppResourceIds.id.constraint_header;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_screen;
      ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
      if (progressScreen == null) {
        break missingId;
      }

      id = AppResourceIds.id.recycler_items;
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_trade_status;
      TextView textTradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTradeStatus == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even if all
      // twelve children were found.
      return new FragmentTradeDetailBinding((CoordinatorLayout) rootView, appBar, buttonEditBoxes,
          buttonLockerDetails, buttonViewStatus, constraintHeader, progressScreen, recyclerItems,
          textInfo, textItem, textTotal, textTradeStatus, toolbar);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so the message ends with,
    // for example, id/text_total instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
