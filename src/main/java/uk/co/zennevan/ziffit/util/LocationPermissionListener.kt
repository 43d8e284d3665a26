/*
 * Callbacks reporting whether fine, coarse or no location permission was granted.
 */
package uk.co.zennevan.ziffit.util

interface LocationPermissionListener {

    fun onGrantedFinePermission()

    fun onGrantedCoarsePermission()

    fun onDeniedPermission()
}
