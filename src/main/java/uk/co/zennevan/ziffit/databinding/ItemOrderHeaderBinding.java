/*
 * Binds a header row made of a ConstraintLayout root and a single TextView, text_header. inflate
 * creates the view tree and attaches it to parent only on request. bind then performs the one
 * required lookup before building the binding.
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

public final class ItemOrderHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public static ItemOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the view returned is the header root,
    // which bind expects, and not parent.
    View root = inflater.inflate(AppResourceIds.layout.item_order_header, parent, false);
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

  private ItemOrderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @NonNull
  public static ItemOrderHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.text_header;
      // ViewBindings.findChildViewById searches the children of rootView, so text_header must sit
      // inside the root rather than be the root itself.
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new ItemOrderHeaderBinding((ConstraintLayout) rootView, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
