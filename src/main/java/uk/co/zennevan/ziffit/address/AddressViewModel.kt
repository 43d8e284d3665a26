/*
 * Turns address form values into an Address and reports progress to the UI as Resource values in
 * LiveData, starting with Loading and ending in Success or Error. When no existing address is
 * given, saveAddress starts a coroutine that joins the form fields into one query. That query goes
 * to the location data source for autocompletion, and leading comma-separated sections are dropped
 * until a prediction matches. A separate path asks CurrentLocationManager for the device's current
 * address.
 */
package uk.co.zennevan.ziffit.address

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CancellationException
import uk.co.zennevan.ziffit.AppResourceIds
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.extension.toAddressModel
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.manager.CurrentLocationManager
import uk.co.zennevan.ziffit.util.viewmodel.AddressDetailViewModel

class AddressViewModel(
    application: Application,
    private val locationDataSource: LocationDataSource,
    private val currentLocationManager: CurrentLocationManager
) : AddressDetailViewModel(application, locationDataSource) {

    /**
     * Gets both dependencies from DataProvider and CurrentLocationManager.getInstance, so only the
     * Application is needed.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getLocationDataSource(application),
        CurrentLocationManager.getInstance(application)
    )

    /**
     * Form values are keyed by the field-name string resources, and any value that is not a String
     * becomes null. addressLine3, latitude and longitude come only from the address argument, so
     * passing null leaves them null.
     */
    private fun convertValuesToAddress(values: Map<String, Any?>, address: Address?): Address {
        return Address(
            houseNumber = values[getString(AppResourceIds.string.field_house_number)] as? String,
            city = values[getString(AppResourceIds.string.field_town)] as? String,
            company = values[getString(AppResourceIds.string.field_organization_name)] as? String,
            postcode = values[getString(AppResourceIds.string.field_postcode)] as? String,
            addressLine1 = values[getString(AppResourceIds.string.field_line_1)] as? String,
            addressLine2 = values[getString(AppResourceIds.string.field_line_2)] as? String,
            addressLine3 = address?.addressLine3,
            county = values[getString(AppResourceIds.string.field_county)] as? String,
            latitude = address?.latitude,
            longitude = address?.longitude,
        )
    }

    /**
     * The builder runs in viewModelScope's context. A null address is raised as
     * IllegalStateException so it takes the same logged Error path as an I/O failure.
     */
    fun provideCurrentLocation(): LiveData<Resource<Address>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            currentLocationManager.provideCurrentLocation()
                ?.let { address ->
                    emit(Resource.Success(address.toAddressModel()))
                }
                ?: throw IllegalStateException("Address is null")
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation stops the builder instead of being emitted
            // as an Error.
            throw e
        } catch (e: IllegalStateException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    private suspend fun lookupAddressFromFields(
        values: Map<String, Any?>,
    ): Resource<Address> {
        var prediction = values.values
            .map { it as? String }
            .filter { !it.isNullOrBlank() }
            // Join all address fields together with commas, so they can be autocompleted
            .joinToString(",")

        while (true) {
            val predictions = try {
                locationDataSource.getAddressPredictions(prediction)
            } catch (e: IOException) {
                LogCenter.logError(e)
                // A failed request counts as no predictions, so the query is shortened rather than
                // the lookup stopping.
                emptyList()
            }
            // If there are predictions, take the first and close the drill-down:
            if (predictions.isNotEmpty()) {
                try {
                    // Only addressLine3 and the coordinates of the fetched address are used, and
                    // every other field still comes from the form values.
                    val address = locationDataSource.getAddress(predictions.first().addressDetailsId)
                    return Resource.Success(convertValuesToAddress(values, address))
                }
                // If an error occurs within the address drill-down, return the address as it was provided
                catch (e: IOException) {
                    LogCenter.logError(e)
                    return Resource.Success(convertValuesToAddress(values, null))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: IllegalStateException) {
                    LogCenter.logError(e)
                    return Resource.Success(convertValuesToAddress(values, null))
                }
            }
            // If the autocompletion failed, remove the first section and re-autocomplete
            else {
                // "1 High St,Leeds,LS1" is tried as "Leeds,LS1", then as "LS1". With no comma
                // left, the form values are returned unchanged. Each pass either returns or
                // shortens the query, so the loop ends.
                val index = prediction.indexOf(",")
                // No sections left to remove: use the values as they were provided
                if (index == -1) {
                    return Resource.Success(convertValuesToAddress(values, null))
                }
                prediction = prediction.substring(index + 1)
            }
        }
    }

    /**
     * Loading is set at once. With an address given, it is replaced by Success in the same call.
     */
    fun saveAddress(values: Map<String, Any>, address: Address?): LiveData<Resource<Address>> {
        val addressResource = MutableLiveData<Resource<Address>>()
        addressResource.value = Resource.Loading(null)

        // If an address value is already supplied, return it as given
        if (address != null) {
            addressResource.value = Resource.Success(
                convertValuesToAddress(values, address)
            )
        } else {
            // The lookup never produces an Error. If the ViewModel is cleared before the lookup
            // finishes, the LiveData stays at Loading.
            viewModelScope.launch {
                val returnedAddress = lookupAddressFromFields(values)
                addressResource.value = returnedAddress
            }
        }
        return addressResource
    }
}
