/*
 * Exposes connectivity as a callbackFlow of Booleans. Each collection registers a network callback
 * for networks with the internet and not-restricted capabilities. As networks appear or are lost,
 * the shared activeNetworks set is updated and the flow emits whether any tracked network
 * currently reports both capabilities. Cancelling the collection unregisters the callback.
 */
package uk.co.zennevan.ziffit.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

class NetworkMonitor(
    private val connectivityManager: ConnectivityManager
) {

    /**
     * Used both to filter the request and to recheck each network's current capabilities.
     */
    private val supportedCapabilities = listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
    )

    /**
     * Shared by every collector of isConnected, because it lives outside the flow block.
     */
    private val activeNetworks = MutableStateFlow<Set<Network>>(emptySet())

    @OptIn(ExperimentalCoroutinesApi::class)
    val isConnected = callbackFlow {

        val callback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // Set addition, so a repeated onAvailable for the same network leaves the set
                // unchanged.
                activeNetworks.value = activeNetworks.value + network
                // trySend does not suspend; if the channel buffer is full, the value is dropped.
                trySend(isAnyNetworkValidated())
            }

            override fun onLost(network: Network) {
                super.onLost(network)

                activeNetworks.value = activeNetworks.value - network
                trySend(isAnyNetworkValidated())
            }
        }

        val request = NetworkRequest.Builder()
            .apply {
                supportedCapabilities.forEach(::addCapability)
            }
            .build()

        connectivityManager.registerNetworkCallback(request, callback)

        // Gives collectors an immediate value, which is false while the set is still empty.
        trySend(isAnyNetworkValidated())

        // Runs when the collector cancels and removes the callback from ConnectivityManager.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    /**
     * A network whose capabilities come back null counts as false, so an empty set also gives
     * false.
     */
    private fun isAnyNetworkValidated(): Boolean {
        return activeNetworks.value.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.let { capabilities -> supportedCapabilities.all(capabilities::hasCapability) }
                ?: false
        }
    }
}
