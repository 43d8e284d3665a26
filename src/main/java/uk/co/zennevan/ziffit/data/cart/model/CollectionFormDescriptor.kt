package uk.co.zennevan.ziffit.data.cart.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField

/**
 * How one collection option is shown and which details it asks for. useLocationLookup marks
 * drop-off options whose nearest locations are looked up.
 */
@Parcelize
data class CollectionFormDescriptor(
    val id: CollectionOption,
    val title: String,
    val description: String,
    @DrawableRes val logo: Int?,
    val url: String?,
    val instructions: String?,
    val fields: List<FormField>?,
    val useLocationLookup: Boolean?,
) : Parcelable
