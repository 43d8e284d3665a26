package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Shows a title and a text and takes no input; a null title or text is not shown.
 */
@Keep
@Parcelize
data class DisplayFormField(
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
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("text")
    @Expose
    val text: String?,
) : FormField(
    fieldType = fieldType,
    name = name,
    mandatory = mandatory,
    requiresConfirmation = requiresConfirmation
)
