/*
 * Binds the header of an open trade: a LinearLayout root with an expand MaterialButton, a divider
 * View, a TextView text_order_id and an included sub-layout. bind walks the children in a fixed
 * order. It binds the included block by passing that block's root view to
 * ItemOpenTradeProductsBinding.bind, which in turn binds that block's own children. A missing view
 * aborts with an exception, so a returned binding has every field set.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemOpenTradeHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonExpandTrade;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding rather than a view. Its getRoot gives the included LinearLayout, and
   * its fields give that block's children.
   */
  @NonNull
  public final ItemOpenTradeProductsBinding itemOpenTradeProducts;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public static ItemOpenTradeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenTradeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_open_trade_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemOpenTradeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonExpandTrade, @NonNull View divider,
      @NonNull ItemOpenTradeProductsBinding itemOpenTradeProducts,
      @NonNull TextView textOrderId) {
    this.rootView = rootView;
    this.buttonExpandTrade = buttonExpandTrade;
    this.divider = divider;
    this.itemOpenTradeProducts = itemOpenTradeProducts;
    this.textOrderId = textOrderId;
  }

  @NonNull
  public static ItemOpenTradeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.button_expand_trade;
      MaterialButton buttonExpandTrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpandTrade == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.item_open_trade_products;
      View itemOpenTradeProducts = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenTradeProducts == null) {
        break missingId;
      }
      // The nested bind runs before text_order_id is looked up. If the included block lacks one of
      // its children, the exception comes from the nested bind and this method's missingId path is
      // never reached.
      ItemOpenTradeProductsBinding binditemOpenTradeProducts = ItemOpenTradeProductsBinding.bind(itemOpenTradeProducts);

      id = AppResourceIds.id.text_order_id;
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      // The outer root must be a LinearLayout for this cast to succeed.
      return new ItemOpenTradeHeaderBinding((LinearLayout) rootView, buttonExpandTrade, divider,
          binditemOpenTradeProducts, textOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
