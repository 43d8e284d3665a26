/*
 * Appends non-empty address parts joined by a comma and a space, then a platform line separator
 * unless breakLine is false.
 */
package uk.co.zennevan.ziffit.data.extension

fun StringBuilder.appendAddressLine(parts: Array<out String?>, breakLine: Boolean = true) {
    append(parts.filterNot { it.isNullOrEmpty() }.joinToString(", "))
    if (breakLine) append(System.lineSeparator())
}
