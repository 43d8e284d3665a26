/*
 * Looks up the device's current position with the fused location client and turns it into at most
 * one Address through Geocoder. It all runs on the injected IO dispatcher. provideCurrentLocation
 * awaits a single location fix and returns null when none arrives. buildVersion then picks between
 * a callback-based geocoder lookup and a blocking one. The two paths fail differently: the
 * callback path throws IOException to the caller, while the blocking path logs the error and
 * returns null. Every call shares the one cancellationTokenSource given at construction.
 */
package uk.co.zennevan.ziffit.util.manager

import android.annotation.SuppressLint
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import uk.co.zennevan.ziffit.util.error.LogCenter

class CurrentLocationManager(
    private val application: Application,
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(application),
    private val cancellationTokenSource: CancellationTokenSource = CancellationTokenSource(),
    private val geocoder: Geocoder = Geocoder(application, Locale.getDefault()),
    private val buildVersion: Int = Build.VERSION.SDK_INT,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    companion object {
        private var instance: CurrentLocationManager? = null

        fun getInstance(application: Application): CurrentLocationManager {
            // Cached after the first call, so the default collaborators are built once per
            // process.
            return instance ?: CurrentLocationManager(application).also {
                instance = it
            }
        }
    }

    /**
     * Lint's permission and API checks are suppressed, so callers must already hold location
     * permission; the newer geocoder API is reached only when buildVersion is 33 or above.
     */
    @SuppressLint("MissingPermission", "NewApi")
    suspend fun provideCurrentLocation(
        priority: Int = 100
    ): Address? {
        // Only move the heavy work into IO
        return withContext(ioDispatcher) {
            // A null result from await means no location fix, which ends the lookup with null
            // before any geocoding.
            val loc = fusedLocationClient.getCurrentLocation(
                priority,
                cancellationTokenSource.token
            ).await() ?: return@withContext null

            // For example, 32 takes the blocking lookup and 33 the listener-based one.
            if (buildVersion < 33) {
                provideAddressDeprecated(loc)
            } else {
                provideAddress(loc)
            }
        }
    }

    /**
     * Converts the listener into a suspend call that resumes exactly once, with either the first
     * address or an error.
     */
    private suspend fun provideAddress(location: Location): Address? =
        suspendCoroutine { cont ->
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        // A null message still yields an IOException, which propagates out of
                        // provideCurrentLocation uncaught.
                        cont.resumeWithException(IOException(errorMessage))
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        // An empty result list resumes with null rather than failing.
                        cont.resume(addresses.firstOrNull())
                    }
                }
            )
        }

    // Synchronous geocoder lookup, used below API 33
    private fun provideAddressDeprecated(location: Location): Address? {
        return try {
            // The blocking call may return null or an empty list; both become null here.
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: IllegalArgumentException) {
            // Invalid coordinates or a failed lookup are logged and reported as no address.
            LogCenter.logError(e)
            null
        } catch (e: IOException) {
            LogCenter.logError(e)
            null
        }
    }
}
