package uk.co.zennevan.ziffit.data.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One address suggestion; addressDetailsId fetches the full Address.
 */
data class AddressPredictionDetail(
    @Expose @SerializedName("addressDetailsId") val addressDetailsId: String,
    @Expose @SerializedName("autocompleteSuggestion") val autocompleteSuggestion: String
)
