package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.CollectionOption

/**
 * Couriers collect from the customer's address; every other option is a drop-off.
 */
fun CollectionOption.isCourier(): Boolean {
    return this == CollectionOption.DPD_COURIER || this == CollectionOption.YODEL_COURIER
}
