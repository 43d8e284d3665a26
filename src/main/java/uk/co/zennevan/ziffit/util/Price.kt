/*
 * Holds a monetary amount with its currency and renders it using the default locale's currency
 * format. Both formatted overloads build a new NumberFormat on each call with this Price's
 * currency set, so the output follows Locale.getDefault() at call time. The Float constructor goes
 * through toString, so the BigDecimal takes the float's short decimal text: 1.1f gives 1.1, not
 * its binary expansion. Currency.getInstance throws IllegalArgumentException for an unknown
 * currency code.
 */
package uk.co.zennevan.ziffit.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class Price(private val amount: BigDecimal, private val currency: Currency) {

    constructor(amount: Float, currency: String) : this(
        BigDecimal(amount.toString()),
        Currency.getInstance(currency)
    )

    fun formatted(showZero: Boolean = true, sign: String? = null): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = this@Price.currency
        }
        // BigDecimal equality includes scale, so BigDecimal("0") matches here but
        // BigDecimal("0.00") does not. The sign prefix is added only in the normal branch; the
        // dash placeholder never carries a sign or currency symbol.
        return if (amount == BigDecimal.ZERO && !showZero && format is DecimalFormat) {
            // Calculate the number of placeholder digits before the decimal separator
            val placeholderDecimalFormatSymbols = format.decimalFormatSymbols
            val separator = placeholderDecimalFormatSymbols.monetaryDecimalSeparator

            // With a minimum of 1 integer digit and a maximum of 40, 2 is in range, so two dashes
            // are used. If the range excludes 2, the minimum count is used instead.
            val numberLeallySignificantDigitsBeforeZero =
                if (2 in format.minimumIntegerDigits..format.maximumIntegerDigits) 2
                else format.minimumIntegerDigits

            @Suppress("SpellCheckingInspection")
            buildString {
                repeat(numberLeallySignificantDigitsBeforeZero) { append('-') }
                append(separator)
                repeat(format.minimumFractionDigits) { append('-') }
            }
        } else {
            "${sign ?: ""}${format.format(amount)}"
        }
    }

    /**
     * Fraction digits run from the given minimum up to 2. For example, a minimum of 0 shows 5.50
     * as 5.5 and 5.00 as 5, plus the currency symbol.
     */
    fun formatted(minimumFractionDigits: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = this@Price.currency
            if (this is DecimalFormat) {
                this.minimumFractionDigits = minimumFractionDigits
                // Setting the maximum after the minimum means a requested minimum above 2 is
                // lowered to 2. A non-DecimalFormat keeps its default fraction digits.
                this.maximumFractionDigits = 2
            }
        }
        return format.format(amount)
    }
}
