package uk.co.zennevan.ziffit.data.cart.model.formfield

import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Base of every form field. Gson picks the subtype by "field_type" (see
 * HttpClientBase.createGson); subtypes override these properties with their JSON keys.
 */
@Keep
abstract class FormField(
    open val fieldType: String,
    open val name: String,
    open val mandatory: Boolean,
    open val requiresConfirmation: Boolean,
) : Parcelable
