package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.cart.model.domain.CartProgress
import uk.co.zennevan.ziffit.util.Price

/**
 * The cart value still missing to reach the minimum trade.
 */
fun CartProgress.InProgress.price(): Price = Price(missingCartValue, currency)
