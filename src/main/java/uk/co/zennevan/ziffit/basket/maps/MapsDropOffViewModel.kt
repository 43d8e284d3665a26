/*
 * Supplies the drop-off map screen with one-shot results. getLocations and getCurrentLocation each
 * return a new LiveData that emits Loading and then a single Success or Error. setCollectionOption
 * has to be called before getLocations can succeed, because the stored option is read only when
 * that LiveData's block runs. I/O failures, a missing option and a missing location fix are logged
 * and turned into Error, while coroutine cancellation is passed through.
 */
package uk.co.zennevan.ziffit.basket.maps

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.concurrent.CancellationException
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.extension.getMapLocation
import uk.co.zennevan.ziffit.extension.toAddressModel
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.manager.CurrentLocationManager
import uk.co.zennevan.ziffit.util.viewmodel.AddressDetailViewModel

/**
 * Address search, the current location and the drop-off locations of one collection option for
 * the map screen.
 */
class MapsDropOffViewModel(
    application: Application,
    private val locationDataSource: LocationDataSource,
    private val currentLocationManager: CurrentLocationManager
) : AddressDetailViewModel(application, locationDataSource) {

    /**
     * Lets the view model be built from just the Application by taking the location data source
     * from DataProvider and the manager from CurrentLocationManager.getInstance.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getLocationDataSource(application),
        CurrentLocationManager.getInstance(application)
    )

    /**
     * Null until setCollectionOption runs. Later calls overwrite it, and each getLocations block
     * reads whatever value is set when that block starts.
     */
    private var collectionOption: CollectionOption? = null

    fun setCollectionOption(collectionOption: CollectionFormDescriptor) {
        this.collectionOption = collectionOption.id
    }

    /**
     * Emits Loading, then the locations around the point that have coordinates. Without a
     * collection option there is nothing to look up, which is an error.
     */
    fun getLocations(latitude: Double, longitude: Double): LiveData<Resource<List<MapLocation>>> =
        liveData(viewModelScope.coroutineContext) {
            emit(Resource.Loading())
            try {
                val option = collectionOption ?: throw IllegalStateException("No collection option")
                val locations = locationDataSource.getDropOffLocations(latitude, longitude, option, null)
                    .dropOffLocations
                    .mapNotNull { it.getMapLocation() }
                emit(Resource.Success(locations))
            } catch (e: IOException) {
                LogCenter.logError(e)
                emit(Resource.Error(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                emit(Resource.Error(e))
            }
        }

    /**
     * Emits Loading, then the address of the current location. No location fix is an error.
     */
    fun getCurrentLocation(): LiveData<Resource<Address>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        try {
            val address = currentLocationManager.provideCurrentLocation()
                ?: throw IllegalStateException("Address is null")
            emit(Resource.Success(address.toAddressModel()))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalStateException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        }
    }
}
