/*
 * Converts API-layer order and product models into the app's own models. Each product goes through
 * convertToCartItem, so the list keeps its order and size.
 */
package uk.co.zennevan.ziffit.data.util

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.extension.convertToCartItem
import uk.co.zennevan.ziffit.data.model.Product
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.order.model.api.OrderOverview as ApiOrderOverview

internal fun convertProductsToCartItems(products: List<Product>): List<CartItem> =
  products.map { product ->
    product.convertToCartItem()
  }

/**
 * Copies each order's fields one to one, and only its product list is replaced with converted cart
 * items.
 */
internal fun convertToOrderOverview(orderOverview: List<ApiOrderOverview>) : List<OrderOverview> {
  return orderOverview.map { order ->
    OrderOverview(
      id = order.id,
      products = convertProductsToCartItems(order.products),
      total = order.total,
      date = order.date,
      currentStatus = order.currentStatus,
      currencyCode = order.currencyCode
      )
  }
}
