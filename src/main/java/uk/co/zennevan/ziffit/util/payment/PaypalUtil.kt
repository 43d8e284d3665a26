/*
 * Describes the PayPal payment option as one email field and reads the entered email back into
 * PayPal payment details, keyed by the same label resource.
 */
package uk.co.zennevan.ziffit.util.payment

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.PayPalDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.cart.model.formfield.EmailFormField

/**
 * The email is asked twice; the payment details screen fills both with the stored email.
 */
fun providePaypalOption(context: Context): PaymentOptionDescriptor {
    return PaymentOptionDescriptor(
        id = PaymentOption.EXT_PAYPAL,
        title = context.getString(R.string.title_paypal),
        description = context.getString(R.string.info_paypal),
        logo = R.drawable.img_paypal_48dp,
        logoTintColor = null,
        fields = listOf(
            EmailFormField(
                "EMAIL",
                context.getString(R.string.field_paypal_email),
                true,
                true,
                context.getString(R.string.info_paypal_email),
                null,
                "[^@\\s]+@[^@\\s]+\\.[^@\\s]+",
                context.getString(R.string.info_paypal_email_validation)
            )
        )
    )
}

/**
 * A missing or non-text email throws IllegalArgumentException.
 */
fun providePaypalDetails(context: Context, data: Map<String, Any?>): PaymentDetails {
    val email = data[context.getString(R.string.field_paypal_email)]

    // require smart-casts email to String; a null or absent value fails it too.
    require(email is String) { "PayPal email is missing." }

    return PaymentDetails(payPalDetails = PayPalDetails(email = email))
}
