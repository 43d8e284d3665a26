/*
 * Formats a distance in miles or kilometers using the locale's number style, then appends an "mi"
 * or "km" suffix.
 */
package uk.co.zennevan.ziffit.util

import java.text.NumberFormat
import java.util.Locale

/**
 * Represents units of measurement.
 */
object Units {

    class Miles(val value: Float) : Unit {
        override fun formatted(locale: Locale) = buildString {
            append(NumberFormat.getInstance(locale).format(value))
            append("mi")
        }
    }

    class Kilometers(val value: Float) : Unit {
        override fun formatted(locale: Locale) = buildString {
            append(NumberFormat.getInstance(locale).format(value))
            append("km")
        }
    }

    private interface Unit {
        fun formatted(locale: Locale) : String
        /**
         * Overload with no locale argument; it uses the device default locale.
         */
        fun formatted() = formatted(Locale.getDefault())
    }
}
