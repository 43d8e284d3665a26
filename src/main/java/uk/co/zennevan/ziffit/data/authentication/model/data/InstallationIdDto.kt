package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

/**
 * Legacy reply holding the id the server gives this installation.
 */
data class InstallationIdDto(
    @Expose
    @SerializedName("installation_id") val value: String
) : BaseApiModel()
