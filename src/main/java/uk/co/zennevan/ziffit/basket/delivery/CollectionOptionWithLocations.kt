/*
 * Bundles a collection option with a nullable list of drop-off locations as one Parcelable value.
 */
package uk.co.zennevan.ziffit.basket.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail
import uk.co.zennevan.ziffit.extension.isDropOff

@Parcelize
data class CollectionOptionWithLocations(
    val collectionOption: CollectionFormDescriptor,
    val locations: List<DropOffLocationDetail>?
) : Parcelable {
    /**
     * A null useLocationLookup counts as false, so locations show only for drop-off options with
     * lookup explicitly enabled.
     */
    internal fun displayDropOffLocations(): Boolean =
        collectionOption.isDropOff() && collectionOption.useLocationLookup == true
}
