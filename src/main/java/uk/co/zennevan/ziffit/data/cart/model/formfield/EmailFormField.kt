package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Same JSON keys and shape as TextFormField; only the type differs.
 */
@Keep
@Parcelize
data class EmailFormField(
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
    override val label: String,
    @SerializedName("hint")
    @Expose
    override val hint: String?,
    @SerializedName("regexp")
    @Expose
    override val regexp: String?,
    @SerializedName("validation_message")
    @Expose
    override val validationMessage: String?,
) : TextBasedFormField(
    fieldType = fieldType,
    name = name,
    mandatory = mandatory,
    requiresConfirmation = requiresConfirmation,
    label = label,
    hint = hint,
    regexp = regexp,
    validationMessage = validationMessage
)
