/*
 * Formats an Instant as a UK or US date-time string, or as ISO-8601 text.
 */
package uk.co.zennevan.ziffit.extension

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

fun Instant.formatDateTime(
    useUkFormat: Boolean,
    zoneId: ZoneId = ZoneId.systemDefault()
): String {
    // UK gives day-first 24-hour text such as 25/12/2023 18:05. US gives month-first 12-hour text
    // whose AM/PM marker comes from the US locale.
    val pattern = if (useUkFormat) "dd/MM/yyyy HH:mm" else "MM/dd/yyyy h:mm a"
    val locale = if (useUkFormat) Locale.UK else Locale.US

    return DateTimeFormatter.ofPattern(pattern)
        .withZone(zoneId)
        .withLocale(locale)
        .format(this)
}

fun Instant.toIso8601WithFractionalSeconds() =
    DateTimeFormatter.ISO_INSTANT.format(this)
