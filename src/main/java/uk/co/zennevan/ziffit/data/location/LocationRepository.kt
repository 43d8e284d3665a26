/*
 * Implements LocationDataSource over AddressRemoteService. Each method passes the Retrofit
 * Response to ApiResponse.create and returns what verifyBody yields, so error handling lives in
 * ApiResponse. One repository is cached in the companion and shared by all callers of getInstance.
 */
package uk.co.zennevan.ziffit.data.location

import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail
import uk.co.zennevan.ziffit.data.location.model.DropOffLocations
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class LocationRepository(
    private val addressRemoteService: AddressRemoteService
) : LocationDataSource {

    override suspend fun getAddressPredictions(query: String): List<AddressPredictionDetail> {
        return ApiResponse.create(addressRemoteService.getAddressPredictions(query)).verifyBody()
    }

    override suspend fun getAddress(addressDetailsId: String): Address {
        return ApiResponse.create(addressRemoteService.getAddress(addressDetailsId)).verifyBody()
    }

    override suspend fun getDropOffLocations(
        latitude: Double?,
        longitude: Double?,
        collectionOption: CollectionOption,
        postcode: String?
    ): DropOffLocations {
        // The enum constant's name is sent as the query value, e.g. CollectionOption.DPD_COURIER
        // becomes collectionOption=DPD_COURIER. Renaming a constant therefore changes what the
        // server receives.
        return ApiResponse.create(
            addressRemoteService.getDropOffLocations(latitude, longitude, collectionOption.name, postcode)
        ).verifyBody()
    }

    companion object {

        /**
         * Set by the first getInstance call and never cleared.
         */
        private var instance: LocationRepository? = null

        /**
         * Later calls return the first instance and ignore the service passed in.
         */
        fun getInstance(addressRemoteService: AddressRemoteService): LocationRepository {
            return instance ?: LocationRepository(addressRemoteService).also {
                instance = it
            }
        }
    }
}
