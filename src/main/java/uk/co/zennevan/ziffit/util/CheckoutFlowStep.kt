/*
 * Lists the checkout steps in order and gives their display titles in that order.
 */
package uk.co.zennevan.ziffit.util

enum class CheckoutFlowStep(val title: String) {

    LOGIN_REGISTER("Login/Register"),
    PAYMENT("Payment"),
    DELIVERY("Delivery");

    companion object {

        fun stepTitles() = CheckoutFlowStep.entries.map { it.title }
    }
}
