package uk.co.zennevan.ziffit.data.cart.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField

/**
 * How one payment option is shown and which details it asks for; logoTintColor is null when the
 * logo keeps its own colours.
 */
@Parcelize
data class PaymentOptionDescriptor(
    val id: PaymentOption,
    val title: String,
    val description: String,
    @DrawableRes val logo: Int,
    @ColorRes val logoTintColor: Int?,
    val fields: List<FormField>,
) : Parcelable
