/*
 * Location contract implemented by LocationRepository: address autocomplete, a full address by id,
 * and drop-off locations for one CollectionOption. Predictions supply the addressDetailsId that
 * getAddress takes.
 */
package uk.co.zennevan.ziffit.data.location

import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail
import uk.co.zennevan.ziffit.data.location.model.DropOffLocations
import uk.co.zennevan.ziffit.data.user.model.Address

interface LocationDataSource {

    suspend fun getAddressPredictions(query: String): List<AddressPredictionDetail>

    suspend fun getAddress(addressDetailsId: String): Address

    /**
     * Locations of the given option near the coordinates or, without them, near the postcode.
     */
    suspend fun getDropOffLocations(
        latitude: Double?,
        longitude: Double?,
        collectionOption: CollectionOption,
        postcode: String?
    ): DropOffLocations
}
