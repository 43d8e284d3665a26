/*
 * Turns a chosen PaymentOption plus a map of entered form values into checkout payment data, and
 * turns a list of option names into display descriptors. providePaymentDetails picks the bank
 * transfer, PayPal or cheque helper, and provideCheckoutPaymentDetails flattens its result.
 * providePaymentMethods sends each name through providePaymentMethod, which resolves the enum
 * constant.
 */
package uk.co.zennevan.ziffit.util.payment

import android.content.Context
import uk.co.zennevan.ziffit.data.cart.model.CheckoutPaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptions
import uk.co.zennevan.ziffit.util.error.LogCenter

// Checkout payment details
fun provideCheckoutPaymentDetails(
    paymentOption: PaymentOption,
    values: Map<String, Any?>,
    context: Context
): CheckoutPaymentDetails {
    val paymentDetails = providePaymentDetails(
        paymentOption = paymentOption,
        values = values,
        context = context
    )
    // Each field is read with a safe call, so a null detail object leaves its fields null.
    // paymentType takes the enum constant name, not paymentName.
    return CheckoutPaymentDetails(
        paymentType = paymentOption.name,
        bankAccountName = paymentDetails.bankTransferDetails?.accountName,
        bankAccountNumber = paymentDetails.bankTransferDetails?.accountNumber,
        bankSortCode = paymentDetails.bankTransferDetails?.sortCode,
        chequeFullName = paymentDetails.chequeDetails?.fullName,
        chequeAddress = paymentDetails.chequeDetails?.chequeAddress,
        payPalEmail = paymentDetails.payPalDetails?.email
    )
}

/**
 * Any option other than the three handled ones throws, and provideCheckoutPaymentDetails lets that
 * exception reach its caller.
 */
fun providePaymentDetails(
    paymentOption: PaymentOption,
    values: Map<String, Any?>,
    context: Context
): PaymentDetails =
    when (paymentOption) {
        PaymentOption.BANK_TRANSFER -> provideBankTransferDetails(
            context = context,
            data = values
        )

        PaymentOption.EXT_PAYPAL -> providePaypalDetails(context, values)
        PaymentOption.CHEQUE_PAY -> provideChequeDetails(context = context, data = values)
        else -> throw IllegalStateException(
            "${paymentOption.paymentName} is not supported."
        )
    }

// Payment method descriptor
fun providePaymentMethod(
    paymentOption: String,
    context: Context,
): PaymentOptionDescriptor? {
    try {
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string. That exception is logged and null is returned, just as for known but unhandled
        // options.
        return when (PaymentOption.valueOf(paymentOption)) {
            PaymentOption.BANK_TRANSFER -> provideBankTransferOption(context = context)
            PaymentOption.EXT_PAYPAL -> providePaypalOption(context = context)
            PaymentOption.CHEQUE_PAY -> provideChequeOption(context = context)
            else -> null
        }
    } catch (e: IllegalArgumentException) {
        LogCenter.logError(e)
    }
    return null
}

/**
 * mapNotNull drops every name that resolves to null, so the names BANK_TRANSFER and FOO give a
 * one-element list.
 */
fun providePaymentMethods(
    paymentOptions: PaymentOptions,
    context: Context
): List<PaymentOptionDescriptor> = paymentOptions.paymentOptions.mapNotNull { providePaymentMethod(it, context) }
