package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Asks whether Gift Aid may be claimed on amount, given in the currency with that code.
 */
@Keep
@Parcelize
data class GiftaidFormField(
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
    @SerializedName("amount")
    @Expose
    val amount: Float,
    @SerializedName("currency")
    @Expose
    val currency: String,
) : FormField(
    fieldType = fieldType,
    name = name,
    mandatory = mandatory,
    requiresConfirmation = requiresConfirmation
)
