/*
 * Wraps the list of consent records that Gson reads from the "consents" key.
 */
package uk.co.zennevan.ziffit.data.user.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentResponseDto(
    @Expose
    @SerializedName("consents")
    val consents: List<ConsentDto>
)
