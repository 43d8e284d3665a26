/*
 * Binds the item_address_no_results layout, which exposes no child views. bind only checks the
 * root and stores it as a ConstraintLayout for getRoot.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code item_address_no_results} layout. */
public final class ItemAddressNoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ItemAddressNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, when asked for, is done by
    // addView.
    View root = inflater.inflate(AppResourceIds.layout.item_address_no_results, parent, false);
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

  private ItemAddressNoResultsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemAddressNoResultsBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only guard against a null root. @NonNull
    // is an annotation and is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails the cast with ClassCastException.
    return new ItemAddressNoResultsBinding((ConstraintLayout) rootView);
  }
}
