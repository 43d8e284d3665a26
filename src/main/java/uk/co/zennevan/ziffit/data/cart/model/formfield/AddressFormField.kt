package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Its value is an Address; hint is the prompt shown while no address is chosen.
 */
@Keep
@Parcelize
data class AddressFormField(
    @SerializedName("field_type")
    @Expose
    override val fieldType: String,
    @SerializedName("name")
    @Expose
    override val name: String,
    @SerializedName("mandatory")
    @Expose
    override val mandatory: Boolean,
    @SerializedName("requires_confirmation")
    @Expose
    override val requiresConfirmation: Boolean,
    @SerializedName("label")
    @Expose
    val label: String,
    @SerializedName("hint")
    @Expose
    val hint: String?,
) : FormField(
    fieldType = fieldType,
    name = name,
    mandatory = mandatory,
    requiresConfirmation = requiresConfirmation
)
