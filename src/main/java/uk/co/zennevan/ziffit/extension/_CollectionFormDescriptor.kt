/*
 * Classifies a collection option by its id as a courier or a drop-off option, and decides whether
 * a drop-off URL should be shown.
 */
package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption

/**
 * True only for a drop-off id with a url that is not null, empty or whitespace.
 */
fun CollectionFormDescriptor.displayDropOffUrl(): Boolean {
    return isDropOff() && !url.isNullOrBlank()
}

fun CollectionFormDescriptor.isCourier(): Boolean {
    return id == CollectionOption.DPD_COURIER || id == CollectionOption.YODEL_COURIER
}

fun CollectionFormDescriptor.isDropOff(): Boolean {
    return id == CollectionOption.FEDEX || id == CollectionOption.COLLECT_PLUS || id == CollectionOption.IN_POST || id == CollectionOption.USPS
}
