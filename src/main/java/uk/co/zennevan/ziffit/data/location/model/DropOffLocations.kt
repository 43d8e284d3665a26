package uk.co.zennevan.ziffit.data.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nearest drop-off locations first.
 */
data class DropOffLocations(
    @Expose @SerializedName("dropOffLocations") val dropOffLocations: List<DropOffLocationDetail>
)
