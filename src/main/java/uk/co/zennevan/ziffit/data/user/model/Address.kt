package uk.co.zennevan.ziffit.data.user.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import uk.co.zennevan.ziffit.data.extension.appendAddressLine

/**
 * A postal address with optional coordinates. Every field may be missing; an address whose first
 * line is blank counts as empty (isEmptyAddress).
 */
@Parcelize
data class Address(
    @Expose @SerializedName("houseNumber") val houseNumber: String?,
    @Expose @SerializedName("company") val company: String?,
    @Expose @SerializedName("addressLine1") val addressLine1: String?,
    @Expose @SerializedName("addressLine2") val addressLine2: String?,
    @Expose @SerializedName("addressLine3") val addressLine3: String?,
    @Expose @SerializedName("city") val city: String?,
    @Expose @SerializedName("county") val county: String?,
    @Expose @SerializedName("postcode") val postcode: String?,
    @Expose @SerializedName("latitude") val latitude: Double?,
    @Expose @SerializedName("longitude") val longitude: Double?,
) : Parcelable {

    /**
     * One line, e.g. "12 High Street, Leeds, LS1 1AA".
     */
    fun formattedShort(): String = buildString {
        appendAddressLine(arrayOf(street(), city, postcode), breakLine = false)
    }

    /**
     * Company, street, further lines, town and county, then postcode, one line each; lines with
     * nothing in them are left out.
     */
    fun formattedMedium(): String {
        val lines = listOf(
            arrayOf(company),
            arrayOf(street()),
            arrayOf(addressLine2, addressLine3),
            arrayOf(city, county),
            arrayOf(postcode),
        ).filter { parts -> parts.any { !it.isNullOrEmpty() } }

        return buildString {
            lines.forEachIndexed { index, parts ->
                appendAddressLine(parts, breakLine = index < lines.lastIndex)
            }
        }
    }

    /**
     * The whole address on one line, its parts separated by commas; blank parts are left out.
     */
    fun formattedLong(): String =
        listOf(company, street(), addressLine2, addressLine3, city, county, postcode)
            .filterNot { it.isNullOrBlank() }
            .joinToString(", ")

    private fun street(): String =
        listOfNotNull(houseNumber, addressLine1).filter { it.isNotBlank() }.joinToString(" ")
}
