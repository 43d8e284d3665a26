package uk.co.zennevan.ziffit.data.location.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import uk.co.zennevan.ziffit.data.user.model.Address

/**
 * A shop or locker that takes drop-offs. The map needs the address's latitude and longitude;
 * businessHours holds one line per day.
 */
@Parcelize
data class DropOffLocationDetail(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("address") val address: Address?,
    @Expose @SerializedName("businessHours") val businessHours: List<String>?,
    @Expose @SerializedName("distanceInKilometers") val distanceInKilometers: Float?,
    @Expose @SerializedName("distanceInMiles") val distanceInMiles: Float?
) : Parcelable
