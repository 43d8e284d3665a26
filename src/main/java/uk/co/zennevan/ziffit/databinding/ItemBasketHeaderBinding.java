/*
 * Holds typed references to the views of the basket header layout, whose root is a MotionLayout.
 * Either inflate overload creates the view tree and hands it to bind. bind looks up the seven
 * required children by resource ID and passes them to the private constructor. Callers may also
 * call bind directly on a tree they inflated themselves. A missing child causes a
 * NullPointerException naming that ID, and a root that is not a MotionLayout fails the cast in
 * bind, so the layout must keep this root type and all seven IDs.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemBasketHeaderBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View backgroundContent;

  @NonNull
  public final View backgroundToolbar;

  @NonNull
  public final MaterialButton buttonPromoCode;

  @NonNull
  public final ComposeView composeTradeLimitView;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public static ItemBasketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return ItemBasketHeaderBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so the root is added at most once.
    View root = inflater.inflate(AppResourceIds.layout.item_basket_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  private ItemBasketHeaderBinding(@NonNull MotionLayout rootView,
      @NonNull View backgroundContent, @NonNull View backgroundToolbar,
      @NonNull MaterialButton buttonPromoCode, @NonNull ComposeView composeTradeLimitView,
      @NonNull TextView textTotal, @NonNull TextView textTotalLabel,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backgroundContent = backgroundContent;
    this.backgroundToolbar = backgroundToolbar;
    this.buttonPromoCode = buttonPromoCode;
    this.composeTradeLimitView = composeTradeLimitView;
    this.textTotal = textTotal;
    this.textTotalLabel = textTotalLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ItemBasketHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out of this block, id still
    // holds the ID of the view that was missing. If all seven are found, the method returns from
    // inside the block and the code after it never runs.
    missingId: {
      id = AppResourceIds.id.background_content;
      // findChildViewById searches the children of rootView, so the root's own ID does not count
      // as a match.
      View backgroundContent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContent == null) {
        break missingId;
      }

      id = AppResourceIds.id.background_toolbar;
      View backgroundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundToolbar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_promo_code;
      MaterialButton buttonPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoCode == null) {
        break missingId;
      }

      id = AppResourceIds.id.compose_trade_limit_view;
      ComposeView composeTradeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (composeTradeLimitView == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_total_label;
      TextView textTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalLabel == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ItemBasketHeaderBinding((MotionLayout) rootView, backgroundContent,
          backgroundToolbar, buttonPromoCode, composeTradeLimitView, textTotal, textTotalLabel,
          toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the message, for
    // example one ending in id/toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
