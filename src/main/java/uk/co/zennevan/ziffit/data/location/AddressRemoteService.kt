/*
 * Retrofit endpoints behind LocationRepository. Address autocomplete returns
 * AddressPredictionDetail items, and the addressDetailsId of a chosen item goes into the path of
 * getAddress. Drop-off search takes coordinates or a postcode. Each method returns Retrofit's
 * Response, so HTTP error codes arrive as values for the caller to check rather than as
 * exceptions.
 */
package uk.co.zennevan.ziffit.data.location

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail
import uk.co.zennevan.ziffit.data.location.model.DropOffLocations
import uk.co.zennevan.ziffit.data.user.model.Address

interface AddressRemoteService {

    @GET("v1/addresses/predictions")
    suspend fun getAddressPredictions(
        @Query("query") query: String
    ): Response<List<AddressPredictionDetail>>

    /**
     * The id from a prediction is substituted into the {addressDetailsId} path segment.
     */
    @GET("v1/addresses/{addressDetailsId}")
    suspend fun getAddress(
        @Path("addressDetailsId") addressDetailsId: String
    ): Response<Address>

    /**
     * Null queries are left out of the URL. No location found gives a 404.
     */
    @GET("v1/drop-off-locations")
    suspend fun getDropOffLocations(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("collectionOption") collectionOption: String,
        @Query("postcode") postcode: String?
    ): Response<DropOffLocations>
}
