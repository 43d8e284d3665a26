package uk.co.zennevan.ziffit.data.cart.model

/**
 * Payment methods by the names the server uses; paymentName is the readable name.
 */
enum class PaymentOption(val paymentName: String) {
    BANK_TRANSFER("Bank transfer"),
    EXT_PAYPAL("PayPal"),
    CHEQUE_PAY("Cheque")
}
