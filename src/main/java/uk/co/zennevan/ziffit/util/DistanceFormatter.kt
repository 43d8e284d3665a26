/*
 * Formats a distance in miles when miles are given and the locale is UK or US; otherwise it uses
 * kilometres, or "-" when no kilometre value is given.
 */
package uk.co.zennevan.ziffit.util

import java.util.Locale

class DistanceFormatter(
    private val locale: Locale,
) {
    /**
     * The locale must equal UK or US exactly, so en_IE with miles falls back to kilometres.
     */
    fun format(km: Float?, miles: Float? = null): String {
        return when {
            // Use Miles
            miles != null && listOf(Locale.UK, Locale.US).contains(locale) -> Units.Miles(miles).formatted()
            // Use Kilometers
            km != null -> Units.Kilometers(km).formatted()
            // Unknown
            else -> "-"
        }
    }

    companion object {

        fun getInstance() = DistanceFormatter(Locale.getDefault())

        fun getInstance(locale: Locale) = DistanceFormatter(locale)
    }
}
