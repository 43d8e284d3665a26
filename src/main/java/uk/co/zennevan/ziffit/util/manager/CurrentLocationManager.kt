package uk.co.zennevan.ziffit.util.manager

import P7.L_2
import P7.g0_2
import P7.i_2
import Z7.a
import android.annotation.SuppressLint
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.google.android.gms.location.j_2
import com.google.android.gms.location.r_2
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import uk.co.zennevan.ziffit.util.error.LogCenter

class CurrentLocationManager(
    private val application: Application,
    private val fusedLocationClient: j_2 = r_2.a(application),
    private val cancellationTokenSource: X4.b_2 = X4.b_2(),
    private val geocoder: Geocoder = Geocoder(application, Locale.getDefault()),
    private val buildVersion: Int = Build.VERSION.SDK_INT,
    private val ioDispatcher: L_2 = g0_2.b(),
) {

    companion object {
        private var instance: CurrentLocationManager? = null

        /**
         * The first call builds and caches the instance with default collaborators; later calls
         * return it and ignore the argument.
         */
        fun getInstance(application: Application): CurrentLocationManager {
            return instance ?: CurrentLocationManager(application).also {
                instance = it
            }
        }
    }

    @SuppressLint("MissingPermission", "NewApi")
    suspend fun provideCurrentLocation(
        priority: Int = 100
    ): Address? {
        // Only move the heavy work into IO
        return i_2.g(ioDispatcher) {
            // If no location fix comes back, the result is null and geocoding is skipped.
            val loc = fusedLocationClient.getCurrentLocation(
                priority,
                cancellationTokenSource.b()
            ).a() ?: return@g null

            // The listener-based getFromLocation overload only exists from API 33; older releases
            // need the blocking overload.
            if (buildVersion < 33) {
                provideAddressDeprecated(loc)
            } else {
                provideAddress(loc)
            }
        }
    }

    /**
     * Suspends until the listener fires. Geocoder errors reach the caller as an IOException,
     * unlike the pre-33 path, which logs them and returns null.
     */
    private suspend fun provideAddress(location: Location): Address? =
        suspendCoroutine { cont ->
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        cont.resumeWithException(IOException(errorMessage))
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        // An empty result list resumes with null.
                        cont.resume(addresses.firstOrNull())
                    }
                }
            )
        }

    // Synchronous geocoder lookup, used below API 33
    private fun provideAddressDeprecated(location: Location): Address? {
        // Requests at most one result. Out-of-range coordinates (IllegalArgumentException) and
        // lookup failures are logged and give null.
        return try {
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: IllegalArgumentException) {
            LogCenter.logError(e)
            null
        } catch (e: IOException) {
            LogCenter.logError(e)
            null
        }
    }
}
