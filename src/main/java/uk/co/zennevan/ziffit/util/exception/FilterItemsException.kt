package uk.co.zennevan.ziffit.util.exception

import uk.co.zennevan.ziffit.data.cart.model.CartItem

/**
 * Thrown when some items have been filtered out
 *
 * @param[itemsRemoved] The items that were removed
 */
class FilterItemsException(
    val itemsRemoved: List<CartItem>
) : Exception()
