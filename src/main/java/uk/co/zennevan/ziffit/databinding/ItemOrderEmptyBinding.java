/*
 * Binds the empty-state row: a ConstraintLayout root containing one required TextView,
 * text_empty_message. The inflate overloads create the row and pass its root to bind. bind finds
 * that TextView and wraps both views in a binding whose fields never change after construction.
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

public final class ItemOrderEmptyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textEmptyMessage;

  @NonNull
  public static ItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the row comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_order_empty, parent, false);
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

  private ItemOrderEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textEmptyMessage) {
    this.rootView = rootView;
    this.textEmptyMessage = textEmptyMessage;
  }

  @NonNull
  public static ItemOrderEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.text_empty_message;
      TextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout; getRoot returns it with that type.
      return new ItemOrderEmptyBinding((ConstraintLayout) rootView, textEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, the message can name only text_empty_message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
