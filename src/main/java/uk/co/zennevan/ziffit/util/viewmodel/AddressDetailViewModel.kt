/*
 * Wraps two LocationDataSource lookups in LiveData tied to the view model's coroutine context: one
 * fetches a single address by id, the other fetches predictions for a query. Each emits one
 * Resource, Success with the result or Error after logging the exception through LogCenter.
 */
package uk.co.zennevan.ziffit.util.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.concurrent.CancellationException
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter

abstract class AddressDetailViewModel(
    application: Application,
    private val locationDataSource: LocationDataSource
) : AndroidViewModel(application) {

    /**
     * Get the addresses that have an ID that matches the passed [id]
     */
    fun getAddress(id: String): LiveData<Resource<Address>> = liveData(viewModelScope.coroutineContext) {
        try {
            val address = locationDataSource.getAddress(id)
            emit(Resource.Success(address))
        } catch (e: IOException) {
            LogCenter.logError(e)
            // The Error carries null data, so observers get only the exception.
            emit(Resource.Error(e, null))
        } catch (e: CancellationException) {
            // Rethrows cancellation so a stopped liveData block ends instead of emitting an Error.
            throw e
        } catch (e: IllegalStateException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    /**
     * Get predictions for addresses that match the passed [query]
     */
    fun getAddressPredictions(query: String) = liveData(viewModelScope.coroutineContext) {
        try {
            val addressPredictions = locationDataSource.getAddressPredictions(query)
            emit(Resource.Success(addressPredictions))
        } catch (e: IOException) {
            LogCenter.logError(e)
            // Only IOException is caught here; any other exception propagates out of the liveData
            // block.
            emit(Resource.Error(e, null))
        }
    }
}
