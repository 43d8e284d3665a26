/*
 * Maps a sort-code field from JSON into a Parcelable model that extends FormField directly, so it
 * carries no regexp, validation message or getRegex.
 */
package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Here label and hint are plain properties, not overrides, because FormField declares neither.
 */
@Keep
@Parcelize
data class SortCodeFormField(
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
