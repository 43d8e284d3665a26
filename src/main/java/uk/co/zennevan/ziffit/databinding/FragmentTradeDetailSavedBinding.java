/*
 * Holds typed references to the views of the fragment_trade_detail_saved layout. It follows the
 * same path as FragmentTradeDetailBinding: either inflate overload creates the tree, and bind
 * looks up nine child views in a fixed order. The private constructor stores the views only when
 * all nine are present. A missing view ends bind with a NullPointerException naming its ID, and a
 * root that is not a CoordinatorLayout fails the cast with ClassCastException.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code fragment_trade_detail_saved} layout. */
public final class FragmentTradeDetailSavedBinding implements ViewBinding {
  /**
   * The root that bind received, typed as CoordinatorLayout. getRoot returns this same object on
   * every call.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ExtendedFloatingActionButton buttonAddToCart;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ProgressBar progressAddToCart;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public static FragmentTradeDetailSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeDetailSavedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the new root and not parent. The parent is
    // still used to shape the root's layout params.
    View root = inflater.inflate(AppResourceIds.layout.fragment_trade_detail_saved, parent, false);
    // If the flag is true and parent is null, addView throws a NullPointerException here.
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

  private FragmentTradeDetailSavedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ExtendedFloatingActionButton buttonAddToCart,
      @NonNull ConstraintLayout constraintHeader, @NonNull ProgressBar progressAddToCart,
      @NonNull ProgressBar progressScreen, @NonNull RecyclerView recyclerItems,
      @NonNull TextView textItem, @NonNull TextView textTotal, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAddToCart = buttonAddToCart;
    this.constraintHeader = constraintHeader;
    this.progressAddToCart = progressAddToCart;
    this.progressScreen = progressScreen;
    this.recyclerItems = recyclerItems;
    this.textItem = textItem;
    this.textTotal = textTotal;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentTradeDetailSavedBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the missing one when the block is left by a
    // break.
    int id;
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_add_to_cart;
      ExtendedFloatingActionButton buttonAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = AppResourceIds.id.constraint_header;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      // progress_add_to_cart and progress_screen are separate IDs, so the two ProgressBar fields
      // refer to different views. If this one is absent, the error names progress_add_to_cart even
      // when progress_screen exists.
      id = AppResourceIds.id.progress_add_to_cart;
      ProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToCart == null) {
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

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new FragmentTradeDetailSavedBinding((CoordinatorLayout) rootView, appBar,
          buttonAddToCart, constraintHeader, progressAddToCart, progressScreen, recyclerItems,
          textItem, textTotal, toolbar);
    }
    // The numeric ID is resolved to its resource name so the exception text identifies the view,
    // for example ending in id/recycler_items.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because the fields it would fill are declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
