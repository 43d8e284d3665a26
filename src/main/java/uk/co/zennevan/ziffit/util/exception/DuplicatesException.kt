/*
 * Signals duplicates, carrying each duplicated CartItem mapped to an Int.
 */
package uk.co.zennevan.ziffit.util.exception

import uk.co.zennevan.ziffit.data.cart.model.CartItem

class DuplicatesException(
    val duplicates: Map<CartItem, Int>
) : Exception()
