/*
 * Binds a LinearLayout block holding a RecyclerView, recycler_products, and an included section
 * bound through ItemTotalValueBinding. bind finds item_total_value first, binds it as a nested
 * binding, then finds recycler_products. The open trade header reaches this class through this
 * same bind, so standalone and nested use run the same checks.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemOpenTradeProductsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemTotalValueBinding itemTotalValue;

  /**
   * Only the view is bound; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public static ItemOpenTradeProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenTradeProductsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.item_open_trade_products, parent, false);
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

  private ItemOpenTradeProductsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTotalValueBinding itemTotalValue,
      @NonNull RecyclerView recyclerProducts) {
    this.rootView = rootView;
    this.itemTotalValue = itemTotalValue;
    this.recyclerProducts = recyclerProducts;
  }

  @NonNull
  public static ItemOpenTradeProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.item_total_value;
      View itemTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalValue == null) {
        break missingId;
      }
      // The included view is bound at once, before recycler_products is checked, so the nested
      // binding is ready when the constructor runs.
      ItemTotalValueBinding binditemTotalValue = ItemTotalValueBinding.bind(itemTotalValue);

      id = AppResourceIds.id.recycler_products;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      return new ItemOpenTradeProductsBinding((LinearLayout) rootView, binditemTotalValue,
          recyclerProducts);
    }
    // Only a missing item_total_value or recycler_products leads here, and id then holds whichever
    // of the two was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
