// Stand-in for Play services' location entry point (play-services-location's LocationServices): its fused location
// provider runs in the Play services app, which this machine lacks, so the library's client only fails here. This
// class takes the place of the library's one of the same name, with the one member the app calls
// (util/manager/CurrentLocationManager.kt). Its client answers getCurrentLocation with the device's own last fix from
// Android's LocationManager (Robolectric's here: a test or the start's `location` step sets the position), or null
// when the device has none. Its other members are not called by the app and refuse.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
        val locationManager = context.getSystemService(LocationManager::class.java)
        val type = FusedLocationProviderClient::class.java
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "getCurrentLocation" -> Tasks.forResult(
                    listOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                        .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
                )
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "stand-in fused location provider"
                else -> throw UnsupportedOperationException("the stand-in location provider has no ${method.name}")
            }
        } as FusedLocationProviderClient
    }
}
